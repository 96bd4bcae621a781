/*
 * Address block of an order screen that stacks two 90dp-high children in one FrameLayout: a filled
 * address card and an empty placeholder. Tapping the card opens the address list with the current
 * address. Tapping the placeholder opens the address editor with no address. Both use request code
 * 3. setAddressInfo fills the card's texts and showAddress swaps the placeholder out for the card.
 */
package com.solravo.app.ui.anyview.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solravo.app.R;
import com.solravo.app.address.AddressListActivity;
import com.solravo.app.address.EditAddressActivity;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.AddressInfo;

import app.util.DensityUtils;

public class ShowAddressView extends FrameLayout {
    public View emptyView;
    public View addressView;
    public TextView nameView;
    public TextView telView;
    public TextView addressTextView;
    public AddressInfo addressInfo;

    public ShowAddressView(@NonNull Context context) {
        super(context);
        addressView = LayoutInflater.from(context).inflate(R.layout.item_address, null, false);
        nameView = addressView.findViewById(R.id.item_address_name);
        telView = addressView.findViewById(R.id.item_address_tel);
        addressTextView = addressView.findViewById(R.id.item_address_text);
        emptyView = LayoutInflater.from(context).inflate(R.layout.item_address_empty, null, false);
        // Both click handlers cast the context to BaseActivity, so this view must be built with
        // such an activity or a tap throws ClassCastException.
        View.OnClickListener onClickListener = view -> AddressListActivity.Companion.start((BaseActivity) context, addressInfo, 3);
        emptyView.setOnClickListener(view -> EditAddressActivity.startForResult((BaseActivity) context, null, 3));
        addressView.setOnClickListener(onClickListener);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(90.0F));
        addView(addressView, layoutParams);
        // emptyView is added last, so it is drawn above addressView while both are visible.
        addView(emptyView, layoutParams);
    }

    public AddressInfo getmAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo info) {
        // Null info, or info without an id, is ignored, which leaves the previous address and its
        // texts in place.
        if (info == null || info.getId() == null) {
            return;
        }
        this.addressInfo = info;
        nameView.setText(this.addressInfo.getUserName());
        telView.setText(this.addressInfo.getMobile());
        // Province, city, county and street are joined with no separator.
        addressTextView.setText(this.addressInfo.getProvinceName()
                + this.addressInfo.getCityName()
                + this.addressInfo.getCountyName()
                + this.addressInfo.getAddress());
    }

    public void reset() {

    }

    /**
     * Only hides the placeholder and shows the card; nothing in this class makes emptyView visible
     * again.
     */
    public void showAddress() {
        if (emptyView.getVisibility() == VISIBLE) {
            emptyView.setVisibility(GONE);
        }
        addressView.setVisibility(VISIBLE);
    }
}
