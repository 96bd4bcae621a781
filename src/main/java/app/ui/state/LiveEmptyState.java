/*
 * Empty state for R.layout.item_live_empty, or a layout passed in, that can replace the bg_empty
 * image and the item_empty_tv text. bindView reads iconRes and message on each bind, then passes
 * the root view to the listener. The chaining setters only store values.
 */
package app.ui.state;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravo.app.R;

public class LiveEmptyState extends LoadState {

    public ImageView iconImage;
    /**
     * -1 keeps the image from the layout; any other value is passed to setImageResource.
     */
    public int iconRes = -1;
    public int layoutId = R.layout.item_live_empty;
    public TextView titleText;
    public String message;
    public TextView messageText;
    public LiveEmptyShownListener listener;
    public View emptyRoot;

    @Override
    public void bindView(View view) {
        // Looked up again on each bind into a local variable, so the messageText field is not
        // assigned here.
        TextView messageText = (TextView) view.findViewById(R.id.item_empty_tv);
        ImageView imageView = (ImageView) view.findViewById(R.id.bg_empty);
        if(iconRes != -1) {
            imageView.setImageResource(iconRes);
        }
        if (!TextUtils.isEmpty(this.message)) {
            messageText.setText(this.message);
        }
        if (listener != null) {
            listener.showView(view);
        }
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Replaces the default layout; the no-argument constructor keeps R.layout.item_live_empty from
     * the field initializer.
     */
    public LiveEmptyState(int layoutId) {
        this.layoutId = layoutId;
    }

    public LiveEmptyState() {

    }

    public LiveEmptyState setIconRes(int res) {
        iconRes = res;
        return this;
    }

    public LiveEmptyState setMessage(String messageStr) {
        message = messageStr;
        return this;
    }

    public LiveEmptyState setListener(LiveEmptyShownListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void release() {

    }

    public interface LiveEmptyShownListener {
        void showView(View view);
    }
}
