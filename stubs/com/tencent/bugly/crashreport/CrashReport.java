// Stand-in for Tencent Bugly (the served jar fails the JVM verifier under Robolectric): crash reporting is
// switched on in name only; nothing is sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        CrashReport.appId = appId;
    }
}
