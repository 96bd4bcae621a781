package app.ui.my.remain

import com.umeng.socialize.bean.SHARE_MEDIA
import app.api.ApiClient
import com.solravo.app.base.AppConfig
import com.solravo.app.base.BaseActPresenter
import com.solravo.app.model.my.MyRemainMoneyInfo
import app.util.NetworkUtils
import app.util.ToastUtils
import app.share.WXUtils
import k.c.a.j.a
import k.c.a.j.b
import k.c.a.j.c
import k.c.a.j.j_2

class MyRemainPresenter(appConfig: AppConfig) : BaseActPresenter<MyRemainActivity>(appConfig){

    fun WXAuthorization(){
        WXUtils.wxAuthorization(v, SHARE_MEDIA.WEIXIN, object : WXUtils.OnAuthorizationListener {

            override fun onAuthorization(access_token: String?, refresh_token: String?, openid: String?, unionid: String?) {
                // Any null token throws here inside the callback, so bindWX is never reached.
                bindWX(access_token!!, refresh_token!!, openid!!, unionid!!)
            }
        })
    }

    fun getIsAgent(){
        // Returns without a request or a message when the network is unsupported.
        if(NetworkUtils.isUnsupportedNetwork(v)){
            return
        }
        ApiClient.getYmService().getMoneyAgent()
                .a(v.getLifecycleProvider())
                .a(j_2.e())
                .a(j_2.i())
                .a(object : b<MyRemainMoneyInfo>() {
                    override fun b(data: MyRemainMoneyInfo) {
                        // The response can arrive after the view detaches, so initTop runs only
                        // while it is attached.
                        if(isViewAttached){
                            v.initTop(data)
                        }
                    }

                    override fun a(error: a) {
                        ToastUtils.showToast(error.b())
                    }
                })
    }

    private fun bindWX(access_token: String, refresh_token: String, openid: String, unionid: String) {
        ApiClient.getYmService().bindWeixin(access_token, refresh_token, openid, unionid)
                .a(v.getLifecycleProvider())
                .a(j_2.f())
                .a(j_2.i())
                .a(object : b<c<*>>(context()) {
                    // loadUserInfo runs even if the view has detached. Only refreshData needs the
                    // view.
                    override fun b(bingPhoneBeanBaseModel: c<*>) {
                        loadUserInfo()
                        if(isViewAttached){
                            v.refreshData()
                        }
                    }

                    override fun a(error: a) {

                    }
                })
    }
}
