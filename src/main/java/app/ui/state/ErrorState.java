/*
 * Error state shown with R.layout.layout_error. Each bind gives the retry button a rounded
 * background, wires its click listener and sets the top margin of the error text.
 */
package app.ui.state;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravo.app.R;

import app.util.DensityUtils;
import app.util.GradientUtils;

public class ErrorState extends LayoutResState {
    public View.OnClickListener retryListener;
    public int topMarginDp;

    @Override
    public void bindView(View view) {
        TextView retryBtn = view.findViewById(R.id.retry);
        // Builds the solid rounded background through GradientUtils, using the colour resource and
        // radius given here.
        retryBtn.setBackground(GradientUtils.INSTANCE.createSolidDrawable(R.color.color_5CB331,23.0F));
        // The stored listener is passed on as it is, so when none was set the button receives
        // null.
        retryBtn.setOnClickListener(retryListener);
        TextView textView = view.findViewById(R.id.errorTv);
        LinearLayout.LayoutParams tvLp = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // Converted from dp on every bind, so the default of 0 resets the margin to zero. The cast
        // needs the text view to sit in a LinearLayout.
        tvLp.topMargin = DensityUtils.dp2px(topMarginDp);
    }

    public ErrorState(View.OnClickListener l) {
         super(R.layout.layout_error);
        retryListener = l;
    }

    public ErrorState() {
        super(R.layout.layout_error);
    }

    public ErrorState setRetryListener(View.OnClickListener listener) {
        this.retryListener = listener;
        return this;
    }

    public ErrorState setTopMargin(int dp) {
        topMarginDp = dp;
        return this;
    }
}
