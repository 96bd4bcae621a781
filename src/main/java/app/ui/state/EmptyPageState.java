/*
 * Empty-page state that inflates R.layout.layout_empty_2 unless another layout id is passed. On
 * each bind it adjusts the emptyTv text view, then notifies the listener with the root view.
 * Values set through the chaining setters are read only in bindView, so they apply from the next
 * bind onward.
 */
package app.ui.state;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solravo.app.R;

public class EmptyPageState extends LoadState {

    /**
     * Left at -3, the text view keeps the height from the layout; any other value is written
     * straight into its LayoutParams.
     */
    public int height = -3;
    public int layoutId;
    public String message;
    public EmptyPageShownListener listener;

    @Override
    public void bindView(View view) {
        TextView messageText = (TextView) view.findViewById(R.id.emptyTv);
        // Throws ClassCastException unless emptyTv sits directly inside a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)messageText.getLayoutParams();
        if(height != -3) {
            params.height = height;
        }
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }
        if (listener != null) {
            // Called after the text and height are applied, so the listener sees the view in its
            // final state.
            listener.showView(view);
        }
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void release() {

    }

    public EmptyPageState(int layoutId) {
        this.layoutId = layoutId;
    }

    public EmptyPageState() {
        this.layoutId = R.layout.layout_empty_2;
    }

    public EmptyPageState setHeight(int h) {
        this.height = h;
        return this;
    }

    public EmptyPageState setMessage(String messageStr) {
        message = messageStr;
        return this;
    }

    public EmptyPageState setListener(EmptyPageShownListener listener) {
        this.listener = listener;
        return this;
    }

    public interface EmptyPageShownListener {
        void showView(View view);
    }
}
