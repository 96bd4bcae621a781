/*
 * Bottom sheet with one control that calls WXUtils.instance.openWX and one that closes. The first
 * leaves the dialog open, and only the close control or back press dismisses it.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.solravo.app.R;

import app.share.WXUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WxCircleShareDialog extends BaseDialog implements View.OnClickListener {
    /**
     * This constructor uses the dialog_2 style, while the themeResId constructor passes its own
     * theme through.
     */
    public WxCircleShareDialog(@NonNull Context context) {
        super(context, R.style.dialog_2);
    }

    public WxCircleShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public WxCircleShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wx_circle_share, null);
        view.findViewById(R.id.dialog_share_close).setOnClickListener(this);
        view.findViewById(R.id.dialog_share_open_wx).setOnClickListener(this);
        // BaseDialog.onCreate reads the width and gravity after this returns, placing a full
        // short-side-width window at the bottom.
        setWidthRatio(1);
        setGravity(Gravity.BOTTOM);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_share_close:
                dismiss();
                break;
            case R.id.dialog_share_open_wx:
                WXUtils.instance.openWX(context);
                break;
        }
    }
}
