/*
 * Runs the buy-goods screen's network calls: it creates an order, reads the account balance,
 * submits a payment and checks the payment result, and it hands each outcome to the attached
 * BuyGoodsActivity. State passes both ways through public fields on the view. createOrder stores
 * the order id and amount there, and payOrder stores the trade number and pay type that the server
 * returns. Every request is bound to the view's lifecycle and passes through RxSchedulers.main()
 * before its callbacks run. A 6001 payment error leads into loadYoumiBalance, and that method
 * closes the screen if the reload fails.
 */
package app.order.buygoods;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solravo.app.R;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.model.order.CreateOrderInfo;
import com.solravo.app.model.order.PayResultInfo;
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity;
import com.solravo.app.utils.EventMessage;

import java.util.LinkedHashMap;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.pay.PayLauncher;
import app.util.LoopLogger;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;
import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.crypto.error.RequestResponse;
import app.net.RxSchedulers;
import okhttp3.RequestBody;

@Deprecated
public class BuyGoodsPresenter extends AppPresenter<BuyGoodsActivity> {

    public BuyGoodsPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * Sends the order as a JSON body and then requests the balance. The screen receives only the
     * balance result, with the Youmi flag off, and showPayChannelDialog runs after it.
     */
    public void createOrder(String product_id, String consignee, String area_id,
                            String area_id2, String area_id3,String area_name, String mobile, String address, String note, int num) {
        // When NetworkUtils reports the network as unsupported, the method returns before any
        // request is made, so neither callback below runs and no dialog is dismissed here.
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        // LinkedHashMap keeps insertion order, so the JSON body and the log line list the fields
        // in the order they are put here; num is an int and serializes as a JSON number, not a
        // string.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("product_id", product_id);
        map.put("consignee", consignee);
        map.put("area_id", area_id);
        map.put("area_id2",area_id2);
        map.put("area_id3",area_id3);
        map.put("area_name", area_name);
        map.put("mobile", mobile);
        map.put("address", address);
        map.put("note", note);
        map.put("num", num);
        LoopLogger.info("参数:"+map.toString());
        RequestBody requestBody = RequestBody.create(ApiClient.mediaType, JSON.toJSONString(map));
        // flatMap chains the two requests: the balance request starts only after createOrder
        // succeeds, and an error in either stage reaches the single observer below.
        ApiClient.getApiService().createOrder(requestBody)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .flatMap((CreateOrderInfo createOrderInfo) -> {
                    // The order id and amount are written only while a view is attached, but the
                    // balance request is made either way.
                    if (hasV()) {
                        getV().orderNo = createOrderInfo.getId();
                        getV().youmiPayMoney = createOrderInfo.getAmount_paid();
                    }
                    return ApiClient.getApiService().getMoneyAgent();
                })
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyRemainMoneyInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(MyRemainMoneyInfo result) {
                        if (BuyGoodsPresenter.this.hasV()) {
                            getV().dismissLoadingDialog();
                            result.setShowYoumi(false);
                            getV().onRemainMoneyLoaded(result);
                            getV().showPayChannelDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure this method only closes the dialog and shows no toast itself,
                        // unlike loadDefaultAddress and payOrder.
                        if (BuyGoodsPresenter.this.hasV()) {
                            getV().dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * 加载默认地址
     */
    public void loadDefaultAddress() {
        ApiClient.getApiService().selectAddress()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<AddressInfo>() {
                    @Override
                    public void onSuccess(AddressInfo result) {
                        getV().onAddressSelected(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().dismissLoadingDialog();
                        // The toast is skipped when the server message is empty, but the loading
                        // dialog is closed in either case.
                        if (!TextUtils.isEmpty(e.getErrorMessage()))
                            ToastUtils.showToast(e.getErrorMessage());
                    }
                });
    }

    /**
     * 加载余额
     */
    public void loadRemainMoney() {
        ApiClient.getApiService().getMoneyAgent()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyRemainMoneyInfo>() {
                    @Override
                    public void onSuccess(MyRemainMoneyInfo result) {

                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getErrorMessage());
                    }
                });
    }

    /**
     * 加载优米币余额
     */
    public void loadYoumiBalance() {
        // Uses the same balance endpoint as createOrder but sets the Youmi flag to true. payOrder
        // also calls it after a 6001 error.
        ApiClient.getApiService().getMoneyAgent()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyRemainMoneyInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(MyRemainMoneyInfo result) {
                        if (BuyGoodsPresenter.this.hasV()) {
                            getV().dismissLoadingDialog();
                            result.setShowYoumi(true);
                            getV().onRemainMoneyLoaded(result);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failure here ends the screen: the dialog is closed, a fixed message is
                        // toasted and the activity is finished.
                        if (BuyGoodsPresenter.this.hasV()) {
                            getV().dismissLoadingDialog();
                            ToastUtils.showToast("优米数量获取失败 请稍后再试");
                            getV().finish();
                        }
                    }
                });
    }

    /**
     * Sends the per-channel amounts named in the parameters in one request. The deduction amount
     * goes out as a String, while the WeChat and Alipay amounts stay ints. The pay_type in the
     * result decides how the payment completes.
     */
    public void payOrder(String id, int wxpay_money, int alipay_money, String remain_money, int orderType, String pay_pass, int deduction_remain_money) {
        // pay_pass is left out of this log line; the other arguments are all logged.
        LoopLogger.info("支付金额: \nid:" + id + " \nwx:" + wxpay_money + " \nali:" + alipay_money + " \naccount:" + remain_money + " \norderType:" + orderType + " \ndeduction_account:" + deduction_remain_money);
        ApiClient.getApiService()
                .payMultiple(id, wxpay_money, alipay_money, remain_money, orderType, pay_pass, String.valueOf(deduction_remain_money))
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<PayResultInfo>() {
                    @Override
                    public void onSuccess(PayResultInfo result) {
                        if (getV() == null) return;
                        // For accountpay no external payment is launched: the view gets a code 0
                        // result at once, and the loading dialog is not dismissed in this branch.
                        if ("accountpay".equals(result.getPay_type())) {
                            EventMessage msg = new EventMessage();
                            msg.setCode(0);
                            getV().onPayResult(msg);
                        } else {
                            getV().dismissLoadingDialog();
                            // The trade number and pay type are stored on the view before the
                            // external payment starts.
                            getV().payOrderNo = result.getOut_trade_no();
                            getV().payType = result.getPay_type();
                            // Any pay_type other than wxpay, including null, goes to Alipay, which
                            // is given only alipay_order from the data, while WeChat receives the
                            // whole data object.
                            if ("wxpay".equals(result.getPay_type())) {
                                PayLauncher.payByWechat(result.getData());
                            } else {
                                PayLauncher.payByAlipay(getV(), result.getData().getAlipay_order());
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The server message is toasted before the getV() null check, so it shows in
                        // every case.
                        if (!TextUtils.isEmpty(e.getErrorMessage())) {
                            ToastUtils.showToast(e.getErrorMessage());
                        }
                        if (getV() == null) return;
                        getV().dismissLoadingDialog();
                        // The error code picks the outcome. 4003 reports R.string.psw_error
                        // through onPayProgress(true, ...), and 4004 reports R.string.balance_poor
                        // through onPayError. 6001 shows the server message and reloads the Youmi
                        // balance. Any other code reports progress false and then a code -1
                        // result.
                        if (e.getCode() == 4003) {
                            getV().onPayProgress(true, ResourceUtils.getString(R.string.psw_error));
                        } else if (e.getCode() == 4004) {
                            getV().onPayError(ResourceUtils.getString(R.string.balance_poor));
                        } else if (e.getCode() == 6001) {
                            getV().onPayError(e.getErrorMessage());
                            // The dialog is reopened before loadYoumiBalance because both of that
                            // method's callbacks dismiss it.
                            getV().showLoadingDialog();
                            loadYoumiBalance();
                        } else {
                            getV().onPayProgress(false, "");
                            EventMessage msg = new EventMessage();
                            msg.setCode(-1);
                            getV().onPayResult(msg);
                        }
                    }
                });
    }

    /**
     * Reports only success or failure. Any successful response becomes code 0 and any error
     * becomes code -1; the response body is never inspected.
     */
    public void queryPayResult(String orderNo, String payType) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        // The message is created before the request and filled in by whichever callback runs.
        final EventMessage msg = new EventMessage();
        ApiClient.getApiService().queryOrder(orderNo, payType)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(RequestResponse result) {
                        if (getV() == null) return;
                        msg.setCode(0);
                        getV().onPayResult(msg);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        msg.setCode(-1);
                        getV().onPayResult(msg);
                    }
                });
    }
}
