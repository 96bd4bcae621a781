/*
 * Single-method callback that receives a string result from BaiChuanManager.
 */
package app.presenter.taobao;

public interface ResultCallback {
    void onResult(String code);
}
