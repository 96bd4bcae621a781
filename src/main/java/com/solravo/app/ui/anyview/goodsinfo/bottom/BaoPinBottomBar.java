/*
 * Bottom action bar with share, add-to-cart and buy buttons, inflated from item_bottom_btn_1.
 * Share and buy require checkLogin and log a tracking event, then open the share page (type 3) or
 * BuyGoodsActivity (type 3). setGoodsDetail shows the yo_money gift label and, for logged-in users
 * with role id 4 or higher, a nonzero get_money reward. release hides all three views again.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.interf.BaseBottomBar;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity;

import app.util.UserPrefs;
import app.util.LoginUtils;
import app.util.PageNavigator;
import app.util.SpanUtils;
import app.util.TrackUtil;

public class BaoPinBottomBar extends BaseBottomBar {
    public TextView yoMoneyTv;
    public TextView awardTv;
    public ImageView awardIcon;

    public BaoPinBottomBar(Context context, boolean giftDialog) {
        super(context, giftDialog);
        LayoutInflater.from(context).inflate(R.layout.item_bottom_btn_1, this, true);
        initViews();


    }

    private void initViews() {
        yoMoneyTv = findViewById(R.id.quantities_hint_tv);
        awardTv = findViewById(R.id.award);
        awardIcon = findViewById(R.id.iv_1);
        findViewById(R.id.share).setOnClickListener(v -> {
            if (checkLogin()) {
                TrackUtil.reportEventWithLevel("hotProductDetailPageShareClick", UserPrefs.getRoleId(), UserPrefs.getRegionAgent());
                PageNavigator.openGoodsShare((BaseActivity) context, String.valueOf(goodsDetail.getNum_iid()), 3);
            }
        });
        findViewById(R.id.add_shop_car).setOnClickListener(v -> {
            // Uses the inherited loggedIn flag instead of checkLogin. Logged-out users go to
            // one-key login, and logged-in users fire notifyState(false, true, false).
            if (!loggedIn) {
                LoginUtils.instance.toOneKeyLogin((BaseActivity) context);
            } else {
                notifyState(false,true,false);
            }



        });
        findViewById(R.id.buy_now).setOnClickListener(v -> {
            if (checkLogin()) {
                TrackUtil.reportEventWithLevel("hotProductDetailPagePurchaseClick", UserPrefs.getRoleId(), UserPrefs.getRegionAgent());
                BuyGoodsActivity.start(context, goodsDetail, 3);
            }
        });
    }

    @Override
    public void setGoodsDetail(GoodsDetail goodsDetail) {
        super.setGoodsDetail(goodsDetail);
        // A zero yo_money leaves the label as it was, so its hidden state comes from release or
        // from the layout.
        if (goodsDetail.getYo_money() != 0) {
            yoMoneyTv.setText("送" + goodsDetail.getYo_money() + "优米");
            yoMoneyTv.setVisibility(View.VISIBLE);
        }
        if (App.currentUser.isLogin()) {
            // Example: role 4 with a nonzero get_money shows the reward, with trailing zeros
            // trimmed by SpanUtils. Role 3 hides both views. A zero get_money or a logged-out user
            // leaves them untouched.
            if (UserPrefs.getRoleId()>=4) {
                if (!SpanUtils.isZeroValue(goodsDetail.getGet_money())){
                    awardTv.setText("奖励：¥" + SpanUtils.trimTrailingZeros(goodsDetail.getGet_money()));
                    awardTv.setVisibility(View.VISIBLE);
                    awardIcon.setVisibility(View.VISIBLE);
                }
            } else {
                awardTv.setVisibility(View.GONE);
                awardIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void release(){
        super.release();
        // Hides every view this class can make visible, so the next setGoodsDetail starts from
        // hidden labels.
        awardTv.setVisibility(GONE);
        awardIcon.setVisibility(GONE);
        yoMoneyTv.setVisibility(GONE);
    }
}
