package app.presenter.angle

import com.solravo.app.base.AppConfig
import com.solravo.app.base.BaseActPresenter

/**
 * Adds no requests of its own; the base presenter alone serves this activity.
 */
class MyAngleAgreementPresenter(appConfig: AppConfig) : BaseActPresenter<MyAngleAgreementActivity>(appConfig)
