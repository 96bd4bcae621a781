/*
 * Builds its view in code: a centred number field guarded by QuantityInputFilter and a confirm
 * button below it. The button closes the dialog and then hands the field's text to the listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.util.QuantityInputFilter;
import app.util.ToastUtils;

/**
 * Asks for a quantity (1 to 50, digits only) and hands the typed text to the submit listener when
 * the user confirms.
 */
public class InputDialog extends BaseDialog {

    public interface OnSubmitListener {
        void onSubmit(String result);
    }

    /**
     * Optional; when it is null, confirming only closes the dialog.
     */
    private OnSubmitListener submitListener;

    public InputDialog(Context context) {
        super(context);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.submitListener = listener;
    }

    @Override
    public View createView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        QuantityInputFilter filter = new QuantityInputFilter();
        // The filter's result messages appear to the user as toasts.
        filter.setResultListener(ToastUtils::showToast);
        input.setFilters(new InputFilter[]{filter});
        input.setGravity(Gravity.CENTER);
        layout.addView(input);
        Button sure = new Button(context);
        sure.setText("确定");
        // The dialog closes first, then the field is read. The text is passed on as typed with no
        // further check here, so an empty field gives an empty string.
        sure.setOnClickListener(v -> {
            dismiss();
            if (submitListener != null) {
                submitListener.onSubmit(input.getText().toString());
            }
        });
        layout.addView(sure);
        setWrapContent();
        return layout;
    }
}
