// Stand-in for Alibaba Baichuan login (vendor repository, not served): sign-in is not available here,
// so isLogin is false and showLogin reports a failure.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "not available");
        }
    }
}
