// Stand-in for Alibaba Baichuan login (vendor repository, not served): no Taobao account service here, so
// showLogin signs a stand-in Taobao user in at once, and isLogin says so afterwards.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private boolean loggedIn;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return loggedIn;
    }

    public void showLogin(AlibcLoginCallback callback) {
        loggedIn = true;
        if (callback != null) {
            callback.onSuccess(0, "stand-in-open-id", "stand-in Taobao user");
        }
    }
}
