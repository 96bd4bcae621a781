// Stand-in for Umeng push SDK (not served at the API the app calls): UPushAliasCallback.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
