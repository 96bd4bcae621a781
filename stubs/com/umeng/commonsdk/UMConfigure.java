// Stand-in for Umeng's common SDK (the served 9.8.9 jar's obfuscated bytecode fails the JVM verifier under
// Robolectric): records the app key and channel; nothing is reported anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static boolean initialized;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }
}
