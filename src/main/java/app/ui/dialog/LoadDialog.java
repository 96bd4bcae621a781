package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.solravo.app.R;

/** A small modal spinner shown while a request runs. */
public class LoadDialog extends BaseDialog {

    public LoadDialog(Context context) {
        super(context, R.style.dialog);
        widthRatio = -1;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public View createView() {
        return new ProgressBar(context);
    }
}
