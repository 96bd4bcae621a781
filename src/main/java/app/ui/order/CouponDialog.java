/*
 * Shows a bottom-anchored, full-width dialog that lists coupon strings. The user picks one row,
 * then taps a separate button to confirm. Row taps only move selectedIndex and redraw the list.
 * The button's onClick reads selectedIndex, works out useCoupon and reports both to the
 * OnCouponSelectListener if one is set. createView builds the adapter, so setCoupons only works
 * after createView has run.
 */
package app.ui.order;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.widget.SelectView;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.BaseDialog;

public class CouponDialog extends BaseDialog implements View.OnClickListener {
    public List<String> coupons;
    public CouponAdapter couponAdapter;
    /**
     * Position of the checked row. The adapter draws and changes it, and onClick reports it. It
     * starts at the first row.
     */
    public int selectedIndex=0;
    public boolean useCoupon=true;
    public OnCouponSelectListener selectListener;

    public interface OnCouponSelectListener {
        void onCouponSelected(int index,boolean useCoupon);
    }

    public void setSelectListener(OnCouponSelectListener selectListener) {
        this.selectListener = selectListener;
    }
    public CouponDialog(@NonNull Context context) {
        this(context, 0);
    }

    // The theme argument is ignored; the dialog always uses R.style.dialog_1.
    public CouponDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_1);
    }

    public CouponDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createView() {
        setGravity(Gravity.BOTTOM);
        setWidthRatio(1.0);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_coupon, null);
        RecyclerView recyclerView = view.findViewById(R.id.dialog_use_coupon_rcy);
        View noUseCouponBtn = view.findViewById(R.id.dialog_use_coupon_btn);
        noUseCouponBtn.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The list starts with three entries. setCoupons later replaces both this field and the
        // adapter's data.
        coupons = new ArrayList<>();
        coupons.add("");
        coupons.add("");
        coupons.add("");
        couponAdapter = new CouponAdapter(coupons);
        recyclerView.setAdapter(couponAdapter);
        return view;
    }

    /**
     * Replaces the list that onClick measures against, so the last-row rule follows the new size.
     * couponAdapter is null until createView runs.
     */
    public void setCoupons(List<String> coupons){
        this.coupons = coupons;
        couponAdapter.setNewData(coupons);
    }

    @Override
    public void onClick(View v) {
        // The last row counts as "no coupon" and clears useCoupon. With an empty list, size() - 1
        // is -1, so this never matches. Any other row sets useCoupon back to true.
        useCoupon = selectedIndex != coupons.size() - 1;
        // Example: with three entries, picking row 2 reports (2, false) and picking row 0 reports
        // (0, true). With no listener set, the result stays only in the fields.
        if (selectListener != null) {
            selectListener.onCouponSelected(selectedIndex,useCoupon);
        }
    }

    public class CouponAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CouponAdapter(@Nullable List<String> data) {
            super(R.layout.item_coupon_use, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            TextView contentTv = helper.getView(R.id.item_coupon_content);
            contentTv.setText(item);
            SelectView selectView = helper.getView(R.id.item_coupon_select_sv);
            // The checked state comes only from selectedIndex, so after notifyDataSetChanged at
            // most one row, the one at selectedIndex, shows as checked.
            if (selectedIndex == helper.getLayoutPosition()) {
                selectView.setChecked(true);
            } else {
                selectView.setChecked(false);
            }
            // A tap stores this row's current layout position and redraws every row, which
            // unchecks the old choice. Nothing is reported until the button's onClick.
            selectView.setClickListener(v -> {
                selectedIndex = helper.getLayoutPosition();
                notifyDataSetChanged();
            });
        }
    }
}
