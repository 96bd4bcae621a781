package com.solravo.app.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.model.my.InviteFriend;

import java.util.List;

/**
 * The poster themes of the invite page, one row each; tapping a row is handled by the page
 * (it recolours the invite code and loads that theme's picture). A row shows the theme's title.
 */
public class InviteFriendAdAdapter extends BaseQuickAdapter<InviteFriend.InviteFriendInfo, BaseViewHolder> {

    public InviteFriendAdAdapter(List<InviteFriend.InviteFriendInfo> data) {
        super(android.R.layout.simple_list_item_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriend.InviteFriendInfo item) {
        helper.setText(android.R.id.text1, item.getTitle());
    }
}
