package com.solravo.app.adapter.address;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.widget.SelectView;

import java.util.List;

/**
 * Rows of the address list: receiver, phone and full address, with a tick when the list is opened
 * to choose one. Tapping the row (item_address_ll) or its edit text (item_address_edit) goes to
 * the screen's child-click listener.
 */
public class AddressAdapter extends BaseQuickAdapter<AddressInfo, BaseViewHolder> {

    public AddressAdapter(@Nullable List<AddressInfo> data) {
        super(R.layout.item_address_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressInfo item) {
        helper.setText(R.id.item_address_name, item.getUserName());
        helper.setText(R.id.item_address_tel, item.getMobile());
        helper.setText(R.id.item_address_text, item.getProvinceName() + item.getCityName()
                + item.getCountyName() + item.getAddress());
        SelectView check = helper.getView(R.id.item_address_check);
        check.setVisibility(item.isShowCheckBox() ? View.VISIBLE : View.GONE);
        check.setSelectState("1".equals(item.getSelect()));
        helper.addOnClickListener(R.id.item_address_ll, R.id.item_address_edit);
    }
}
