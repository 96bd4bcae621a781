/*
 * Drives the order-detail screen: loading the order, starting payment, querying the payment
 * result, confirming receipt and cancelling, each with one ApiClient request. Every request is
 * bound to the view's lifecycle and run through RxSchedulers.io() or ioRaw() and then main().
 * Calls whose result is a plain RequestResponse use ioRaw(), and typed results use io(). Each
 * method reads getV() while building its chain, so a view must be attached at call time. The
 * callbacks recheck the view because the reply may arrive after it is gone.
 */
package app.ui.order.detail;

import com.solravo.app.model.order.OrderDetailInfo;
import com.solravo.app.model.order.PayResultInfo;
import com.solravo.app.ui.order.detail.OrderInfoActivity;
import com.solravo.app.utils.EventMessage;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.crypto.error.RequestResponse;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.pay.PayLauncher;
import app.util.NetworkUtils;
import app.util.ToastUtils;

public class OrderPayPresenter extends AppPresenter<OrderInfoActivity> {
    public OrderPayPresenter(PresenterContext context) {
        super(context);
    }


    /**
     * Sends one payment request carrying the WeChat and Alipay flags, balance amount, order type,
     * encrypted password and deduction amount as given. The reply's trade number and pay type are
     * stored on the view's payOrderId and payType fields before a payment app is launched.
     */
    public void submitPayment(String orderId, int wechatFlag, int alipayFlag, String balanceAmount, int orderType, String encryptedPassword, String deductionAmount) {
        ApiClient.getInstance()
                .payMultiple(orderId, wechatFlag, alipayFlag, balanceAmount, orderType, encryptedPassword, deductionAmount)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<PayResultInfo>() {
                    @Override
                    public void onSuccess(PayResultInfo resultInfo) {
                        if (getV() == null) {
                            return;
                        }
                        getV().dismissLoadingDialog();
                        getV().payOrderId = resultInfo.getOut_trade_no();
                        getV().payType = resultInfo.getPay_type();
                        // Only the exact string "wxpay" goes to the WeChat launcher, with the
                        // whole data object. Any other pay type, null included, goes to Alipay
                        // with the data's alipay_order.
                        if ("wxpay".equals(resultInfo.getPay_type())){
                        PayLauncher.payByWechat(resultInfo.getData());
                        }else
                        PayLauncher.payByAlipay(getV(),resultInfo.getData().getAlipay_order());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        ToastUtils.showToast(e.getErrorMessage());
                        getV().dismissLoadingDialog();
                    }
                });
    }

    /**
     * The outcome goes to onPayQueryResult with code 0 for success and -1 for failure. Both
     * callbacks share one EventMessage instance.
     */
    public void queryPayResult(String orderNo, String payType) {
        // On an unsupported network the method returns without calling the view, so
        // onPayQueryResult is not invoked for this call.
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        EventMessage eventMessage = new EventMessage();
        ApiClient.getInstance()
                .queryOrder(orderNo, payType)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(RequestResponse response) {
                        if (getV() == null) {
                            return;
                        }
                        // Code 0 only means the query request succeeded. The response body is not
                        // inspected.
                        eventMessage.setCode(0);
                        getV().onPayQueryResult(eventMessage);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (OrderPayPresenter.this.hasV()) {
                            eventMessage.setCode(-1);
                            getV().onPayQueryResult(eventMessage);
                        }
                    }
                });
    }

    /**
     * On failure, the view only gets closeOnLoadError. No detail is shown.
     */
    public void loadOrderDetail(String orderId, int isVirtual) {
        // Returns silently on an unsupported network. The view then gets neither showOrderDetail
        // nor closeOnLoadError.
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        ApiClient.getInstance()
                .getOrderDetail(orderId, isVirtual)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<OrderDetailInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(OrderDetailInfo orderDetailInfo) {
                        if (OrderPayPresenter.this.hasV()) {
                            getV().showOrderDetail(orderDetailInfo);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (OrderPayPresenter.this.hasV()) {
                            getV().closeOnLoadError();
                        }
                    }
                });
    }

    /**
     * Reports the outcome to onConfirmReceive as true on success and false on any failure. Nothing
     * is sent to the view on an unsupported network.
     */
    public void confirmReceipt(String orderId, int orderType) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        ApiClient.getInstance()
                .confirmOrder(orderId, orderType)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>() {
                    @Override
                    public void onSuccess(RequestResponse orderInfo) {
                        if (OrderPayPresenter.this.hasV()) {
                            getV().onConfirmReceive(true);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (OrderPayPresenter.this.hasV()) {
                            getV().onConfirmReceive(false);
                        }
                    }
                });
    }

    /**
     * Cancels the order. Failures are ignored. On success, the view reloads the order.
     */
    public void cancelOrder(int orderType, String orderId) {
        // Unlike the other requests here, no network check runs before this call.
        ApiClient.getInstance()
                .cancelOrder(orderType, orderId)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(RequestResponse response) {
                        if (OrderPayPresenter.this.hasV()) {
                            getV().reloadOrder();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }
}
