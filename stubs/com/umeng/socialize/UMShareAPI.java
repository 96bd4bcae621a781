// Stand-in for Umeng share SDK (com.umeng.umsdk:share-core, not served by any registry): UMShareAPI.
// No platform app (WeChat) is installed here, so isInstall is false and sign-in through it reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                new Throwable("not available: " + platform + " is not installed"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
