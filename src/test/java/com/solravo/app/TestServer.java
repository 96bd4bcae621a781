package com.solravo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.ArrayList;

import java.util.concurrent.Callable;

import server.StubServer;

/**
 * The stand-in server for the tests, started once on 127.0.0.1 at the port that the pom's
 * "stub.server.port" setting gives; the pom points the app's "api.base.url" setting at the same port.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = new StubServer();
            try {
                server.start(Integer.getInteger("stub.server.port", 18790));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Lets the main looper run what is queued, so that state a screen left behind (e.g. ButterKnife's
     * click debounce, re-enabled by a posted runnable) is settled before the next test; then ends the
     * screens still open, so that their subscriptions to the app-wide event buses end with the test,
     * as they end with the app's process, and empties the app-wide queues.
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        ActivityLifecycleMonitor screens = ActivityLifecycleMonitorRegistry.getInstance();
        android.app.Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity screen : screens.getActivitiesInStage(Stage.RESUMED)) instrumentation.callActivityOnPause(screen);
        for (Stage stage : new Stage[]{Stage.PAUSED, Stage.STARTED, Stage.RESTARTED}) {
            for (Activity screen : new ArrayList<>(screens.getActivitiesInStage(stage))) instrumentation.callActivityOnStop(screen);
        }
        for (Stage stage : new Stage[]{Stage.STOPPED, Stage.CREATED}) {
            for (Activity screen : new ArrayList<>(screens.getActivitiesInStage(stage))) {
                instrumentation.callActivityOnDestroy(screen);
                // as the system removes a destroyed screen's window: it is laid out no more (in a later test)
                View window = screen.getWindow().getDecorView();
                if (window.isAttachedToWindow()) screen.getWindowManager().removeViewImmediate(window);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // the app-wide dialog queue, sticky events and last tap time live as long as the process: a new start has none
        app.util.AppUtils.lastClickTime = 0;
        app.util.DialogManager dialogs = app.util.DialogManager.Companion.getInstanceLazy();
        dialogs.getDialogMap().clear();
        dialogs.getShowFlag().replaceAll((key, shown) -> false);
        dialogs.setStopShow(false);
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs the user in on the server and in the app, as UserPrefs.login does after a server log-in; the token. */
    public static String logIn(server.Store.User user) {
        String token = get().store().login(user);
        app.util.UserPrefs.login(com.alibaba.fastjson.JSON.parseObject(get().store().info(user, token).toString(),
                com.solravo.app.model.bean.UserInfo.class), true);
        return token;
    }

    /** A server session for the user, stored in the app's prefs as a log-in leaves them; the token. */
    public static String putSession(server.Store.User user) {
        String token = get().store().login(user);
        cn.droidlover.xdroidmvp.cache.SharedPref prefs = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(
                androidx.test.core.app.ApplicationProvider.getApplicationContext());
        prefs.putBoolean("isLogin", true);
        prefs.putString("token", token);
        prefs.putString("user_info", new com.google.gson.Gson().toJson(get().store().info(user, token)));
        return token;
    }

    /**
     * Taps the view as a user would: after the main looper has run what is queued (the layout pass), a view that
     * is not shown or lays out at 0 px fails the test, since a user can't see or tap it, and so does a screen that
     * shows a text at 0 px, which a user can't read. A user's taps are further apart than the app's double-tap guard
     * (AppUtils.isDoubleClick, 1 s), so the guard starts afresh.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("a user can't see or tap " + (view == null ? "a missing view" : view + " ("
                    + (view.isShown() ? view.getWidth() + "x" + view.getHeight() + " px" : "not shown") + ")"));
        }
        String hidden = hiddenText(view.getRootView());
        if (hidden != null) throw new AssertionError("a user can't read " + hidden + " on the screen of " + view);
        app.util.AppUtils.lastClickTime = 0;
        view.performClick();
    }

    /** A non-empty text that is shown (it and its parents visible) but lays out 0 px wide or high; else null. */
    private static String hiddenText(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0
                && (view.getWidth() == 0 || view.getHeight() == 0)) {
            return (view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + " ")
                    + "'" + ((TextView) view).getText() + "' (" + view.getWidth() + "x" + view.getHeight() + " px)";
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String hidden = hiddenText(((ViewGroup) view).getChildAt(i));
            if (hidden != null) return hidden;
        }
        return null;
    }

    /** Runs the main looper until the condition holds (requests run on real threads), or fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            Thread.sleep(20);
        }
    }
}
