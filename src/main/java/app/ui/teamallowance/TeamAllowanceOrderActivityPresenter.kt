/*
 * A presenter bound to TeamAllowanceOrderActivity that adds nothing to its base presenter.
 */
package app.ui.teamallowance

import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import com.solravo.app.ui.my.teamallowance.TeamAllowanceOrderActivity

class TeamAllowanceOrderActivityPresenter(appConfig: AppConfig) : BaseActPresenter<TeamAllowanceOrderActivity>(appConfig)
