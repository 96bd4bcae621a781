// Stand-in for Alibaba Baichuan trade SDK (vendor repository, not served): AlibcTradeInitCallback.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
