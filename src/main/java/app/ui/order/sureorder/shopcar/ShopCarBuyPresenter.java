/*
 * Drives the cart checkout screen: creating an order from the cart, fetching the account balance
 * for a pay dialog, loading the address, starting payment and checking its result. createOrder
 * chains two requests and writes the new order onto the view's fields between them, so the pay
 * dialog opens only once both succeed. Payment outcomes reach the view through onPayResult as an
 * EventMessage whose code is 0 for success and -1 for failure, sent from either payOrder or
 * queryPayResult. Every request is bound to the view's lifecycle and needs a view attached when
 * the method is called.
 */
package app.ui.order.sureorder.shopcar;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solravo.app.R;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.model.order.PayResultInfo;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarBuyGoodsActivity;
import com.solravo.app.utils.EventMessage;

import java.util.LinkedHashMap;
import java.util.Map;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.crypto.error.RequestResponse;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.pay.PayLauncher;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;

import okhttp3.RequestBody;

public class ShopCarBuyPresenter extends AppPresenter<ShopCarBuyGoodsActivity> {
    public ShopCarBuyPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * The address fields are sent alongside the cart json. LinkedHashMap keeps keys in insertion
     * order, so the JSON body lists them in the order they are put below.
     */
    public void createOrder(String json,String name,String areaId,String city,String county,String areaInfo,String mobile,String address) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        Map<String,String> params=new LinkedHashMap<>();
        params.put("json",json);
        params.put("consignee",name);
        params.put("area_id",areaId);
        params.put("area_id2",city);
        params.put("area_id3",county);
        params.put("area_name",areaInfo);
        params.put("mobile",mobile);
        params.put("address",address);
        RequestBody body = RequestBody.create(ApiClient.mediaType, JSON.toJSONString(params));
        ApiClient.getInstance()
                .createOrderFromCart(body)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .flatMap(orderInfo -> {
                    if (hasV()) {
                        getV().orderNo = orderInfo.getId();
                        getV().payWay = orderInfo.getAmount_paid();
                        getV().createOrderInfo = orderInfo;
                        getV().notifyShopCarData();
                    }
                    // The returned balance request becomes the stream the observer below receives,
                    // so info in onSuccess is the balance, not the order.
                    return ApiClient.getInstance().getMoneyAgent();
                })
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyRemainMoneyInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(MyRemainMoneyInfo info) {
                        if (ShopCarBuyPresenter.this.hasV()) {
                            getV().dismissLoadingDialog();
                            getV().showPayDialog(info);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (ShopCarBuyPresenter.this.hasV()) {
                            getV().dismissLoadingDialog();
                        }
                    }
                });
    }

    public void loadAddressList() {
        ApiClient.getInstance()
                .selectAddress()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<AddressInfo>() {
                    @Override
                    public void onSuccess(AddressInfo addressInfos) {
                        getV().setAddress(addressInfos);
                    }

                    // On failure the loading dialog is closed, and the server message is toasted
                    // only when it is non-empty.
                    @Override
                    public void onError(ApiException e) {
                        getV().dismissLoadingDialog();
                        if (!TextUtils.isEmpty(e.getErrorMessage())) {
                            ToastUtils.showToast(e.getErrorMessage());
                        }
                    }
                });
    }

    public void loadRemainMoney() {
        ApiClient.getInstance()
                .getMoneyAgent()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyRemainMoneyInfo>() {
                    @Override
                    public void onSuccess(MyRemainMoneyInfo info) {
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getErrorMessage());
                    }
                });
    }

    /**
     * Pays an existing order with the deduction amount fixed at "0". The other arguments go to
     * payMultiple unchanged.
     */
    public void payOrder(String orderNo,
                         int wechatFlag,
                         int alipayFlag,
                         String balanceAmount,
                         int orderType,
                         String encryptedPassword) {
        ApiClient.getInstance()
                .payMultiple(orderNo, wechatFlag, alipayFlag, balanceAmount, orderType, encryptedPassword, "0")
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<PayResultInfo>() {
                    @Override
                    public void onSuccess(PayResultInfo info) {
                        if (getV() == null) {
                            return;
                        }
                        // An "accountpay" reply reports success at once through onPayResult and
                        // launches no payment app. Any other type stores out_trade_no and pay_type
                        // on payOrderNo and payMethod, then launches WeChat for "wxpay" or Alipay
                        // otherwise.
                        if ("accountpay".equals(info.getPay_type())) {
                            EventMessage eventMessage = new EventMessage();
                            eventMessage.setCode(0);
                            getV().onPayResult(eventMessage);
                        } else {
                            getV().dismissLoadingDialog();
                            getV().payOrderNo = info.getOut_trade_no();
                            getV().payMethod = info.getPay_type();
                            if ("wxpay".equals(info.getPay_type())){
                            PayLauncher.payByWechat(info.getData());
                            }else
                            PayLauncher.payByAlipay(getV(),info.getData().getAlipay_order());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The toast comes before the view check, so the message shows even when no
                        // view is attached.
                        ToastUtils.showToast(e.getErrorMessage());
                        if (getV() == null) {
                            return;
                        }
                        getV().dismissLoadingDialog();
                        // The error code chooses the view update: 4003 sets the password state
                        // with the psw_error text, 4004 calls onPayError with the balance_poor
                        // text, and any other code clears the password state and sends a failure
                        // event. Example: code 4004 shows the balance message but never calls
                        // onPayResult.
                        if (e.getCode() == 4003) {
                            getV().updatePswState(true, ResourceUtils.getString(R.string.psw_error));
                        } else if (e.getCode() == 4004) {
                            getV().onPayError(ResourceUtils.getString(R.string.balance_poor));
                        } else {
                            getV().updatePswState(false, "");
                            EventMessage eventMessage = new EventMessage();
                            eventMessage.setCode(-1);
                            getV().onPayResult(eventMessage);
                        }
                    }
                });
    }

    /**
     * Reports to onPayResult. Code 0 means only that the query request itself succeeded, and an
     * unsupported network skips the call with no event sent.
     */
    public void queryPayResult(String orderNo, String payType) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        // One EventMessage serves both callbacks, and only its code differs.
        EventMessage eventMessage = new EventMessage();
        ApiClient.getInstance()
                .queryOrder(orderNo, payType)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(RequestResponse response) {
                        if (ShopCarBuyPresenter.this.hasV()) {
                            eventMessage.setCode(0);
                            getV().onPayResult(eventMessage);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (ShopCarBuyPresenter.this.hasV()) {
                            eventMessage.setCode(-1);
                            getV().onPayResult(eventMessage);
                        }
                    }
                });
    }
}
