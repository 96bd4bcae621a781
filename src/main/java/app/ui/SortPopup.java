/*
 * Builds a vertical white list inside a full-width popup and fills it with one text row per gift
 * type. It reports the tapped type to the listener. createView must run before setGifts or
 * showAtAnchor, because both use the list and window it creates.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solravo.app.model.gift.GiftType;

import java.util.List;

/** A drop-down under an anchor that lists the gift types; a tap picks one and closes it. */
public class SortPopup {

    public interface OnSortSelectListener {
        void onSortSelect(GiftType type);
    }

    private final Context context;
    private PopupWindow popupWindow;
    private LinearLayout list;
    private View anchor;
    private OnSortSelectListener listener;

    public SortPopup(Context context) {
        this.context = context;
    }

    /**
     * Creates the window and its list. Call it once before setGifts or showAtAnchor, since both
     * dereference these fields.
     */
    public void createView() {
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void bindAnchor(View anchor) {
        this.anchor = anchor;
    }

    public void setOnSortSelectListener(OnSortSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all rows with the given types in list order. Padding is 12dp in pixels, for example
     * 24px at density 2.0.
     */
    public void setGifts(List<GiftType> gifts) {
        list.removeAllViews();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (GiftType type : gifts) {
            TextView item = new TextView(context);
            item.setText(type.gift_name);
            item.setTextColor(0xFF333333);
            item.setPadding(padding, padding, padding, padding);
            // The click closes the popup first, then passes this row's type to the listener if one
            // is set.
            item.setOnClickListener(v -> {
                popupWindow.dismiss();
                if (listener != null) listener.onSortSelect(type);
            });
            list.addView(item);
        }
    }

    /**
     * A null view falls back to the anchor given to bindAnchor.
     */
    public void showAtAnchor(View view) {
        popupWindow.showAsDropDown(view != null ? view : anchor);
    }

    /**
     * Also false before createView, when no window exists yet.
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
