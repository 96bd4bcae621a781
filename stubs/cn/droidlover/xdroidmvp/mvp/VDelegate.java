// Stand-in for XDroidMvp (no registry serves it): small view helpers of an activity or fragment.
package cn.droidlover.xdroidmvp.mvp;

import android.content.Context;
import android.widget.Toast;

public class VDelegate {
    private final Context context;

    public VDelegate(Context context) {
        this.context = context;
    }

    public void toastShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastLong(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public void toastError(String msg) {
        toastShort(msg);
    }

    public void toastWarning(String msg) {
        toastShort(msg);
    }
}
