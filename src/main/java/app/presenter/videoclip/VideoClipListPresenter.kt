package app.presenter.videoclip

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import com.solravo.app.model.BaseList
import com.solravo.app.model.home.VideoClipInfo
import com.solravo.app.model.video.VideoOtherInfo
import com.solravo.app.ui.video.clip.VideoClipListActivity
import framework.net.ApiException
import framework.net.ApiObserver
import framework.net.RxSchedulers

class VideoClipListPresenter constructor(appConfig: PresenterContext): AppPresenter<VideoClipListActivity>(appConfig) {
    /**
     * page and size go to the server unchanged. Only this observer is built with context.
     */
    fun loadVideoList(page: Int,size:Int) {
        ApiClient.getService()
                .getVideoList(page,size)
                .compose(activity.lifecycleTransformer())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<BaseList<VideoClipInfo>?>(context) {
                    override fun onSuccess(data: BaseList<VideoClipInfo>?) {
                        activity.setVideoList(data)
                    }
                    // On failure only the loading indicator is hidden. setVideoList is not called.
                    override fun onError(error: ApiException?) {
                        activity.hideLoading()
                    }
                })
    }

    /**
     * setVideoDetail may receive null when the response carries no data.
     */
    fun loadVideoDetail(id:String){
        ApiClient.getService()
                .getVideoDetail(id)
                .compose(activity.lifecycleTransformer())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object :ApiObserver<VideoOtherInfo?>(){
                    override fun onSuccess(data: VideoOtherInfo?) {
                        activity.setVideoDetail(data)
                    }

                    // A failed detail request reaches the activity through no callback, so the
                    // screen stays as it was.
                    override fun onError(error: ApiException?) {
                    }
                })
    }

}
