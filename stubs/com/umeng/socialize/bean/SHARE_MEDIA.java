// Stand-in for Umeng share SDK (com.umeng.umsdk:share-core, not served by any registry): SHARE_MEDIA, the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
