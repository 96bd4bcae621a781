/*
 * Inflates dialog_system_config and routes its three clickable views through the single onClick.
 * The cancel view dismisses the dialog; the other two forward to goClickListener without
 * dismissing. data is stored but not read in this class.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.solravo.app.R;
import com.solravo.app.model.home.LorreTecActInfo;

/**
 * Home pop-up of the 0元购 (free order) activity: tapping the picture or the go button calls the
 * go listener; cancel closes it.
 */
public class LorreTecDialog extends BaseDialog implements View.OnClickListener {
    public LorreTecActInfo data;
    public View.OnClickListener goClickListener;

    public LorreTecDialog(@NonNull Context context) {
        super(context, R.style.dialog_2);
    }

    public void setData(LorreTecActInfo data) {
        this.data = data;
    }

    public void setOnGoClickListener(View.OnClickListener listener) {
        this.goClickListener = listener;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_system_config, null, false);
        view.findViewById(R.id.bg_now_buy).setOnClickListener(this);
        view.findViewById(R.id.btnGo).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        // A touch outside the dialog closes it as well, without calling the go listener.
        setCanceledOnTouchOutside(true);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Any other id, that is bg_now_buy or btnGo, goes to the listener. With no listener set,
        // the tap does nothing, and the dialog stays open in either case.
        if (view.getId() == R.id.cancel) {
            dismiss();
        } else if (goClickListener != null) {
            goClickListener.onClick(view);
        }
    }
}
