/*
 * Shows a full-width bottom password entry whose keyboard is forced open on show. Typing and the
 * forgot-password tap are reported to one PasswordView.TextChangedListener, which the caller sets
 * before the view is created. After checking a password, the caller uses showError to display or
 * clear a message and reset the input.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.ui.my.psw.SetPayPswActivity;
import com.solravo.app.widget.PasswordView;

public class PasswordInputDialog extends BaseDialog {

    public PasswordView passwordView;
    public TextView errorView;
    public PasswordView.TextChangedListener inputListener;

    public PasswordInputDialog(@androidx.annotation.NonNull Context context) {
        this(context, 0);
    }

    public PasswordInputDialog(@androidx.annotation.NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public PasswordInputDialog(@androidx.annotation.NonNull Context context, boolean cancelable, @androidx.annotation.Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_psw_input, null, false);
        setGravity(Gravity.BOTTOM);
        setWidthRatio(1.0);
        passwordView = view.findViewById(R.id.psw);
        errorView = view.findViewById(R.id.psd_error);
        // The listener is told first, then SetPayPswActivity is started from the dialog's context;
        // the dialog itself stays open.
        view.findViewById(R.id.forget_psw).setOnClickListener(v->{
            if (inputListener!=null){
                inputListener.onForgetPassword();
            }
            SetPayPswActivity.start(context);
        });
        // inputListener is handed to the PasswordView only here. Calling setInputListener after
        // createView changes the forgot-password callback but not the text callback.
        passwordView.setTextChangedListener(inputListener);
        return view;
    }
    @Override
    public void show() {
        super.show();
        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM after super.show lets the window
        // take focus so the soft keyboard opens for passwordView, which createView must already
        // have set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        passwordView.requestFocus();
        passwordView.setFocusableInTouchMode(true);
    }

    public void setInputListener(PasswordView.TextChangedListener inputListener) {
        this.inputListener = inputListener;
    }

    public void showError(boolean show, String msg) {
        // INVISIBLE rather than GONE keeps the error line's space. The text is replaced only when
        // shown; in both cases the entered password is cleared and focus returns to the input.
        errorView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (show) {
            errorView.setText(msg);
        }
        passwordView.clearPassword();
        passwordView.requestFocus();
        passwordView.setFocusableInTouchMode(true);
    }
}
