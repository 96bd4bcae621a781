// Stand-in for XDroidMvp (no registry serves it): builds an Intent and starts an activity.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public class Router {
    private final Context from;
    private final Bundle data = new Bundle();
    private Class<?> to;
    private int requestCode = -1;

    private Router(Context from) {
        this.from = from;
    }

    public static Router newIntent(Context context) {
        return new Router(context);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public Router putLong(String key, long value) {
        data.putLong(key, value);
        return this;
    }

    public Router putBoolean(String key, boolean value) {
        data.putBoolean(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        data.putSerializable(key, value);
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void launch() {
        Intent intent = new Intent(from, to);
        intent.putExtras(data);
        // XDroidMvp's Router.newIntent takes an Activity; this stub takes any Context, and when it
        // is not an Activity it adds FLAG_ACTIVITY_NEW_TASK and starts the activity without a
        // result, ignoring requestCode.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        } else if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            ((Activity) from).startActivityForResult(intent, requestCode);
        }
    }
}
