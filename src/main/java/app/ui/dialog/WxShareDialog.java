/*
 * Shows a full-width bottom sheet with two share targets and a cancel button. Circle maps to type
 * 1 and friends to type 2, and either is passed to OnShareItemListener while the dialog stays
 * open. Cancel dismisses without notifying.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.solravo.app.R;

public class WxShareDialog extends BaseDialog implements View.OnClickListener {

    public OnShareItemListener listener;

    public WxShareDialog(@androidx.annotation.NonNull Context context) {
        this(context, 0);
    }

    public WxShareDialog(@androidx.annotation.NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public WxShareDialog(@androidx.annotation.NonNull Context context, boolean cancelable, @androidx.annotation.Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setListener(OnShareItemListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wx_share_1, null);
        view.findViewById(R.id.item_share_circle).setOnClickListener(this);
        view.findViewById(R.id.item_share_friends).setOnClickListener(this);
        view.findViewById(R.id.item_share_dialog_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.BOTTOM);
        setWidthRatio(1.0);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_share_dialog_cancel) {
            dismiss();
        } else {
            // Starts at 0, which is what the listener receives for a clicked id other than the two
            // targets.
            int type = 0;
            if (id == R.id.item_share_friends) {
                type = 2;
            } else if (id == R.id.item_share_circle) {
                type = 1;
            }
            if (listener != null) {
                // Nothing is sent when no listener is set; either way the sheet remains open until
                // dismissed.
                listener.onShareItemClick(type);
            }
        }
    }

    public interface OnShareItemListener {
        void onShareItemClick(int type);
    }


}
