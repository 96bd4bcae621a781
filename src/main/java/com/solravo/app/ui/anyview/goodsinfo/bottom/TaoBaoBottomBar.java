/*
 * Bottom bar for Taobao goods with collect, share and buy controls from item_bottom_btn, each of
 * which first needs checkLogin. Collect toggles the check, logs 1 or 0 and passes the new state to
 * notifyState. Share opens the share page with type 1, and buy opens a Taobao url. setGoodsDetail
 * picks that url through couponType, fills the coupon and rebate labels and syncs the collection
 * check from is_collection.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.interf.BaseBottomBar;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.widget.NoClickLinearLayout;
import com.solravo.app.widget.SelectView;

import app.util.UserPrefs;
import app.util.PageNavigator;
import app.util.SpanUtils;
import app.util.TrackUtil;

public class TaoBaoBottomBar extends BaseBottomBar {
    public SelectView collectionCheck;
    public TextView buyBtnTv;
    public TextView rebateTv;
    public TextView couponTv;
    public NoClickLinearLayout collectionLayout;
    /**
     * A value of 1 marks goods with a zero coupon price, and buy then opens item_url; any other
     * value opens coupon_click_url. Only setGoodsDetail assigns it.
     */
    public int couponType;

    public TaoBaoBottomBar(Context context, boolean giftDialog) {
        super(context, giftDialog);
        LayoutInflater.from(context).inflate(R.layout.item_bottom_btn, this, true);
        initViews();
    }

    private void initViews() {
        collectionCheck = findViewById(R.id.item_bottom_collection);
        buyBtnTv = findViewById(R.id.item_bottom_btn_tv_1);
        rebateTv = findViewById(R.id.item_bottom_btn_fanyong);
        couponTv = findViewById(R.id.item_bottom_btn_lingQuan);
        collectionLayout = findViewById(R.id.item_goods_collection);
        collectionLayout.setOnClickListener(v -> {
            if (checkLogin()) {
                // The state flips first, so the tracking value and notifyState both see the new
                // selection.
                collectionCheck.setSelectState(!collectionCheck.isSelected());
                TrackUtil.reportCollectionState("taobaoProductDetailPageCollectClick", collectionCheck.isSelected() ? 1 : 0);
                notifyState(collectionCheck.isSelected(),false,false);
            }
        });
        findViewById(R.id.item_bottom_btn_left).setOnClickListener(v -> {
            if (checkLogin()) {
                TrackUtil.reportEventWithLevel("taobaoProductDetailPageShareClick", UserPrefs.getRoleId(), UserPrefs.getRegionAgent());
                PageNavigator.openGoodsShare((BaseActivity) context, String.valueOf(goodsDetail.getNum_iid()),1);
            }
        });
        findViewById(R.id.item_bottom_btn_right).setOnClickListener(v -> {
            if (checkLogin()) {
                TrackUtil.reportEventWithLevel("taobaoProductDetailPagePurchaseClick", UserPrefs.getRoleId(), UserPrefs.getRegionAgent());
                if (couponType == 1) {
                    PageNavigator.openTaobaoUrl(goodsDetail.getItem_url());
                } else {
                    PageNavigator.openTaobaoUrl(goodsDetail.getCoupon_click_url());
                }
            }
        });
    }

    @Override
    public void setGoodsDetail(GoodsDetail goodsDetail) {
        super.setGoodsDetail(goodsDetail);
        // A zero coupon price relabels the coupon button as a plain buy and switches the url the
        // buy button opens.
        if (SpanUtils.isZeroValue(goodsDetail.getCoupon_price())){
            couponTv.setText("立即购买");
            couponType =1;
        }
        // This runs after the coupon check and overwrites couponTv. Example: logged in with
        // coupon_price "0" and get_money "5", couponTv ends with the rebate text while couponType
        // stays 1.
        if (App.currentUser.isLogin()&&!SpanUtils.isZeroValue(goodsDetail.getGet_money())){
            couponTv.setText("返佣：¥"+goodsDetail.getGet_money());
            rebateTv.setText("返佣：¥"+goodsDetail.getGet_money());
            couponTv.setVisibility(View.VISIBLE);
            rebateTv.setVisibility(View.VISIBLE);
        }
        // Only is_collection equal to 1 counts as collected.
        collectionCheck.setSelectState(goodsDetail.getIs_collection() == 1);
    }
}
