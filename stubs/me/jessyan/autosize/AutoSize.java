// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served by any registry): AutoSize.
// initCompatMultiProcess reads the design size and, when one is set, adapts every activity as it is created.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The density is adapted by the design width only, and each activity is adapted in
 * onActivityPreCreated, a callback Android dispatches only from API 29 on. AndroidAutoSize also
 * supports a design height and height-based adaptation.
 */
public final class AutoSize {
    private static boolean initialized;

    public static synchronized void initCompatMultiProcess(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        Application application = context instanceof Application
                ? (Application) context : (Application) context.getApplicationContext();
        final AutoSizeConfig config = AutoSizeConfig.getInstance().init(application);
        if (config.getDesignWidthInDp() <= 0) {
            return;
        }
        AutoSizeCompat.autoConvertDensity(application.getResources(), config.getDesignWidthInDp(), true);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityPreCreated(Activity activity, Bundle state) {
                AutoSizeCompat.autoConvertDensity(activity.getResources(), config.getDesignWidthInDp(), true);
            }

            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
