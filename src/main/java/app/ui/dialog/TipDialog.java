/*
 * Generic tip dialog with an optional title, scrollable content, and up to two buttons separated
 * by a divider. Each setter stores its value and, once createView has built the views, also
 * updates them, so the dialog can be configured before or after showing. Content can carry link
 * texts. applyLinks turns the first match of each into a colored clickable span that reports the
 * link text to an OnLinkClickListener. Back press and outside touch can each be turned off.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solravo.app.R;

import app.util.ResourceUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TipDialog extends BaseDialog {
    /**
     * titleVisible defaults to false, so the title is hidden unless setTitleVisible(true) is
     * called.
     */
    public boolean backPressEnabled = true, titleVisible;
    public TextView cancelView, sureView, contentView, titleView;
    public View divider;
    /**
     * An empty text hides its button, so both buttons stay hidden until their texts are set.
     */
    public String cancelText = "", sureText = "";
    public View.OnClickListener cancelClickListener;
    public View.OnClickListener sureClickListener;
    public String content;
    public String title;
    /**
     * -1 means no custom color, so the layout's color is kept.
     */
    public int cancelTextColor = -1;

    public TipDialog(@NonNull Context context) {
        this(context, 0);
    }

    public TipDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public TipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public boolean touchOutsideCancel = true;

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        titleView = (TextView) view.findViewById(R.id.dialog_tip_title);
        titleView.setText(title);
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        contentView = (TextView) view.findViewById(R.id.dialog_tip_content);
        divider = view.findViewById(R.id.item_line);
        sureView = (TextView) view.findViewById(R.id.item_sure);
        // Scrolling is the default. applyLinks replaces it with LinkMovementMethod, which also
        // scrolls and passes taps to the clickable spans.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (links != null && links.length > 0) {
            applyLinks(content, links);
        } else {
            contentView.setText(content);
        }
        cancelView = (TextView) view.findViewById(R.id.item_cancel);
        // showButtons needs sureView, cancelView and divider, so it runs only after all three are
        // found.
        showButtons();
        if (cancelTextColor != -1) cancelView.setTextColor(cancelTextColor);
        // Without a custom listener, cancel just dismisses. A custom listener replaces that, so it
        // must dismiss the dialog itself if needed. Sure has no default action.
        if (cancelClickListener == null) cancelView.setOnClickListener(v -> dismiss());
        else cancelView.setOnClickListener(cancelClickListener);
        if (sureClickListener != null) sureView.setOnClickListener(sureClickListener);
        setCanceledOnTouchOutside(touchOutsideCancel);
        return view;
    }


    public TipDialog setBackPressEnabled(boolean backPressEnabled) {
        this.backPressEnabled = backPressEnabled;
        return this;
    }

    public TipDialog setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    public TipDialog setSureClickListener(View.OnClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
        return this;
    }

    public TipDialog setTouchOutsideCancel(boolean touchOutsideCancel) {
        this.touchOutsideCancel = touchOutsideCancel;
        return this;
    }

    public TipDialog setTitleVisible(boolean titleVisible) {
        if (titleView != null) titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        this.titleVisible = titleVisible;
        return this;
    }

    public TipDialog setTitleText(String title) {
        if (titleView != null) titleView.setText(title);
        this.title = title;
        return this;
    }

    public String[] links;

    /**
     * Called with no links, the varargs array is empty; if the view exists, applyLinks still runs
     * and sets spannable text with no spans.
     */
    public TipDialog setContent(String content, String... links) {
        if (contentView != null) applyLinks(content, links);
        this.content = content;
        this.links = links;
        return this;
    }

    public void setLinkListener(OnLinkClickListener linkListener) {
        this.linkListener = linkListener;
    }

    public OnLinkClickListener linkListener;

    // Makes each occurrence of a link text in the content clickable.
    private void applyLinks(String content, String[] links) {
        SpannableString spannableString = new SpannableString(content);
        for (String link : links) {
            // indexOf finds only the first occurrence of each link text, and a text that is not
            // found is skipped. For content "Read Terms" and link "Terms", start is 5 and end is
            // 10.
            int start = content.indexOf(link);
            int end = start + link.length();
            if (start >= 0) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ResourceUtils.getColor(R.color.color_FF035B));
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        // The listener field is read at click time, so it may be set after the
                        // content.
                        if (linkListener != null) linkListener.onLinkClick(link);
                    }
                }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spannableString);
    }

    public interface OnLinkClickListener {
        void onLinkClick(String link);
    }

    /**
     * Sets plain text with no spans. The links array is kept, so a later createView would apply it
     * to this new content.
     */
    public TipDialog setContentText(String content) {
        if (contentView != null) contentView.setText(content);
        this.content = content;
        return this;
    }

    public TipDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        // cancelView is found last in createView, so once it exists sureView and divider do too.
        if (cancelView != null) {
            showButtons();
        }
        return this;
    }

    public TipDialog setSureText(String sureText) {
        this.sureText = sureText;
        if (sureView != null) {
            showButtons();
        }
        return this;
    }

    /**
     * Sets both button texts; a button shows only with a non-empty text, and the divider between
     * them only when both show.
     */
    private void showButtons() {
        sureView.setText(sureText);
        sureView.setVisibility(TextUtils.isEmpty(sureText) ? View.GONE : View.VISIBLE);
        cancelView.setText(cancelText);
        cancelView.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        // For example, sureText "OK" with an empty cancelText shows only the sure button and hides
        // the divider.
        divider.setVisibility((TextUtils.isEmpty(sureText) || TextUtils.isEmpty(cancelText)) ? View.GONE : View.VISIBLE);
    }

    public TipDialog setCancelTextColor(int color) {
        if (cancelView != null) cancelView.setTextColor(color);
        this.cancelTextColor = color;
        return this;
    }

    @Override
    public void onBackPressed() {
        // When back press is disabled the key is ignored; otherwise BaseDialog dismisses the
        // dialog.
        if (backPressEnabled) {
            super.onBackPressed();
        }
    }
}
