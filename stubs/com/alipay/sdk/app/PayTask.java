// Stand-in for the Alipay payment SDK (alipaysdk, not served by any registry): payment is not available here,
// so every payment answers resultStatus 6001 (cancelled by the user): unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "not available");
        return result;
    }
}
