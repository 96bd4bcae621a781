/*
 * Ties WebViewSqActivity to AppPresenter without adding behaviour.
 */
package app.presenter.taobao

import app.base.AppPresenter
import app.base.PresenterContext
import com.solravo.app.taobao.WebViewSqActivity

class WebViewSqPresenter(appConfig:PresenterContext):
        AppPresenter<WebViewSqActivity>(appConfig)
