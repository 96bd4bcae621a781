package app.ui.capture

import app.api.ApiClient
import com.solravo.app.base.AppConfig
import com.solravo.app.base.BaseActPresenter
import com.solravo.app.model.oilcard.OilCardInfo
import k.c.a.j.j_2

class CapturePresenter(appConfig: AppConfig) : BaseActPresenter<CaptureActivity>(appConfig) {
    fun verifyCode(code: String) {
        // The request is tied to the view's lifecycle, so a closed screen gets no callback.
        ApiClient.instance.queryOilCard(code).compose(view.bindToLifecycle())
                .compose(j_2.e())
                .compose(j_2.i())
                .subscribe(object : k.c.a.j.b<OilCardInfo>() {
                    override fun b(info: OilCardInfo?) {
                        // The scanned code is copied onto the result so the view receives it.
                        info?.code = code
                        view.setData(info!!)
                    }

                    // Every failure shows the same already-used tip.
                    override fun a(e: k.c.a.j.a?) {
                        view.showErrorTip("充值失败，该加油卡已被使用\n轻触屏幕继续扫描")
                    }
                })
    }
}
