// Stand-in for Umeng push SDK (com.umeng.umsdk:push; the served 6.0.1 lacks the API the app calls): IUmengRegisterCallback.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
