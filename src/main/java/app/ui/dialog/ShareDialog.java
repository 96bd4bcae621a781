/*
 * Shows a full-width bottom sheet with three share items, found by raw numeric view ids, and a
 * cancel button. Each item click becomes type 1, 2 or 3 and goes to OnShareListener while the
 * dialog stays open. Cancel dismisses without telling the listener. setShareVisible can hide the
 * third item before or after the view is built.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solravo.app.R;

public class ShareDialog extends BaseDialog implements View.OnClickListener {

    public LinearLayout shareLayout;
    public boolean shareVisible = true;
    public OnShareListener listener;

    public ShareDialog(@androidx.annotation.NonNull Context context) {
        this(context, 0);
    }

    public ShareDialog(@androidx.annotation.NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public ShareDialog(@androidx.annotation.NonNull Context context, boolean cancelable, @androidx.annotation.Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        view.findViewById(2131231460).setOnClickListener(this);
        view.findViewById(2131231455).setOnClickListener(this);
        shareLayout = view.findViewById(2131231457);
        shareLayout.setOnClickListener(this);
        // Applies the visibility requested before createView, now that shareLayout exists.
        setShareVisible(shareVisible);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.BOTTOM);
        setWidthRatio(1.0);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // An id that matches no case keeps type 0 and is still sent to the listener.
        int type = 0;
        switch (id) {
            case 2131231460:
                type = 1;
                break;
            case 2131231455:
                type = 2;
                break;
            case 2131231457:
                type = 3;
                break;
            case R.id.cancel:
                dismiss();
                return;
            default:
                break;
        }
        if (listener != null) {
            listener.onShare(type);
        }
    }

    public void setShareVisible(boolean shareVisible) {
        this.shareVisible = shareVisible;
        // Before createView only the flag is stored; createView applies it.
        if (shareLayout != null) {
            shareLayout.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnShareListener {
        void onShare(int type);
    }
}
