package app.ui.order.detail;

import com.solravo.app.model.order.OrderDetailInfo;
import com.solravo.app.model.order.PayResultInfo;
import com.solravo.app.ui.order.detail.OrderInfoActivity;
import com.solravo.app.utils.EventMessage;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.c;
import k.c.a.j.j_2;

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
     * Requests a payment and starts the payment launcher with the returned data. The loading
     * dialog is dismissed on both success and failure.
     */
    public void submitPayment(String orderId, int payType, int balance, String remark, int payMethod, String pwd, String couponId) {
        ApiClient.b()
                .a(orderId, payType, balance, remark, payMethod, pwd, couponId)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<PayResultInfo>() {
                    @Override
                    public void b(PayResultInfo resultInfo) {
                        if (c() == null) {
                            return;
                        }
                        c().dismissLoadingDialog();
                        // The trade number and pay type are stored on the view before the launcher
                        // runs.
                        c().payOrderId = resultInfo.getOut_trade_no();
                        c().payType = resultInfo.getPay_type();
                        // Every pay type other than "wxpay" takes the Alipay branch, which reads
                        // getAlipay_order() from the returned data.
                        if ("wxpay".equals(resultInfo.getPay_type())){
                        PayLauncher.a(resultInfo.getData());
                        }else
                        PayLauncher.a(c(),resultInfo.getData().getAlipay_order());
                    }

                    @Override
                    public void a(a e) {
                        if (c() == null) {
                            return;
                        }
                        // The error text is toasted before the view is touched.
                        ToastUtils.showToast(e.b());
                        c().dismissLoadingDialog();
                    }
                });
    }

    /**
     * The outcome goes to onEventMessage2 with code 0 for success and -1 for failure. Both
     * callbacks share one EventMessage instance.
     */
    public void submitEvaluation(String orderId, String content) {
        // When NetworkUtils.isUnsupportedNetwork is true, this returns without any callback
        // reaching the view.
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }
        EventMessage eventMessage = new EventMessage();
        ApiClient.b()
                .k(orderId, content)
                .a(c().d())
                .a(j_2.f())
                .a(j_2.i())
                .a(new b<c>(d()) {
                    @Override
                    public void b(c response) {
                        if (c() == null) {
                            return;
                        }
                        eventMessage.setCode(0);
                        c().onEventMessage2(eventMessage);
                    }

                    @Override
                    public void a(a e) {
                        if (OrderPayPresenter.this.b()) {
                            eventMessage.setCode(-1);
                            c().onEventMessage2(eventMessage);
                        }
                    }
                });
    }

    /**
     * On failure, the view only gets initTitleBar. No detail is shown.
     */
    public void loadOrderDetail(String orderId, int isVirtual) {
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }
        ApiClient.b()
                .a(orderId, isVirtual)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<OrderDetailInfo>(d()) {
                    @Override
                    public void b(OrderDetailInfo orderDetailInfo) {
                        if (OrderPayPresenter.this.b()) {
                            c().showOrderDetail(orderDetailInfo);
                        }
                    }

                    @Override
                    public void a(a e) {
                        if (OrderPayPresenter.this.b()) {
                            c().initTitleBar();
                        }
                    }
                });
    }

    /**
     * The result reaches the view only as a boolean through onConfirmReceive.
     */
    public void updatePayStatus(String orderId, int isVirtual) {
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }
        ApiClient.b()
                .b(orderId, isVirtual)
                .a(c().d())
                .a(j_2.f())
                .a(j_2.i())
                .a(new b<c>() {
                    @Override
                    public void b(c orderInfo) {
                        if (OrderPayPresenter.this.b()) {
                            c().onConfirmReceive(true);
                        }
                    }

                    @Override
                    public void a(a e) {
                        if (OrderPayPresenter.this.b()) {
                            c().onConfirmReceive(false);
                        }
                    }
                });
    }

    /**
     * Failures are ignored. On success, the view reloads the order.
     */
    public void refreshOrderAfterAction(int confirmCancel, String orderId) {
        ApiClient.b()
                .a(confirmCancel, orderId)
                .a(c().d())
                .a(j_2.f())
                .a(j_2.i())
                .a(new b<c>(d()) {
                    @Override
                    public void b(c response) {
                        if (OrderPayPresenter.this.b()) {
                            c().reloadOrder();
                        }
                    }

                    @Override
                    public void a(a e) {

                    }
                });
    }
}
