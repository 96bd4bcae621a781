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

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.c;
import k.c.a.j.j_2;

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
     * Creates the order, then fetches the remaining balance in the same chain so the pay dialog
     * opens with it.
     */
    public void createOrder(String json,String name,String areaId,String city,String county,String areaInfo,String mobile,String address) {
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }
        // LinkedHashMap keeps the keys in insertion order in the JSON body. city is sent as
        // area_id2 and county as area_id3.
        Map<String,String> params=new LinkedHashMap<>();
        params.put("json",json);
        params.put("consignee",name);
        params.put("area_id",areaId);
        params.put("area_id2",city);
        params.put("area_id3",county);
        params.put("area_name",areaInfo);
        params.put("mobile",mobile);
        params.put("address",address);
        RequestBody body = RequestBody.create(ApiClient.b, JSON.toJSONString(params));
        ApiClient.b()
                .a(body)
                .a(c().d())
                .a(j_2.e())
                .o(orderInfo -> {
                    if (b()) {
                        c().orderNo = orderInfo.getId();
                        c().payWay = orderInfo.getAmount_paid();
                        c().createOrderInfo = orderInfo;
                        c().initTitleBar();
                    }
                    // The result type here becomes MyRemainMoneyInfo. The subscriber below sees
                    // the balance, not the created order.
                    return ApiClient.b().t();
                })
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<MyRemainMoneyInfo>(d()) {
                    @Override
                    public void b(MyRemainMoneyInfo info) {
                        if (ShopCarBuyPresenter.this.b()) {
                            c().dismissLoadingDialog();
                            c().showPayDialog(info);
                        }
                    }

                    @Override
                    public void a(a e) {
                        if (ShopCarBuyPresenter.this.b()) {
                            c().dismissLoadingDialog();
                        }
                    }
                });
    }

    public void loadAddressList() {
        ApiClient.b()
                .I()
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<AddressInfo>() {
                    @Override
                    public void b(AddressInfo addressInfos) {
                        c().setAddress(addressInfos);
                    }

                    @Override
                    public void a(a e) {
                        c().dismissLoadingDialog();
                        // Empty error messages are not toasted.
                        if (!TextUtils.isEmpty(e.b())) {
                            ToastUtils.showToast(e.b());
                        }
                    }
                });
    }

    /**
     * The balance is discarded on success. Only failures reach the user, as a toast.
     */
    public void loadRemainMoney() {
        ApiClient.b()
                .t()
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<MyRemainMoneyInfo>() {
                    @Override
                    public void b(MyRemainMoneyInfo info) {
                    }

                    @Override
                    public void a(a e) {
                        ToastUtils.showToast(e.b());
                    }
                });
    }

    /**
     * Pays without a coupon, because the coupon id is fixed to "0".
     */
    public void payOrder(String key,
                         int pay_type,
                         int payBalance,
                         String remark,
                         int payMethod,
                         String pwd) {
        ApiClient.b()
                .a(key, pay_type, payBalance, remark, payMethod, pwd, "0")
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<PayResultInfo>() {
                    @Override
                    public void b(PayResultInfo info) {
                        if (c() == null) {
                            return;
                        }
                        // "accountpay" needs no external launcher. Success goes straight to
                        // onPayResult with code 0, and the loading dialog is left as it is here.
                        if ("accountpay".equals(info.getPay_type())) {
                            EventMessage eventMessage = new EventMessage();
                            eventMessage.setCode(0);
                            c().onPayResult(eventMessage);
                        } else {
                            c().dismissLoadingDialog();
                            // The trade number and pay type are stored on the view before the
                            // launcher runs.
                            c().payOrderNo = info.getOut_trade_no();
                            c().payMethod = info.getPay_type();
                            if ("wxpay".equals(info.getPay_type())){
                            PayLauncher.a(info.getData());
                            }else
                            PayLauncher.a(c(),info.getData().getAlipay_order());
                        }
                    }

                    @Override
                    public void a(a e) {
                        // The toast is shown before the null check, so it appears even when the
                        // view is gone.
                        ToastUtils.showToast(e.b());
                        if (c() == null) {
                            return;
                        }
                        c().dismissLoadingDialog();
                        // 4003 sets the password state with R.string.psw_error. 4004 calls
                        // onPayError with R.string.balance_poor. Any other code clears the
                        // password state and reports code -1.
                        if (e.a() == 4003) {
                            c().updatePswState(true, ResourceUtils.getString2(R.string.psw_error));
                        } else if (e.a() == 4004) {
                            c().onPayError(ResourceUtils.getString2(R.string.balance_poor));
                        } else {
                            c().updatePswState(false, "");
                            EventMessage eventMessage = new EventMessage();
                            eventMessage.setCode(-1);
                            c().onPayResult(eventMessage);
                        }
                    }
                });
    }

    /**
     * Same request as in OrderPayPresenter, but the result goes through onPayResult. Code 0 means
     * success and -1 means failure.
     */
    public void submitEvaluation(String orderId, String content) {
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
                        if (ShopCarBuyPresenter.this.b()) {
                            eventMessage.setCode(0);
                            c().onPayResult(eventMessage);
                        }
                    }

                    @Override
                    public void a(a e) {
                        if (ShopCarBuyPresenter.this.b()) {
                            eventMessage.setCode(-1);
                            c().onPayResult(eventMessage);
                        }
                    }
                });
    }
}
