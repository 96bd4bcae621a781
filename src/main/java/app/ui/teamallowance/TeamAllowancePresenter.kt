package app.ui.teamallowance

import app.api.ApiClient
import app.base.AppConfig
import app.base.BaseActPresenter
import com.solravo.app.model.my.TeamAllowance
import com.solravo.app.ui.my.teamallowance.TeamAllowanceActivity
import k.c.a.j.j_2

class TeamAllowancePresenter(appConfig: AppConfig) : BaseActPresenter<TeamAllowanceActivity>(appConfig) {
    fun getList() {
        ApiClient.getApi().getTeamAllowance()
                .compose(v.bindToLifecycle())
                .compose(j_2.e())
                .compose(j_2.i())
                .subscribe(object : k.c.a.j.b<TeamAllowance>(mContext()) {
                    // Left empty, so a failure shows no toast and leaves the view as it was.
                    override fun a(ae: k.c.a.j.a?) {

                    }

                    override fun b(data: TeamAllowance?) {
                        // setData runs only when b() is true, and may receive null.
                        if (b()) {
                            v.setData(data)
                        }
                    }
                })
    }
}
