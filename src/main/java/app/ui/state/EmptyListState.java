/*
 * Empty-list state that inflates R.layout.layout_empty_3 by default, or a layout id passed in.
 * Each bindView call finds emptyTv, applies the height and message when they are set, then hands
 * the whole inflated view to the listener. The chaining setters only store values, so they take
 * effect at the next bind.
 */
package app.ui.state;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solravo.app.R;

public class EmptyListState extends LoadState {

    /**
     * -3 means keep the layout's own height. Any other value replaces it, including MATCH_PARENT
     * (-1) and WRAP_CONTENT (-2).
     */
    public int height = -3;
    public int layoutId;
    public String message;
    public EmptyListShownListener listener;

    @Override
    public void bindView(View view) {
        TextView messageText = (TextView) view.findViewById(R.id.emptyTv);
        // The cast requires emptyTv's parent to be a FrameLayout, and the height is written into
        // these params in place.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)messageText.getLayoutParams();
        if(height != -3) {
            params.height = height;
        }
        // A null or empty message keeps the text that the layout declares.
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }
        if (listener != null) {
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

    public EmptyListState(int layoutId) {
        this.layoutId = layoutId;
    }

    public EmptyListState() {
        this.layoutId = R.layout.layout_empty_3;
    }

    public EmptyListState setHeight(int h) {
        this.height = h;
        return this;
    }

    public EmptyListState setMessage(String messageStr) {
        message = messageStr;
        return this;
    }

    public EmptyListState setListener(EmptyListShownListener listener) {
        this.listener = listener;
        return this;
    }

    public interface EmptyListShownListener {
        void showView(View view);
    }
}
