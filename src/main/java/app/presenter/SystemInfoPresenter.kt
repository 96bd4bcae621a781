/*
 * Binds SystemInfoActivity to the base presenter, adding no members of its own.
 */
package app.presenter

import app.base.AppPresenter
import app.base.PresenterContext
import com.solravo.app.ui.welcome.SystemInfoActivity

class SystemInfoPresenter(appConfig: PresenterContext) : AppPresenter<SystemInfoActivity>(appConfig)
