/*
 * Shows an update prompt with a version name, a size and scrollable notes, built through chained
 * setters. Each setter stores its value and, once createView has run, also pushes it to its view.
 * hideButtons decides three things: whether the cancel button and its divider show, whether an
 * outside touch cancels, and whether back does anything. Confirm only calls OnConfirmListener with
 * true and leaves dismissal to the caller.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solravo.app.R;

import app.util.DensityUtils;

public class NewVersionDialog extends BaseDialog implements View.OnClickListener {

    public TextView sizeView;
    public TextView contentView;
    public TextView cancelButton;
    public TextView nameView;
    public View dividerView;
    public String content;
    public String size;
    public String name;
    public boolean hideButtons = false;

    public OnConfirmListener listener;

    public NewVersionDialog(@androidx.annotation.NonNull Context context) {
        this(context, 0);
    }

    public NewVersionDialog(@androidx.annotation.NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public NewVersionDialog(@androidx.annotation.NonNull Context context, boolean cancelable, @androidx.annotation.Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public NewVersionDialog setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
        return this;
    }

    public NewVersionDialog setName(String name) {
        // Setters work before or after createView: before, the value is only stored and createView
        // applies it; after, the view is updated at once.
        if (nameView != null) {
            nameView.setText(name);
        }
        this.name = name;
        return this;
    }

    public NewVersionDialog setSize(String size) {
        this.size = size;
        if (sizeView != null) {
            sizeView.setText(size);
        }
        return this;
    }

    public NewVersionDialog setHideButtons(boolean hideButtons) {
        this.hideButtons = hideButtons;
        // Hidden buttons also stop outside touches from cancelling, and onBackPressed then ignores
        // the back key.
        setCanceledOnTouchOutside(!hideButtons);
        int hide = hideButtons ? View.GONE : View.VISIBLE;
        if (cancelButton != null) {
            cancelButton.setVisibility(hide);
            // dividerView is assigned together with cancelButton in createView, so one null check
            // covers both.
            dividerView.setVisibility(hide);
        }
        return this;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_version, null);
        sizeView = view.findViewById(R.id.dialog_new_version_size);
        contentView = view.findViewById(R.id.dialog_new_version_content);
        nameView = view.findViewById(R.id.dialog_new_version_name);

        // The name view's background must be a GradientDrawable; its corner radius becomes 15dp
        // converted to pixels by DensityUtils.
        GradientDrawable gd = (GradientDrawable) nameView.getBackground();
        gd.setCornerRadius(DensityUtils.dp2px(15.0F));

        sizeView.setText(size);
        contentView.setText(content);
        nameView.setText(name);

        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        cancelButton = view.findViewById(R.id.item_cancel);
        dividerView = view.findViewById(R.id.item_line);
        cancelButton.setOnClickListener(this);
        view.findViewById(R.id.item_sure).setOnClickListener(this);

        setCanceledOnTouchOutside(!hideButtons);
        if (!hideButtons) {
            view.findViewById(R.id.item_cancel).setVisibility(View.GONE);
            view.findViewById(R.id.item_line).setVisibility(View.GONE);
        }
        // true maps to GONE and false to VISIBLE, the same mapping setHideButtons uses.
        int hide = hideButtons ? View.GONE : View.VISIBLE;
        cancelButton.setVisibility(hide);
        dividerView.setVisibility(hide);
        return view;
    }

    public NewVersionDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_cancel) {
            dismiss();
        } else if (id == R.id.item_sure) {
            if (listener != null) {
                listener.onConfirm(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With buttons hidden the back key is swallowed; otherwise the default handling runs.
        if (!hideButtons) {
            super.onBackPressed();
        }
    }

    public interface OnConfirmListener {
        void onConfirm(boolean sure);
    }
}
