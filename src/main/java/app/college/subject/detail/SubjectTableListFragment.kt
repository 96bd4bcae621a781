/*
 * A fragment that uses the fm_rcy layout and a presenter built from App.mAppConfig. initData logs
 * the RecyclerView from that layout and passes rootView to initView.
 */
package app.college.subject.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solravo.app.R
import com.solravo.app.base.App
import app.base.BaseFragment2
import app.util.LoopLogger
import com.solravo.app.ui.college.detail.SubjectTableAdapter
import kotlinx.android.synthetic.main.fm_rcy.*

class SubjectTableListFragment : BaseFragment2<SubjectTableListPresenter>() {
    // Both fields start as null, and nothing in this class assigns them.
    var recyclerView: RecyclerView? = null
    var adapter: SubjectTableAdapter? = null

    override fun initData(savedInstanceState: Bundle?) {
        LoopLogger.info("View: " + fm_rcy)
        initView(rootView)
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_rcy
    }

    override fun createPresenter(): SubjectTableListPresenter {
        return SubjectTableListPresenter(App.mAppConfig)
    }

    private fun initView(view: View?) {
    }
}
