/*
 * Drives a one-item order confirmation screen: it reads the goods and an integer order type from
 * the launching intent, picks a matching goods view, and shows the price text that view reports.
 * After the default address loads, a throttled buy button submits the order through the presenter
 * with the address, the note and the current coupon type. Payment goes through a pay-channel
 * dialog that is built once and reused; paying only from the wallet also asks for a pay password,
 * or sends the user to set one. A "pay_result" event triggers a result query, and onPayResult
 * opens the result screen and closes this one. Values such as orderNo, couponType and
 * remainMoneyInfo live in fields that the dialog listeners read when they fire, not when they are
 * created.
 */
package com.solravo.app.ui.order.sureorder.singleGoods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.interf.BaseOrderGoodsView;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.ui.anyview.order.BaoPinPinOrderGoodsView;
import com.solravo.app.ui.anyview.order.GiftOrderGoodsView;
import com.solravo.app.ui.anyview.order.ShowAddressView;
import com.solravo.app.ui.anyview.order.StarStoreGoodsOrderView;
import com.solravo.app.ui.anyview.order.YouPinOrderGoodsView;
import com.solravo.app.ui.my.psw.SetPayPswActivity;
import com.solravo.app.ui.order.sureorder.BuyResultActivity;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.PasswordView;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding3.view.RxView;
import app.ui.MessageDialog;
import app.ui.dialog.PayChannelDialog;
import app.ui.dialog.PasswordInputDialog;
import app.order.buygoods.BuyGoodsPresenter;
import app.ui.order.CouponDialog;
import app.util.UserPrefs;
import app.util.ToastUtils;
import app.util.LoopLogger;
import app.util.AppUtils;
import app.util.ResourceUtils;
import app.util.TrackUtil;
import app.util.DensityUtils;
import app.util.crypto.AESUtils;
import app.filter.LowercaseAlnumFilter;

@Deprecated
public class BuyGoodsActivity extends BaseActivity<BuyGoodsPresenter> {

    @BindView(R.id.act_buy_goods_coupon_value)
    public TextView couponValueTv;
    @BindView(R.id.act_buy_goods_ll)
    public LinearLayout parentView;
    @BindView(R.id.address_container)
    public FrameLayout addressParentView;
    @BindView(R.id.goods_container)
    public FrameLayout goodsParentView;
    @BindView(R.id.act_buy_goods_buy_notes)
    public EditText notesTv;
    @BindView(R.id.act_buy_goods_buy)
    public Button mBuyBtn;
    @BindView(R.id.act_buy_goods_money)
    public TextView mPayPriceTv;
    /**
     * Read from the "key" extra in initData; submitOrder, the pay calls and onPayResult all read
     * it.
     */
    public GoodsDetail goodsDetail;

    public AddressInfo addressInfo;

    public String orderNo;

    public String couponText;

    /**
     * Read from the "type" extra: 2 and 8 use the gift view, 3 BaoPinPin, 4 and 5 YouPin, 7
     * StarStore; 8 also adds one to the product type sent when paying.
     */
    public int orderType;

    public PasswordInputDialog passwordDialog;

    public PayChannelDialog payTypeDialog;


    public MyRemainMoneyInfo remainMoneyInfo;

    /**
     * Refreshed from remainMoneyInfo each time the pay-channel dialog is shown, so a wallet
     * payment sends the latest balance.
     */
    public String remainMoney;

    /**
     * Sent with createOrder; starts at 1 and changes only when the goods view reports a coupon
     * value other than -1.
     */
    public int payCouponType = 1;

    public String payType;

    public String youmiPayMoney;

    public String payOrderNo;

    /**
     * Set by the goods view's listener and sent with every payOrder call; in the password flow, 0
     * picks youmiPayMoney as the amount.
     */
    public int couponType = 0;

    public ShowAddressView addressView;
    public BaseOrderGoodsView goodsOrderView;

    @Override
    public int getLayoutId() {
        return R.layout.act_buy_goods_1;
    }

    @Override
    public BuyGoodsPresenter createPresenter() {
        return new BuyGoodsPresenter(App.currentUser);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The extra keys must match those written by start.
        goodsDetail = (GoodsDetail) getIntent().getSerializableExtra("key");
        orderType = getIntent().getIntExtra("type", 0);
        switch (orderType) {
            case 2:
                goodsOrderView = new GiftOrderGoodsView(this, goodsDetail);

                mPayPriceTv.setText(goodsOrderView.getSpanText());
                break;
            case 3:
                goodsOrderView = new BaoPinPinOrderGoodsView(this, goodsDetail);
                mPayPriceTv.setText(goodsOrderView.getSpanText());
                statisticsEvent = "hotProductConfirmOrderPagePayClick";
                break;
            // Types 4 and 5 set no price text here and first load the balance behind a loading
            // dialog, which onRemainMoneyLoaded hands to the goods view when isShowYoumi is true.
            case 4:
            case 5:
                goodsOrderView = new YouPinOrderGoodsView(this, goodsDetail);

                showLoadingDialog();
                getP().loadYoumiBalance();
                break;
            case 7:
                goodsOrderView = new StarStoreGoodsOrderView(this, goodsDetail);
                mPayPriceTv.setText(goodsOrderView.getSpanText());
                break;
            case 8:
                goodsOrderView = new GiftOrderGoodsView(this, goodsDetail);
                mPayPriceTv.setText(goodsOrderView.getSpanText());
                statisticsEvent = "giftProductConfirmOrderPagePayClick";
                break;
        }
        goodsParentView.addView(goodsOrderView);
        // Each report replaces the price text and couponType; for example, a report of ("39.90",
        // -1, 0) shows 39.90, sets couponType to 0 and leaves payCouponType at its current value,
        // such as the initial 1.
        goodsOrderView.setListener((pay, coupon, type) -> {
            mPayPriceTv.setText(pay);
            this.couponType = type;
            if (coupon != -1) {
                payCouponType = coupon;
            }
        });

        // Notes pass through LowercaseAlnumFilter set with a maximum length of 20 before
        // submitOrder trims and sends them.
        notesTv.setFilters(new InputFilter[]{
                new LowercaseAlnumFilter(true).setMaxLength(20)
        });
        getWindow().
                setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The cast requires the button's background to be a GradientDrawable, or a
        // ClassCastException is thrown here; the corner radius is 23dp converted to pixels.
        GradientDrawable gradientDrawable = (GradientDrawable) mBuyBtn.getBackground();
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(23));

        // throttleFirst lets only the first tap in each one-second window through, so a quick
        // double tap cannot create two orders.
        RxView.clicks(mBuyBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                            // The click is reported with the event chosen in the switch, which is
                            // empty for types other than 3 and 8.
                            if (addressInfo == null) {
                                TrackUtil.reportEventWithPayState(statisticsEvent,UserPrefs.getRoleId(),UserPrefs.getRegionAgent(),"empty_address");
                                showError("请添加地址");
                                return;
                            }
                            showLoadingDialog();
                            submitOrder();
                        }
                );
        // onAddressSelected closes this loading dialog once the default address arrives.
        showLoadingDialog();
        getP().loadDefaultAddress();
    }

    /**
     * This field initializer runs before initData, so the values set there for types 3 and 8 are
     * kept. Every other type tracks under an empty event name.
     */
    public String statisticsEvent = "";

    private void showCouponDialog(){
        CouponDialog couponDialog = new CouponDialog(this);
        couponDialog.setSelectListener((couponAmount,couponId) -> {

        });
        couponDialog.show();

    }

    /**
     * Needs addressInfo to be non-null, which the buy click checks first; the region text joins
     * province, city and county names with no separator, so "A", "B", "C" become "ABC".
     */
    private void submitOrder() {
        String note = notesTv.getText().toString().trim();
        getP().createOrder(goodsDetail.getNum_iid(),
                addressInfo.getUserName(), addressInfo.getProvinceCode(), addressInfo.getCityCode(),
                addressInfo.getCountyCode(),
                addressInfo.getProvinceName() + addressInfo.getCityName()
                        + addressInfo.getCountyName(),
                addressInfo.getMobile(), addressInfo.getAddress(), note,
                payCouponType);
    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
        if ("pay_result".equals(eventMessage.getEventType())) {
            // Without an order number there is nothing to query, so an error is shown and no
            // loading dialog is opened.
            if (TextUtils.isEmpty(payOrderNo)) {
                showError("订单状态异常");
                return;
            }
            showLoadingDialog();
            getP().queryPayResult(payOrderNo, payType);
        }
    }

    public void showPayChannelDialog() {
        dismissLoadingDialog();
        // remainMoneyInfo must already be set, since only onRemainMoneyLoaded assigns it.
        remainMoney = remainMoneyInfo.getMoney();
        if (payTypeDialog == null) {
            payTypeDialog = new PayChannelDialog(this);
            // The listener is attached once and reads orderNo, couponType and remainMoney when a
            // choice is made.
            payTypeDialog.setListener((wallet, wx, ali, autoClose) -> {
                // The dialog is closed before any branch runs; with autoClose set, nothing is
                // paid.
                payTypeDialog.dismiss();
                if (autoClose) {
                    return;
                }
                if (wallet == 0 && wx == 0 && ali == 0) {
                    ToastUtils.showToast("请选择支付方式");
                    return;
                }
                // 仅余额支付时需要输入支付密码
                if (wallet == 1 && wx == 0 && ali == 0) {
                    if (UserPrefs.isWithdrawPassSet()) {
                        showPasswordDialog();
                    } else {
                        showSetPayPasswordDialog();
                    }
                } else {
                    showLoadingDialog();
                    // The balance amount is sent only when the wallet flag is 1, otherwise "0".
                    // Type 8 sends the product type plus one, so product type 2 goes out as 3.
                    getP().payOrder(orderNo,
                            wx, ali,
                            wallet == 1 ? remainMoney : "0",
                            orderType == 8 ? goodsDetail.getProduct_type() + 1 : goodsDetail.getProduct_type(),
                            "", couponType);
                }

            });
        }
        // The dialog title and the balance check both use the goods view's text as the total.
        LoopLogger.info("支付总价：" + goodsOrderView.text);
        payTypeDialog.setBalance(remainMoneyInfo.getMoney());
        payTypeDialog.setTitle("¥" +
                goodsOrderView.text);
        // The balance option's selectable state comes from AppUtils.isGreaterOrEqual comparing the
        // balance with that total.
        payTypeDialog.setSelectable(AppUtils.isGreaterOrEqual(remainMoneyInfo.getMoney(), goodsOrderView.text));
        payTypeDialog.show();
    }

    public void showPasswordDialog() {
        // The password dialog is built once and reused; its listener pays with both the wx and ali
        // flags set to 0, so only the wallet is used.
        if (passwordDialog == null) {
            passwordDialog = new PasswordInputDialog(context);
            //设置输入框监听器
            passwordDialog.setInputListener(new PasswordView.TextChangedListener() {
                @Override
                public void onTextChanged(CharSequence charSequence) {

                }

                @Override
                public void onInputComplete(CharSequence str) {
                    showLoadingDialog();
                    // The password is passed only RSA-encrypted. With couponType 0 the amount is
                    // youmiPayMoney, otherwise the goods view's total text.
                    getP().payOrder(orderNo, 0, 0,
                            getCouponType(BuyGoodsActivity.this) == 0 ? youmiPayMoney : getGoodsOrderView(BuyGoodsActivity.this).text,
                            getOrderType(BuyGoodsActivity.this) == 8 ? getGoodsDetail(BuyGoodsActivity.this).getProduct_type() + 1 : getGoodsDetail(BuyGoodsActivity.this).getProduct_type(),
                            AESUtils.encryptRsa(str.toString()), getCouponType(BuyGoodsActivity.this));
                }
            });
        }
        passwordDialog.show();


    }

    public void showSetPayPasswordDialog() {
        showTitledConfirmDialog(ResourceUtils.getString(R.string.my_tip),
                "为确保余额资金安全，请先设置东方元支付密码",
                "马上设置", "取消", new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming opens the screen for setting a pay password; this order stays
                        // open.
                        SetPayPswActivity.start(BuyGoodsActivity.this);
                    }

                    @Override
                    public boolean cancel() {
                        return false;
                    }
                });
    }


    /**
     * 余额信息加载完毕
     */
    public void onRemainMoneyLoaded(MyRemainMoneyInfo myRemainMoneyInfo) {
        remainMoneyInfo = myRemainMoneyInfo;
        // The balance reaches the goods view only when isShowYoumi is true; remainMoneyInfo is
        // stored either way.
        if (remainMoneyInfo.isShowYoumi()) {
            goodsOrderView.setMoneyInfo(remainMoneyInfo);
        }
    }

    /**
     * addressInfo is kept even when its id is null, which lets the buy click go through, but the
     * address is shown only when an id exists.
     */
    public void onAddressSelected(AddressInfo addressInfo) {
        dismissLoadingDialog();
        addressView = new ShowAddressView(this);
        addressParentView.addView(addressView);

        this.addressInfo = addressInfo;
        if (addressInfo != null && addressInfo.getId() != null) {
            addressView.setAddressInfo(addressInfo);
            addressView.showAddress();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 carries the chosen address in the "data" extra; this branch uses the
        // addressView created by onAddressSelected.
        if (3 == requestCode) {//选择地址
            if (data != null) {
                addressInfo = (AddressInfo) data.getSerializableExtra("data");
                LoopLogger.info("地址：" + addressInfo.toString());
                addressView.setAddressInfo(addressInfo);
                addressView.showAddress();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onPayError(String msg) {
        ToastUtils.showToast(msg);
        // The password dialog may never have been built, because only wallet-only payment creates
        // it.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }

    public void onPayProgress(boolean loading, String msg) {
        // When the password dialog exists, progress and messages go into it; otherwise the message
        // becomes a toast.
        if (passwordDialog != null) {
            passwordDialog.showError(loading, msg);
        } else {
            ToastUtils.showToast(msg);
            if (passwordDialog != null) {
                passwordDialog.dismiss();
            }
        }
    }

    /**
     * 支付结果
     */
    public void onPayResult(EventMessage result) {
        dismissLoadingDialog();
        // Only WeChat payments are reported here; a result code of -1 counts as failure and any
        // other code as success.
        if ("wxpay".equals(payType)){
            TrackUtil.reportEventWithPayState(statisticsEvent,UserPrefs.getRoleId(),UserPrefs.getRegionAgent(),-1 == result.getCode()?"wx_pay_fail":"wx_pay_success");
        }
        // The result carries the order type, the order number in its message and the goods card id
        // in its extra before the result screen opens; finish closes this screen.
        result.setGoodsType(orderType);
        result.setMsg(orderNo);
        result.setExtra(goodsDetail.getOidCardId());
        LoopLogger.info("商品id：" + goodsDetail.getOidCardId());
        BuyResultActivity.Companion.start(this, result);
        finish();
    }

    /**
     * The extra keys here must stay in step with the ones initData reads.
     */
    public static void start(Context context, GoodsDetail goodsDetail, int type) {
        Intent intent = new Intent(context, BuyGoodsActivity.class);
        intent.putExtra("key", goodsDetail);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * ViewBinding attaches these two click handlers through debouncing listeners.
     */
    @OnClick({R.id.act_buy_goods_coupon,
            R.id.act_buy_goods_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_buy_goods_back:
                finish();
                break;
            case R.id.act_buy_goods_coupon:
                showCouponDialog();
                break;
            default:
                break;
        }

    }


    /**
     * These static getters return fields of the given activity; the password dialog's listener
     * uses them to reach the outer activity's state.
     */
    public static int getCouponType(BuyGoodsActivity activity) {
        return activity.couponType;
    }

    public static BaseOrderGoodsView getGoodsOrderView(BuyGoodsActivity activity) {
        return activity.goodsOrderView;
    }

    public static int getOrderType(BuyGoodsActivity activity) {
        return activity.orderType;
    }

    public static GoodsDetail getGoodsDetail(BuyGoodsActivity activity) {
        return activity.goodsDetail;
    }

    public static BuyGoodsPresenter getPresenter(BuyGoodsActivity activity) {
        return activity.getP();
    }

}
