package app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.solravo.app.base.App;
import com.solravo.app.model.order.PayResultInfo;
import com.solravo.app.utils.EventMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.util.LoopLogger;

/**
 * Hands an order the server has accepted to the third-party pay app: WeChat Pay through the WeChat
 * SDK, Alipay through its PayTask. Whether the order got paid is then asked of the server: the
 * Alipay answer is posted as a "pay_result" event, and the screens query the order on it.
 * Each operation goes by several names in the callers.
 */
public class PayLauncher {

    /** WeChat Pay: sends the prepaid order to the WeChat app. */
    public static void payByWechat(PayResultInfo.DataBean data) {
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        if (!App.WxApi.sendReq(req)) {
            LoopLogger.info("微信支付未能发起");
        }
    }

    public static void wxPay(PayResultInfo.DataBean data) {
        payByWechat(data);
    }

    public static void launchWxPay(PayResultInfo.DataBean data) {
        payByWechat(data);
    }

    /** Alipay: PayTask blocks until the user leaves Alipay, so it runs off the main thread. */
    public static void payByAlipay(Activity activity, String orderInfo) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            LoopLogger.info("支付宝支付结果: " + result.get("resultStatus"));
            main.post(() -> {
                EventMessage message = new EventMessage();
                message.setEventType("pay_result");
                EventBus.getDefault().post(message);
            });
        }).start();
    }

    public static void aliPay(Activity activity, String orderInfo) {
        payByAlipay(activity, orderInfo);
    }

    public static void launchAliPay(Activity activity, String orderInfo) {
        payByAlipay(activity, orderInfo);
    }
}
