/*
 * Attaches a presenter to VideoPlayActivity without adding any requests of its own.
 */
package app.presenter.video

import app.base.AppPresenter
import app.base.PresenterContext
import com.solravo.app.ui.video.VideoPlayActivity

class VideoPlayPresenter constructor(appConfig: PresenterContext): AppPresenter<VideoPlayActivity>(appConfig){

}
