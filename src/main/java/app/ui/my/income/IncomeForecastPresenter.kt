package app.ui.my.income

import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter

/**
 * Adds nothing to BaseActPresenter; the order lists on this screen load through
 * RevenueRelatedOrdersFmPresenter instead.
 */
class IncomeForecastPresenter(appConfig:AppConfig) : BaseActPresenter<IncomeForecastActivity>(appConfig){

}
