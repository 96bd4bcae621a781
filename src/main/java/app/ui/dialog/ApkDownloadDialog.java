/*
 * Shows a download dialog with a size text, a progress bar and one action button. Neither back nor
 * an outside touch closes it, and the action button only calls the listener. Fields set before the
 * first show are applied by createView. setTipText, setProgress and setButtonEnabled also update
 * their views directly once those views exist.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solravo.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ApkDownloadDialog extends BaseDialog implements View.OnClickListener {
    public ProgressBar progressBar;
    public TextView sizeText, actionButton;
    public ApkDownloadDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ApkDownloadDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public ApkDownloadDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public String tipText ;
    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_apk_download, null, false);
        actionButton = (TextView) view.findViewById(R.id.dialog_net_tip_btn);
        actionButton.setOnClickListener(this);
        // The button starts disabled because buttonEnabled defaults to false, and stays so until
        // setButtonEnabled(true) is called.
        actionButton.setEnabled(buttonEnabled);
        progressBar = (ProgressBar) view.findViewById(R.id.dialog_net_tip_progressbar);
        sizeText = (TextView) view.findViewById(R.id.dialog_net_tip_size);
        sizeText.setText(tipText);
        progressBar.setProgress(0);
        setCanceledOnTouchOutside(false);
        return view;
    }
    public void setTipText(String tipText) {
        this.tipText = tipText;
        if (sizeText != null) sizeText.setText(tipText);
    }
    /**
     * No field keeps the progress, so calls made before creation are dropped, and createView
     * resets the bar to 0.
     */
    public void setProgress(int progress) {
        if (progressBar != null) progressBar.setProgress(progress);
    }

    public interface OnActionListener {
        void onAction();
    }
    public OnActionListener onActionListener;
    public void setOnActionListener(OnActionListener l) {
        this.onActionListener = l;
    }

    /**
     * Calls onAction when the action button is tapped. Nothing is dismissed here, so the listener
     * decides whether the dialog closes.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_net_tip_btn) {
            if (onActionListener != null)onActionListener.onAction();
        }
    }

    // Back press is ignored so the dialog stays open.
    @Override
    public void onBackPressed() {

    }
    public boolean buttonEnabled = false;
    public void setButtonEnabled(boolean enabled) {
        this.buttonEnabled = enabled;
        if (actionButton != null) actionButton.setEnabled(enabled);
    }
}
