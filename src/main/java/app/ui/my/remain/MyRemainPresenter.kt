/*
 * Drives MyRemainActivity: loading agent status and binding a WeChat account. WXAuthorization runs
 * WeChat authorization through WXUtils. Once the tokens arrive, bindWX sends them to the Ym
 * service, reloads user info and tells the view that the binding succeeded. getIsAgent fetches
 * MyRemainMoneyInfo and hands it to the view's setIsAngent. Both requests are tied to the view's
 * lifecycle and observed on main.
 */
package app.ui.my.remain

import com.umeng.socialize.bean.SHARE_MEDIA
import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.ui.my.remain.MyRemainActivity
import app.util.NetworkUtils
import app.util.ToastUtils
import app.share.WXUtils
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.crypto.error.RequestResponse
import app.net.RxSchedulers

class MyRemainPresenter(appConfig: AppConfig) : BaseActPresenter<MyRemainActivity>(appConfig){

    fun WXAuthorization(){
        WXUtils.wxAuthorization(v, SHARE_MEDIA.WEIXIN, object : WXUtils.OnAuthorizationListener {

            override fun onAuthorization(access_token: String?, refresh_token: String?, openid: String?, unionid: String?) {
                // Each value is asserted non-null, so a missing one throws here instead of
                // reaching the request.
                bindWX(access_token!!, refresh_token!!, openid!!, unionid!!)
            }
        })
    }

    fun getIsAgent(){
        // When the network check fails, the method returns without a request and the view gets no
        // update.
        if(NetworkUtils.isUnsupportedNetwork(v)){
            return
        }
        ApiClient.getYmService().getMoneyAgent()
                .compose(v.getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<MyRemainMoneyInfo>() {
                    override fun onSuccess(data: MyRemainMoneyInfo) {
                        // Only an attached view is updated; errors still toast the server's
                        // message.
                        if(isViewAttached){
                            v.setIsAngent(data)
                        }
                    }

                    override fun onError(error: ApiException) {
                        ToastUtils.showToast(error.errorMessage)
                    }
                })
    }

    private fun bindWX(access_token: String, refresh_token: String, openid: String, unionid: String) {
        ApiClient.getYmService().bindWeixin(access_token, refresh_token, openid, unionid)
                .compose(v.getLifecycleProvider())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<RequestResponse<*>>(errorConsumer) {
                    override fun onSuccess(bingPhoneBeanBaseModel: RequestResponse<*>) {
                        // User info is reloaded before the view is notified, and the reload runs
                        // even when the view has detached.
                        loadUserInfo()
                        if(isViewAttached){
                            v.bindWX()
                        }
                    }

                    // Failures are handed to the errorConsumer given to this observer; this
                    // override adds nothing.
                    override fun onError(error: ApiException) {

                    }
                })
    }
}
