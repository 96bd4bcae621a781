/*
 * Shows short toasts through the application context. The show methods make a fresh toast on each
 * call, while showToastReplacing uses one shared static Toast and cancels the previous one before
 * making the next.
 */
package app.util;

import android.view.Gravity;
import android.widget.Toast;

import com.solravo.app.base.App;

public class ToastUtils {

    public static Toast toast;

    public static void showCenterToast(String text) {
        // This local toast shadows the static field, so showToastReplacing never cancels a toast
        // made here.
        Toast toast = Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void showToast(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastReplacing(String text, int duration) {
        if (toast == null) {
            makeToast(text, duration);
            toast.show();
        } else {
            toast.cancel();
            makeToast(text, duration);
            toast.show();
        }
    }

    public static void makeToast(String text, int duration) {
        toast = Toast.makeText(App.getContext(), text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }
}
