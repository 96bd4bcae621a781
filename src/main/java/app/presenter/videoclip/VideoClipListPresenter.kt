/*
 * Loads paged video clip lists and single video details for VideoClipListActivity, and passes each
 * result straight to the screen. Both requests are bound to the screen's lifecycle and scheduled
 * the same way; they differ only in how they handle failure.
 */
package app.presenter.videoclip

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import com.solravo.app.model.BaseList
import com.solravo.app.model.home.VideoClipInfo
import com.solravo.app.model.video.VideoOtherInfo
import com.solravo.app.ui.video.clip.VideoClipListActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class VideoClipListPresenter constructor(appConfig: PresenterContext): AppPresenter<VideoClipListActivity>(appConfig) {
    fun loadVideoList(page: Int,size:Int) {
        ApiClient.getService()
                .getVideoList(page,size)
                .compose(v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<BaseList<VideoClipInfo>?>(errorConsumer) {
                    override fun onSuccess(data: BaseList<VideoClipInfo>?) {
                        v.setVideoList(data)
                    }
                    override fun onError(error: ApiException) {
                        // A failed page load hides loading, and since setVideoList is not called,
                        // the current list stays as it was.
                        v.hideLoading()
                    }
                })
    }

    fun loadVideoDetail(id:String){
        ApiClient.getService()
                .getVideoDetail(id)
                .compose(v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object :ApiObserver<VideoOtherInfo?>(){
                    override fun onSuccess(data: VideoOtherInfo?) {
                        v.setVideoDetail(data)
                    }

                    // A failed detail load does nothing: setVideoDetail is not called and no
                    // loading state is changed.
                    override fun onError(error: ApiException) {
                    }
                })
    }

}
