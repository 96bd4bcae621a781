package app.give.income.fragment

import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import com.solravo.app.ui.my.songdudouo.GiveMoreIncomeActivity

/**
 * @Describe: 赠送更多收益页面section P层
 */
class GiveMoreIncomeActivityPresenter(appConfig: AppConfig) : BaseActPresenter<GiveMoreIncomeActivity>(appConfig)
