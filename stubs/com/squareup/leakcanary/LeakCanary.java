// Stand-in for LeakCanary 1.6 (served, but its analyzer/watcher dependencies would come along): no leak
// watching here. isInAnalyzerProcess tells whether this is LeakCanary's own ":leakcanary" process.
package com.squareup.leakcanary;

import android.app.Application;
import android.content.Context;

public final class LeakCanary {

    public static boolean isInAnalyzerProcess(Context context) {
        String process = Application.getProcessName();
        return process != null && process.endsWith(":leakcanary");
    }

    public static void install(Application application) {
    }
}
