package app.ui.teamallowance

import app.api.ApiClient
import app.util.ToastUtils
import cn.droidlover.xdroidmvp.mvp.XPresent
import com.solravo.app.model.my.MyTodayOrderInfo
import k.c.a.j.j_2

class TeamAllowanceOrderFmPresenter : XPresent<TeamAllowanceOrderFragment>() {
    fun list(type: Int, page: Int) {
        // type is sent as a string, while page stays an Int.
        ApiClient.getApi().getTeamAllowanceOrders(type.toString(), page)
                .compose(v.bindToLifecycle())
                .compose(j_2.e())
                .compose(j_2.i())
                .subscribe(object : k.c.a.j.b<MyTodayOrderInfo>() {
                    override fun b(info: MyTodayOrderInfo?) {
                        // The view is updated only when b() returns true. info!! then throws if
                        // info is null.
                        if (b()) {
                            v.showOrderInfo(info!!)
                        }
                    }

                    override fun a(ae: k.c.a.j.a?) {
                        ToastUtils.showToast(ae?.b())
                    }
                })
    }
}
