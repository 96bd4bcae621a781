/*
 * Shows a checkout screen for cart items passed in the launching intent: it sums their price,
 * lists them under an address header and asks ShopCarBuyPresenter for the address list. Paying
 * first checks for an address, then sends the items and address to createOrder. Payment runs
 * through a channel dialog: a balance-only choice goes through a password dialog, and any other
 * choice calls payOrder directly. A "pay_result" event triggers a result query, a "buy_complete"
 * event closes the screen, and a finished or closed payment opens BuyResultActivity and finishes.
 */
package com.solravo.app.ui.order.sureorder.shopcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solravo.app.R;
import com.solravo.app.adapter.shopcar.ShopCarBuyAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.model.order.CreateOrderInfo;
import com.solravo.app.model.order.ShopCarGoods;
import com.solravo.app.ui.anyview.order.ShowAddressView;
import com.solravo.app.ui.my.psw.SetPayPswActivity;
import com.solravo.app.ui.order.sureorder.BuyResultActivity;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.PasswordView;

import app.ui.order.CouponDialog;
import app.ui.order.sureorder.shopcar.ShopCarBuyPresenter;
import app.ui.GridSpacingDecoration2;
import app.ui.MessageDialog;
import app.ui.dialog.PasswordInputDialog;
import app.ui.dialog.PayChannelDialog;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.LoopLogger;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.ToastUtils;
import app.util.TrackUtil;
import app.util.UserPrefs;
import app.util.crypto.AESUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.greenrobot.eventbus.EventBus;

public class ShopCarBuyGoodsActivity extends BaseActivity<ShopCarBuyPresenter> {

    @BindView(R.id.act_buy_goods_price)
    public TextView mPayPriceTv;
    @BindView(R.id.act_buy_goods_ll)
    public LinearLayout parentView;
    @BindView(R.id.act_buy_goods_rcy)
    public RecyclerView mRcy;
    /**
     * Filled from the intent extra in initData and handed to the adapter; submitOrder reads the
     * adapter's data, not this field.
     */
    public ArrayList<ShopCarGoods> goodsList;
    public ShopCarBuyAdapter goodsAdapter;


    public PayChannelDialog payTypeDialog;
    public PasswordInputDialog pswDialog;
    public ShowAddressView addressView;
    public AddressInfo addressInfo;

    // 余额 x元
    public String remainMoney;

    public CreateOrderInfo createOrderInfo;// 创建订单
    /**
     * Kept as decimal text and summed with AppUtils. It starts at "0" so the first addScaled has a
     * base, and it is reused as the pay dialog title and in the balance comparison.
     */
    public String totalPrice = "0";// 商品金额
    public String orderNo;
    /**
     * Used only by the pay_result query; an empty value makes that query stop with an error.
     */
    public String payOrderNo;

    public int flag = 0;
    /**
     * Passed to BuyResultActivity as the goods type on every result.
     */
    public int resultType = 3;
    /**
     * Sent as the balance argument of payOrder on the password path.
     */
    public String payWay;
    public int pageIndex = 1;

    /**
     * Tracking source passed to every TrackUtil report in this class.
     */
    public String trackSource = "";
    /**
     * Compared with "wxpay" to decide on WeChat tracking, and sent with the pay_result query.
     */
    public String payMethod = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_buy_goods_shop_car_1;
    }

    @Override
    public ShopCarBuyPresenter createPresenter() {
        return new ShopCarBuyPresenter(App.currentUser);
    }

    /**
     * The list is passed under the extra key "key", which initData reads back and loops over
     * directly, so callers must pass a non-null list.
     */
    public static void start(Context context, ArrayList<ShopCarGoods> list) {
        Intent intent = new Intent(context, ShopCarBuyGoodsActivity.class);
        intent.putParcelableArrayListExtra("key", list);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        goodsList = getIntent().getParcelableArrayListExtra("key");

        // 初始化列表
        initRecycler();
        int num = 0;
        // Example: items at "12.50" × 2 and "3" × 1 give num 3 and a total equal to 28 through
        // AppUtils' string arithmetic.
        for (ShopCarGoods goods : goodsList) {
            totalPrice = AppUtils.addScaled(totalPrice, AppUtils.multiply(goods.getSale_price(), goods.getNum()));
            num += goods.getNum();
        }
        String strPrice = "共" + num + "件" + " 合计¥" + totalPrice;
        // For "共3件 合计¥28" the ¥ is at index 6, so the first range (6 to the end) takes the color
        // and the second range (6 to 7) covers only the ¥ sign.
        int index = strPrice.indexOf("¥");
        mPayPriceTv.setText(SpanUtils.colorAndShrinkSpans(strPrice, R.color.color_ff5100, index, strPrice.length(), index, index + 1));
        // setAddress dismisses the loading dialog shown here.
        showLoadingDialog();
        getPresenter().loadAddressList();
    }


    private void initRecycler() {
        // 初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stack-from-end pins the content to the bottom; the scrollToPosition(0) call at the end
        // then brings the address header into view.
        layoutManager.setStackFromEnd(true);
        mRcy.setLayoutManager(layoutManager);
        mRcy.setItemAnimator(new DefaultItemAnimator());
        mRcy.addItemDecoration(new GridSpacingDecoration2(0, DensityUtils.dpToPxSystem(10.0F), false));
        goodsAdapter = new ShopCarBuyAdapter(goodsList);
        // 地址头部
        addressView = new ShowAddressView(this);
        goodsAdapter.addHeaderView(addressView);
        goodsAdapter.bindToRecyclerView(mRcy);
        mRcy.scrollToPosition(0);
    }

    private boolean isKeyboardShowing() {
        // Any gap between the decor height and the visible frame's bottom counts as showing: 2000
        // against 1200 leaves 800 covered and returns true, while equal values return false.
        int keyHeight = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int displayHeight = r.bottom;
        return keyHeight - displayHeight != 0;
    }

    private void showCouponDialog() {
        CouponDialog dialog = new CouponDialog(this);
        // The selection callback is empty, so choosing a coupon changes no state here.
        dialog.setSelectListener((index, selected) -> {});
        dialog.show();
    }

    /**
     * 通知购物车刷新数据
     */
    public void notifyShopCarData() {
        EventMessage message = new EventMessage();
        message.setEventType("notify_shop_car_data");
        // Posted sticky so a subscriber that registers after this call still receives the latest
        // such message.
        EventBus.getDefault().postSticky(message);
        LoopLogger.info("已通知刷新购物车数据");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择地址返回
        if (3 == requestCode && data != null) {
            addressInfo = (AddressInfo) data.getSerializableExtra("data");
            addressView.setAddressInfo(addressInfo);
            addressView.showAddress();
            String json = JSON.toJSON(addressInfo).toString();
            // The chosen address is saved as JSON under "address", replacing any earlier value.
            SharedPref.getInstance(this).putString("address", json);
        }
    }

    @OnClick({R.id.act_buy_goods_pay, R.id.act_buy_goods_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_buy_goods_pay:// 支付
                // The double-click check runs before the address check, so a rapid second tap only
                // shows a toast.
                if (AppUtils.isDoubleClick()) {
                    ToastUtils.showToast("请勿重复点击");
                    return;
                }
                if (addressInfo == null) {
                    // A missing address is reported to tracking as "empty_address" before the
                    // error is shown.
                    TrackUtil.reportEventWithPayState(trackSource, UserPrefs.getRoleId(), UserPrefs.getRegionAgent(), "empty_address");
                    showError("请添加地址");
                    return;
                }
                showLoadingDialog();
                submitOrder();
                break;
            case R.id.act_buy_goods_back:
                finish();
                break;
        }
    }

    private void submitOrder() {
        // Each entry sends only product_id and note, for example [{"product_id":..,"note":""}]; a
        // null or empty note becomes "", and the quantity is not part of the array.
        List<ShopCarGoods> tempList = goodsAdapter.getData();
        JSONArray array = new JSONArray();
        for (ShopCarGoods goods : tempList) {
            JSONObject obj = new JSONObject();
            obj.put("product_id", goods.getProduct_id());
            obj.put("note", TextUtils.isEmpty(goods.getNotes()) ? "" : goods.getNotes());
            array.add(obj);
        }
        LoopLogger.info("JSON; " + array.toJSONString());

        // addressInfo is non-null here because onClick checks it first. The region text is the
        // province, city and county names joined without separators and sent next to their codes.
        getPresenter().createOrder(array.toJSONString(), addressInfo.getUserName(), addressInfo.getProvinceCode(),
                addressInfo.getCityCode(), addressInfo.getCountyCode(), addressInfo.getProvinceName() + addressInfo.getCityName() + addressInfo.getCountyName(),
                addressInfo.getMobile(), addressInfo.getAddress());
    }

    public void setAddress(AddressInfo info) {
        dismissLoadingDialog();
        addressInfo = info;
        // info is stored whatever its id, but the header shows it only when both it and its id are
        // non-null; a null info keeps the pay button asking for an address.
        if (addressInfo != null && addressInfo.getId() != null) {
            addressView.setAddressInfo(addressInfo);
            addressView.showAddress();
        }
    }


    @Override
    public void onEventMessage(EventMessage msg) {
        super.onEventMessage(msg);
        if ("buy_complete".equals(msg.getEventType())) {
            finish();
        } else if ("pay_result".equals(msg.getEventType())) {
            // Without a payment order number there is nothing to query, so it stops with an error
            // before any loading dialog is shown.
            if (TextUtils.isEmpty(payOrderNo)) {
                showError("订单状态异常");
                return;
            }
            showLoadingDialog();
            getPresenter().queryPayResult(payOrderNo, payMethod);
        }
    }

    /**
     * 显示支付对话框
     *
     * @param info 余额信息
     */
    public void showPayDialog(MyRemainMoneyInfo info) {
        remainMoney = info.getMoney();
        // The dialog and its listener are built once; balance, title and selectability are
        // refreshed on every call.
        if (payTypeDialog == null) {
            payTypeDialog = new PayChannelDialog(this);
            payTypeDialog.setCanceledOnTouchOutside(false);
            payTypeDialog.setListener((isBalance, isWechat, isAlipPay, isClose) -> {
                // Closing counts as a failed payment: code -1 goes through onPayResult, which
                // opens the result screen and finishes this one.
                if (isClose) {// 关闭
                    EventMessage eventMessage = new EventMessage();
                    eventMessage.setCode(-1);
                    onPayResult(eventMessage);
                    return;
                }
                if (isBalance == 0 && isWechat == 0 && isAlipPay == 0) {// 没有选择
                    ToastUtils.showToast("请选择支付方式");
                    return;
                }
                // Balance alone needs a pay password. Without one, the prompt to set it appears
                // and the channel dialog stays open; with one, this dialog closes and the password
                // dialog takes over.
                if (isBalance == 1 && isWechat == 0 && isAlipPay == 0) {// 余额支付
                    if (!UserPrefs.isWithdrawPassSet()) {// 未设置支付密码
                        showSetPayPswTip();
                    } else {
                        payTypeDialog.dismiss();
                        showPasswordDialog();
                    }
                } else {
                    showLoadingDialog();
                    // Any other selection pays at once with the WeChat and Alipay flags and an
                    // empty password. The balance amount is sent only when balance is also ticked,
                    // otherwise "0". orderNo and createOrderInfo must already be set.
                    getPresenter().payOrder(orderNo, isWechat, isAlipPay, isBalance == 1 ? remainMoney : "0", createOrderInfo.getVip_order_type(), "");
                    payTypeDialog.dismiss();
                }
            });
        }
        payTypeDialog.setBalance(info.getMoney());
        payTypeDialog.setTitle("¥" + totalPrice);
        // setSelectable gets true only when the balance is at least the total: balance "50"
        // against total "28" gives true, and "20" against "28" gives false.
        payTypeDialog.setSelectable(AppUtils.isGreaterOrEqual(info.getMoney(), totalPrice));
        payTypeDialog.show();
    }

    /**
     * 显示余额密码输入框
     */
    public void showPasswordDialog() {
        // Created once so the listener is attached once; later calls only show it again.
        if (pswDialog == null) {
            pswDialog = new PasswordInputDialog(context);
            pswDialog.setInputListener(new PasswordView.TextChangedListener() {
                @Override
                public void onTextChanged(CharSequence psw) {

                }

                @Override
                public void onInputComplete(CharSequence psw) {
                    showLoadingDialog();
                    // Runs when the password is complete. The WeChat and Alipay flags are 0, the
                    // balance argument is payWay, and the password is passed through
                    // AESUtils.encryptRsaWithRetry before it goes to the presenter.
                    getPresenter().payOrder(orderNo, 0, 0, payWay, createOrderInfo.getVip_order_type(), AESUtils.encryptRsaWithRetry(psw.toString()));
                }
            });
        }
        pswDialog.show();
    }

    /**
     * 更新密码输入状态
     */
    public void updatePswState(boolean state, String msg) {
        // While a password dialog exists the error is shown inside it; otherwise only a toast
        // appears.
        if (pswDialog != null) {
            pswDialog.showError(state, msg);
        } else {
            ToastUtils.showToast(msg);
            if (pswDialog != null) {
                pswDialog.dismiss();
            }
        }
    }

    /**
     * 未设置支付密码，提示去设置
     */
    public void showSetPayPswTip() {
        showTitledConfirmDialog(ResourceUtils.getString(R.string.my_tip), "为确保余额资金安全，请先设置东方元支付密码", "马上设置", "取消", new MessageDialog.ConfirmListener() {
            @Override
            public boolean cancel() {
                return false;
            }

            @Override
            public void onConfirm() {
                // Confirm only starts SetPayPswActivity.
                SetPayPswActivity.start(ShopCarBuyGoodsActivity.this);
            }
        });
    }

    public void onPayResult(EventMessage msg) {
        dismissLoadingDialog();
        // Only WeChat payments are tracked: wx_pay_fail when the code is -1, wx_pay_success
        // otherwise.
        if ("wxpay".equals(payMethod)) {
            TrackUtil.reportEventWithPayState(trackSource, UserPrefs.getRoleId(), UserPrefs.getRegionAgent(), -1 == msg.getCode() ? "wx_pay_fail" : "wx_pay_success");
        }
        // The incoming message is reused as the result payload: its goods type comes from
        // resultType and its text is set to the order number.
        msg.setGoodsType(resultType);
        msg.setMsg(orderNo);
        BuyResultActivity.Companion.start(this, msg);
        finish();
    }

    public void onPayError(String err) {
        ToastUtils.showToast(err);
        // After the toast, the password dialog is closed if it was ever created.
        if (pswDialog != null) {
            pswDialog.dismiss();
        }
    }

    /**
     * Only an EditText can return true, and only when the touch falls outside its window
     * rectangle. The checks are strict, so edges count as outside: a field at (100,200) sized
     * 300×50 contains x 150, y 220, while x 100 is outside.
     */
    public boolean isTouchOutsideEditText(View vew, MotionEvent event) {
        if (vew == null) {
            return false;
        }
        if (vew instanceof EditText) {
            int[] location = {0, 0};
            vew.getLocationInWindow(location);
            int left = location[0], top = location[1], right = left + vew.getWidth(), bottom = top + vew.getHeight();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
