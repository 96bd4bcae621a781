package college.subject.presenter

import app.api.ApiClient
import com.solravo.app.base.AppConfig
import com.solravo.app.base.BaseActPresenter
import com.solravo.app.model.BaseList
import com.solravo.app.model.colleage.Subject
import k.c.a.j.a
import k.c.a.j.b
import k.c.a.j.j_2

class CollegeSubjectPresenter(appConfig: AppConfig) : BaseActPresenter<CollegeSubjectActivity>(appConfig) {
    /**
     * Fetches one page of subjects; the request is tied to the view's lifecycle through
     * lifecycleProvider.
     */
    fun queryList(page: Int) {
        ApiClient
            .service()
            .getSubjects(page)
            .compose(view.lifecycleProvider())
            .compose(j_2.e())
            .compose(j_2.i())
            .subscribe(object : b<BaseList<Subject>>(errorConsumer) {
                override fun b(t: BaseList<Subject>?) {
                    // A null result throws here instead of reaching setData.
                    view.setData(t!!)
                }

                override fun a(error: a?) {
                }
            })
    }
}
