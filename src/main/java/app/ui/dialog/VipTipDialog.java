/*
 * Shows a VIP tip with a tappable icon and a cancel control, at full short-side width. The icon
 * calls iconClickListener if one is set, without dismissing. Cancel or an outside touch closes the
 * dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.solravo.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VipTipDialog extends BaseDialog implements View.OnClickListener{
    public VipTipDialog(@NonNull Context context) {
        this(context,0);
    }
    public VipTipDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public VipTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_tip,null);
        view.findViewById(R.id.dialog_vip_tip_iv).setOnClickListener(this);
        view.findViewById(R.id.dialog_vup_tip_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        // BaseDialog.onCreate applies this after createView returns. The height keeps the window
        // default because heightRatio stays -1.
        setWidthRatio(1);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_vip_tip_iv:
                // The listener is read at tap time, so it may be set after the dialog is shown.
                if (iconClickListener != null) iconClickListener.onClick(view);
                break;
            case R.id.dialog_vup_tip_cancel:
                dismiss();
                break;
        }
    }

    public void setIconClickListener(View.OnClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    public View.OnClickListener iconClickListener;
}
