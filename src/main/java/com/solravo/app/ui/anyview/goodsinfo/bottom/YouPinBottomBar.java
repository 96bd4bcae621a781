/*
 * YouPin goods bottom bar using the youpin_bottom_btn layout. Share (type 4) and buy
 * (BuyGoodsActivity, type 4) need checkLogin but log no tracking event. setGoodsDetail shows the
 * share_money and get_money rewards only for logged-in users.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.interf.BaseBottomBar;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity;

import app.util.UserPrefs;
import app.util.PageNavigator;
import app.util.SpanUtils;

public class YouPinBottomBar extends BaseBottomBar {
    public LinearLayout awardLayout;
    public TextView shareMoneyTv;
    public TextView priceTv;
    public TextView awardTv;

    public YouPinBottomBar(Context context, boolean giftDialog) {
        super(context, giftDialog);
        LayoutInflater.from(this.context).inflate(R.layout.youpin_bottom_btn, this, true);
        initViews();
    }

    private void initViews() {
        awardLayout = findViewById(R.id.award_layout);
        awardTv = findViewById(R.id.award);
        shareMoneyTv = findViewById(R.id.quantities_label_tv);
        priceTv = findViewById(R.id.hint_money_condition_tv);
        findViewById(R.id.share).setOnClickListener(v -> {
            if (checkLogin()) {
                PageNavigator.openGoodsShare((BaseActivity) context, String.valueOf(goodsDetail.getNum_iid()),4);
            }
        });
        findViewById(R.id.buy_now).setOnClickListener(v -> {
            if (checkLogin()) {
                BuyGoodsActivity.start(context, goodsDetail, 4);
            }
        });
    }

    @Override
    public void setGoodsDetail(GoodsDetail goodsDetail) {
        super.setGoodsDetail(goodsDetail);
        if (App.currentUser.isLogin()){
            // Any logged-in user with a nonzero share_money sees this reward, trimmed of trailing
            // zeros, whatever their role.
            if (!SpanUtils.isZeroValue(goodsDetail.getShare_money())){
                shareMoneyTv.setText("奖励¥" + SpanUtils.trimTrailingZeros(goodsDetail.getShare_money()));
                shareMoneyTv.setVisibility(View.VISIBLE);
            }
            // Role 7 or higher is enough here, while the gift bar needs above 7. So role 7 with a
            // nonzero get_money shows the award layout. A zero amount or a lower role leaves the
            // layout as it was.
            if (UserPrefs.getRoleId()>=7&&!SpanUtils.isZeroValue(goodsDetail.getGet_money())){
                awardTv.setText("返佣 ¥"+SpanUtils.trimTrailingZeros(goodsDetail.getGet_money()));
                awardLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
