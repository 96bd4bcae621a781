// Stand-in for Alibaba Baichuan trade SDK (vendor repository, not served): AlarmUtils.getCurrentActivity,
// the last resumed activity, tracked from AlibcTradeSDK.asyncInit on.
package com.alibaba.baichuan.trade.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class AlarmUtils {
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static boolean tracking;

    public static synchronized void track(Application application) {
        if (tracking) {
            return;
        }
        tracking = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                current = new WeakReference<>(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                current = new WeakReference<>(activity);
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (current.get() == activity) {
                    current.clear();
                }
            }
        });
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }
}
