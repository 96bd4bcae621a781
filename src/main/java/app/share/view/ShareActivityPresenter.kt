/*
 * Connects ShareActivity to AppPresenter; the class body is empty.
 */
package app.share.view

import app.base.AppPresenter
import app.base.PresenterContext
import com.solravo.app.share.ui.ShareActivity

class ShareActivityPresenter(
    appConfig:PresenterContext):AppPresenter<ShareActivity>(appConfig) {
}
