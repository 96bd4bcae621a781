// Stand-in for Umeng share SDK (not served by any registry): UMWeb, a web page to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        mText = url;
    }
}
