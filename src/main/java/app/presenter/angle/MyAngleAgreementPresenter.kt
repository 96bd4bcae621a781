/*
 * Gives MyAngleAgreementActivity a presenter with only the base class's behaviour and no calls of
 * its own.
 */
package app.presenter.angle

import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import com.solravo.app.ui.my.angle.MyAngleAgreementActivity

class MyAngleAgreementPresenter(appConfig: AppConfig) : BaseActPresenter<MyAngleAgreementActivity>(appConfig)
