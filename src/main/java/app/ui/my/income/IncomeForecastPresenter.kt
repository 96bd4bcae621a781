package app.ui.my.income

import com.solravo.app.base.AppConfig
import com.solravo.app.base.BaseActPresenter

/**
 * Adds nothing to BaseActPresenter; the order lists on this screen load through
 * RevenueRelatedOrdersFmPresenter instead.
 */
class IncomeForecastPresenter(appConfig:AppConfig) : BaseActPresenter<IncomeForecastActivity>(appConfig){

}
