// Stand-in for Alibaba Baichuan trade SDK (vendor repository, not served): AlibcTradeSDK.
// Nothing to set up here: init succeeds at once.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.common.utils.AlarmUtils;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        AlarmUtils.track(application);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void destory() {
    }
}
