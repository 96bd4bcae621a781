/*
 * Empty state built around a single TextView, with R.layout.layout_empty_4 as the default layout.
 * bindView keeps the text view in messageText. After the first bind, setMessage updates the screen
 * at once; before it, the message waits for bindView. Unlike the other empty states, the listener
 * receives the TextView rather than the root.
 */
package app.ui.state;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solravo.app.R;

import app.util.LoopLogger;

public class EmptyTextState extends LoadState {

    public int height = -3;
    public int layoutId;
    public String message;
    public TextView messageText;
    public EmptyTextShownListener listener;

    @Override
    public void bindView(View view) {
        LoopLogger.info("EV: "+view);
        messageText = (TextView) view.findViewById(R.id.emptyTv);
        // When the layout has no emptyTv child, the inflated root itself must be the TextView, or
        // this cast throws.
        if (messageText == null) {
            messageText = (TextView)view;
        }
        LoopLogger.info("EV: "+ messageText);
        // Needs the text view's parent to be a FrameLayout. A height of -3 keeps the value from
        // the layout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)messageText.getLayoutParams();
        if(height != -3) {
            params.height = height;
        }
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }
        if (listener != null) {
            listener.showView(messageText);
        }
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void release() {

    }

    public EmptyTextState(int layoutId) {
        this.layoutId = layoutId;
    }

    public EmptyTextState() {
        this.layoutId = R.layout.layout_empty_4;
    }

    public EmptyTextState setHeight(int h) {
        this.height = h;
        return this;
    }

    public EmptyTextState setMessage(String messageStr) {
        message = messageStr;
        // Null until the first bind; after that the live view is updated even with an empty
        // string, whereas bindView skips empty messages.
        if (messageText != null) {
            messageText.setText(messageStr);
        }
        return this;
    }

    public EmptyTextState setListener(EmptyTextShownListener listener) {
        this.listener = listener;
        return this;
    }

    public interface EmptyTextShownListener {
        void showView(View view);
    }
}
