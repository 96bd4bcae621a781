/*
 * Loads team allowance details for TeamAllowanceActivity on each getList call. The request is
 * bound to the activity lifecycle, run in the background and delivered on the main thread. The
 * result is handed to the activity's setData.
 */
package app.ui.teamallowance

import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import com.solravo.app.model.my.TeamAllowance
import com.solravo.app.ui.my.teamallowance.TeamAllowanceActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class TeamAllowancePresenter(appConfig: AppConfig) : BaseActPresenter<TeamAllowanceActivity>(appConfig) {
    fun getList() {
        ApiClient.getApi().getTeamDetailed()
                .compose(v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<TeamAllowance?>() {
                    // Errors are dropped without a toast or a view call, so the screen keeps
                    // whatever it showed before.
                    override fun onError(ae: ApiException) {

                    }

                    override fun onSuccess(data: TeamAllowance?) {
                        // setData runs only while the view is attached, and may receive null.
                        if (hasV()) {
                            v.setData(data)
                        }
                    }
                })
    }
}
