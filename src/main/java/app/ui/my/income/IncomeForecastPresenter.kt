/*
 * Presenter bound to IncomeForecastActivity that declares no members of its own.
 */
package app.ui.my.income

import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import com.solravo.app.ui.my.income.IncomeForecastActivity

class IncomeForecastPresenter(appConfig:AppConfig) : BaseActPresenter<IncomeForecastActivity>(appConfig){

}
