/*
 * Gift goods bottom bar using the youpin_bottom_btn layout. Share and buy both need checkLogin,
 * log tracking events and open the share page or BuyGoodsActivity with type 2. setGoodsDetail sets
 * the yo_money label and, for logged-in users, shows or hides the get_money reward views depending
 * on role id.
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
import app.util.TrackUtil;

public class GiftBottomBar extends BaseBottomBar {
    public TextView giftMoneyTv;
    public LinearLayout awardLayout;
    public TextView awardTv;
    public TextView rebateTv;
    public TextView rebateLabelTv;


    public GiftBottomBar(Context context, boolean giftDialog) {
        super(context, giftDialog);
        LayoutInflater.from(context).inflate(R.layout.youpin_bottom_btn, this, true);
        initViews();
    }

    private void initViews() {
        awardLayout = findViewById(R.id.award_layout);
        awardTv = findViewById(R.id.award);
        rebateTv = findViewById(R.id.quantities_label_tv);
        rebateLabelTv = findViewById(R.id.hint_money_condition_tv);
        giftMoneyTv = findViewById(R.id.quantities_hint_tv);
        findViewById(R.id.share).setOnClickListener(v -> {
            if (checkLogin()) {
                TrackUtil.reportEventWithLevel("giftProductDetailPageShareClick", UserPrefs.getRoleId(), UserPrefs.getRegionAgent());
                PageNavigator.openGoodsShare((BaseActivity) context, String.valueOf(goodsDetail.getNum_iid()), 2);
            }
        });
        findViewById(R.id.buy_now).setOnClickListener(v -> {
            if (checkLogin()) {
                TrackUtil.reportEventWithLevel("giftProductDetailPagePurchaseClick", UserPrefs.getRoleId(), UserPrefs.getRegionAgent());
                BuyGoodsActivity.start(context, goodsDetail, 2);
            }
        });
    }

    @Override
    public void setGoodsDetail(GoodsDetail goodsDetail) {
        super.setGoodsDetail(goodsDetail);
        // Visibility is decided from the string form of yo_money, while the text is always set, so
        // a hidden label still carries the latest value.
        giftMoneyTv.setVisibility(SpanUtils.isZeroValue(String.valueOf(goodsDetail.getYo_money()))
                ? View.GONE : View.VISIBLE);
        giftMoneyTv.setText("送" + goodsDetail.getYo_money() + "优米");
        // When logged out, the reward views keep whatever state they already had.
        if (App.currentUser.isLogin()) {
            // The test is strictly greater than 7, so role 8 with get_money "3" shows both reward
            // texts and role 7 hides them. Here get_money is shown without trailing-zero trimming.
            if (UserPrefs.getRoleId() > 7) {
                rebateTv.setVisibility(SpanUtils.isZeroValue(goodsDetail.getGet_money())
                        ? View.GONE : View.VISIBLE);
                awardLayout.setVisibility(SpanUtils.isZeroValue(goodsDetail.getGet_money())
                        ? View.GONE : View.VISIBLE);
                awardTv.setText("返佣\u00a5" + goodsDetail.getGet_money());
                rebateTv.setText("奖励：¥" + goodsDetail.getGet_money());
            } else {
                awardLayout.setVisibility(View.GONE);
                rebateTv.setVisibility(View.GONE);
            }
        }
    }
}
