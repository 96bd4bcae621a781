/*
 * Shows a network error prompt whose button opens the system settings through NetworkUtils and
 * then dismisses; a touch outside also cancels it.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.solravo.app.R;

import app.util.NetworkUtils;

public class NetErrorDialog extends BaseDialog {

    public NetErrorDialog(@androidx.annotation.NonNull Context context) {
        this(context, 0);
    }

    public NetErrorDialog(@androidx.annotation.NonNull Context context, int themeResId) {
        super(context, R.style.dialog);
    }

    public NetErrorDialog(@androidx.annotation.NonNull Context context, boolean cancelable, @androidx.annotation.Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_net_error, null);
        view.findViewById(R.id.dialog_net_btn).setOnClickListener(v -> {
            NetworkUtils.openSettings(context);
            dismiss();
        });
        setCanceledOnTouchOutside(true);
        return view;
    }

    @Override
    public void dismiss() {
        // The context field is cleared before dismissing so the dialog stops holding it.
        // createView and the button lambda read this field, so building the view again after
        // dismissal would find it null.
        context = null;
        super.dismiss();
    }

}
