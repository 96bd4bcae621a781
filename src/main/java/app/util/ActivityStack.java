/*
 * Keeps one process-wide stack of live activities so callers can finish the top one, all of one
 * class, all but one class, or everything, and can exit the app. Activities enter only through
 * push, which also creates the static stack lazily. Every other method reads the same static
 * `activities` field and assumes push has run at least once. Index 0 is the oldest entry (the
 * root) and lastElement is the most recently pushed.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * 全局Activity管理工具类
 */
public class ActivityStack {
    /**
     * Shared by every instance; null until the first push.
     */
    public static Stack<Activity> activities;

    public static ActivityStack instance;

    /**
     * Lazy creation without locking; since the stack itself is static, every instance works on the
     * same data.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }

        activities.add(activity);
    }

    /**
     * 结束栈顶activity
     */
    public void finishTop() {
        // lastElement throws NoSuchElementException on an empty stack.
        Activity activity = activities.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束所有activity
     */
    public void finishAll() {
        // Finishes in push order, from root to top, then empties the stack in one go; finish only
        // requests closing, so entries are dropped here rather than as each activity ends.
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }

        activities.clear();
    }

    //打印activity栈里的所有元素
    public void logActivities() {
        // Logs in push order, oldest first.
        Iterator<Activity> iterator = activities.iterator();
        Activity _act;
        while (iterator.hasNext()) {
            _act = iterator.next();
            LoopLogger.info("ACT: " + _act);
        }
    }

    /**
     * 结束指定activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null && activities != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 获取栈顶activity
     */
    public Activity getTop() {
        return activities.lastElement();
    }

    /**
     * Matches the exact runtime class, so subclasses of cls are left alone.
     */
    public void finishActivitiesOf(Class<?> cls) {
        // 遍历副本，finishActivity会从栈中移除元素
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Exact class comparison on the oldest entry; an empty stack throws.
     */
    public boolean isRootOf(Class<?> cls) {
        return activities.get(0).getClass().equals(cls);
    }

    public void finishAllExcept(Class<?> clazz) {
        Activity _act;
        // Removal goes through the iterator so the stack can shrink while it is walked; entries of
        // exactly clazz are kept.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            _act = it.next();
            if (!_act.getClass().equals(clazz)) {
                if (null != _act) {
                    _act.finish();
                }
                it.remove();
            }
        }
    }

    /**
     * Finishes every tracked activity, asks the system to kill this package's background
     * processes, then ends the JVM; an exception at any step skips the remaining steps and is
     * swallowed.
     */
    public void exitApp(Context context) {
        try {
            finishAll();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }
}
