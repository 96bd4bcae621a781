package app.ui.teamallowance

import app.base.AppConfig
import app.base.BaseActPresenter
import com.solravo.app.ui.my.teamallowance.TeamAllowanceOrderActivity

/**
 * No members of its own. Everything comes from BaseActPresenter.
 */
class TeamAllowanceOrderActivityPresenter(appConfig: AppConfig) : BaseActPresenter<TeamAllowanceOrderActivity>(appConfig)
