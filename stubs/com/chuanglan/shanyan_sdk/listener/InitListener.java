// Stand-in for ShanYan one-key login SDK (vendor SDK, not served): InitListener.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
