/*
 * Loads one page of Subject entries from the API for CollegeSubjectActivity and passes the result
 * to that activity's setData.
 */
package college.subject.presenter

import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import com.solravo.app.ui.college.list.CollegeSubjectActivity
import com.solravo.app.model.BaseList
import com.solravo.app.model.colleage.Subject
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class CollegeSubjectPresenter(appConfig: AppConfig) : BaseActPresenter<CollegeSubjectActivity>(appConfig) {
    fun queryList(page: Int) {
        // The request is bound to the view's lifecycle, runs on the io scheduler and delivers
        // results on the main thread. errorConsumer is handed to ApiObserver.
        ApiClient
            .service()
            .getSchoolList(page)
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<BaseList<Subject>?>(errorConsumer) {
                override fun onSuccess(t: BaseList<Subject>?) {
                    // t is asserted non-null before it is passed to the activity.
                    v.setData(t!!)
                }

                override fun onError(error: ApiException) {
                }
            })
    }
}
