/*
 * Shows a bottom-anchored list of one video clip's comments and loads it page by page from the
 * API. showDialog requests the first page, and the dialog appears only after a successful page
 * that is not past last_page. Each page's top-level comments and their child replies are flattened
 * into datas, which the adapter shares, while ids holds the top-level ids already added so repeats
 * are skipped. Likes change a row in place, and comments posted through InputCommentDialog are
 * inserted at a computed index. Each page load and insertion refreshes the count title and calls
 * onCommentResultListener.
 */
package app.ui.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.BaseList
import com.solravo.app.model.comment.Comment
import com.solravo.app.model.comment.CommentInfo
import com.solravo.app.model.home.VideoClipInfo
import app.api.ApiClient
import app.core.formatNum
import app.core.showToast
import app.core.strFilter
import app.home.adapter.CommentAdapter
import app.ui.GridSpacingDecoration2
import app.util.DensityUtils
import app.util.LoopLogger
import app.crypto.error.ApiException
import app.crypto.error.RequestResponse
import app.net.ApiObserver
import app.net.RxSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/**
 * onCommentResultListener receives the total comment count after every page load and every locally
 * inserted comment.
 */
class CommentDialog(context: BaseActivity<*>, val videoInfo: VideoClipInfo?, var onCommentResultListener: ((Int) -> Unit)) : BaseDialog(context, R.style.custom_dialog) {

    private var mRecyclerView: RecyclerView? = null
    private var title: TextView? = null
    private var smartRefreshLayout: SmartRefreshLayout? = null
    /**
     * Starts from the server's count on each page load and goes up by one for each comment
     * inserted locally.
     */
    private var commentSize = 0
    /**
     * Index of the last tapped row, used to place a reply from inputComment; tapping the bottom
     * input box does not reset it.
     */
    private var mClickPosition = 0
    val context = context
    /**
     * Last page requested; onLoadMore increments it before the request, and onError rolls that
     * back.
     */
    private var mCurrentPage = 1
    private val datas: MutableList<Comment> = ArrayList()
    private val mAdapter = CommentAdapter(context, datas)
    /**
     * Holds only top-level comment ids; child replies are added to datas without being recorded
     * here.
     */
    private val ids: MutableList<String> = ArrayList()

    fun showDialog(){
        commentList(mCurrentPage)
    }

    private fun showCommentSize() {
        title?.text = "共" + commentSize + "条评论"
        onCommentResultListener(commentSize)
    }


    private fun commentList(page: Int) {

        ApiClient.getApiService().getCommentList(videoInfo?.id, page)
            .compose(context.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<BaseList<CommentInfo>?>() {

                override fun onSuccess(data: BaseList<CommentInfo>?) {
                    commentSize = data?.count?.toInt()!!
                    val current_page = data?.current_page!!
                    // A page past last_page appends nothing and tells the refresh layout there is
                    // no more data, but the count from that response is still shown.
                    if (current_page > data.last_page!!) {
                        smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                    } else {
                        smartRefreshLayout?.finishLoadMore()
                        showCommentList(data.data)
                        mCurrentPage = current_page

                        // Only the first successful page opens the dialog; later pages only append
                        // rows.
                        if (!isShowing) {
                            show()
                        }

                    }
                    showCommentSize()
                }

                override fun onError(e: ApiException) {
                    smartRefreshLayout?.finishLoadMore(false)
                    // Undoes the increment from onLoadMore so the next pull retries the same page.
                    // For example, if page 3 fails, mCurrentPage drops to 2 and the next load-more
                    // asks for 3 again; a failed page 1 leaves it at 1.
                    if (page > 1) mCurrentPage = page - 1
                    e.errorMessage.let { it.showToast() }
                }

            })
    }


    override fun createView(): View {

        // With ADJUST_NOTHING the soft keyboard neither resizes nor pans this window.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null, false)

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout)
        // Only pull-up load-more is active; the list can't be pulled down to reload page 1.
        smartRefreshLayout?.setEnableRefresh(false)
        smartRefreshLayout?.setOnLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(it: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                mCurrentPage++
                commentList(mCurrentPage)
            }
        })

        view.findViewById<View>(R.id.cancelLl).setOnClickListener { dismiss() }

        mRecyclerView = view.findViewById(R.id.recyclerView)
        title = view.findViewById(R.id.title)
        // Until showCommentSize runs, the title shows the video's own comment_num passed through
        // formatNum, not the exact server count.
        title?.text = "共" + videoInfo?.videoOtherInfo?.comment_num?.formatNum() + "条评论"

        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

        val inputTipTv = view.findViewById<TextView>(R.id.inputTipTv)
        // The cast requires the layout to give inputTipTv a GradientDrawable background; any other
        // drawable throws ClassCastException.
        val background = inputTipTv.background as GradientDrawable
        background.cornerRadius = DensityUtils.dp2px(16f).toFloat()

        val dialogRl = view.findViewById<LinearLayout>(R.id.dialogLl)
        val layoutParams = dialogRl.layoutParams as LinearLayout.LayoutParams
        // Fixes the panel at 68% of the screen height, e.g. 2000 px gives 1360 px.
        layoutParams.height = (App.screenHeight * 0.68).toInt()

        view.findViewById<View>(R.id.inputComment).setOnClickListener {
            inputComment(videoInfo?.id!!, "1", "")
        }

        mRecyclerView?.layoutManager = LinearLayoutManager(context)
        mRecyclerView?.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        mRecyclerView?.addItemDecoration(GridSpacingDecoration2(0, DensityUtils.dp2px(16f), true))

        mRecyclerView?.adapter = mAdapter
        mAdapter.setOnItemClickListener { position ->
            mClickPosition = position
            var comment = datas[position]
            inputComment(comment.id, "2", comment.nickName)
        }
        mAdapter.setOnLikeClickListener { position ->
            val comment = datas[position]
            LoopLogger.info("点赞：" + position + "   " + comment.commentContent)
            videoLike(comment, position)
        }

        setHeightRatio(-1.0)
        setWidthRatio(1.0)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)


        return view
    }

    private fun videoLike(comment: Comment, position: Int) {
        ApiClient.getApiService().likeVideoComment(comment.id)
            .compose(context.bindToLifecycle())
            .compose(RxSchedulers.ioRaw())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<RequestResponse<*>?>() {

                override fun onSuccess(data: RequestResponse<*>?) {
                    // Runs only after the server accepts the request; it flips isLike and moves
                    // likeNumber by one, e.g. isLike 0 with "5" becomes 1 with "6", and 1 with "6"
                    // goes back to 0 with "5".
                    comment.isLike = if (comment.isLike == 0) 1 else 0
                    val like = if (comment.isLike == 1) {
                        comment.likeNumber.toInt() + 1
                    } else {
                        comment.likeNumber.toInt() - 1
                    }
                    comment.likeNumber = like.toString()
                    mAdapter.notifyItemChanged(position)
                }

                override fun onError(e: ApiException) {
                    e.errorMessage.strFilter { it.isEmpty() }?.let { it.showToast() }
                }
            })
    }

    private fun inputComment(id: String, type: String, nickName: String) {
        val inputCommentDialog = InputCommentDialog(context, id, type, nickName)
        // A close flag from the input dialog also dismisses this dialog; otherwise the returned
        // comment is inserted.
        inputCommentDialog.onMessageListener = { comment, close ->

            if (close) {
                dismiss()
            } else {
                // Top-level comments go first; a reply goes before the next top-level comment after the clicked one
                var index = if (comment.type == 1) {
                    0
                } else {
                    var findFirstIndex = false
                    var firstIndex = 0
                    // Example: types [1,2,1,2] with a click at 0 scan indices 1 to 3 and find type
                    // 1 at 2, so the reply goes in at 2, after the first group. A click on the
                    // last row scans an empty range and appends at datas.size.
                    if (mClickPosition != datas.size) {
                        for (i in mClickPosition + 1..datas.size - 1) {
                            if (datas[i].type == 1) {
                                findFirstIndex = true
                                firstIndex = i
                                break
                            }
                        }
                    }
                    if (findFirstIndex) {
                        firstIndex
                    } else {
                        datas.size
                    }
                }
                datas.add(index, comment)
                // The count title and the listener go up by one without a server reload.
                commentSize += 1
                showCommentSize()
                mAdapter.notifyItemInserted(index)
                // Rows after the insertion moved down one index, so they are rebound and their
                // position-based click handlers match datas again.
                mAdapter.notifyItemRangeChanged(index + 1, datas.size - (index + 1))
                mRecyclerView?.scrollToPosition(index)
            }

        }
        inputCommentDialog.show()
    }

    @SuppressLint("CheckResult")
    private fun showCommentList(infos: List<CommentInfo>) {
        // fromIterable with no scheduler runs synchronously on the calling thread. A top-level
        // comment whose id is already in ids is skipped together with all of its children, so an
        // overlapping page adds no duplicate groups.
        Observable.fromIterable(infos).filter(object : Predicate<CommentInfo> {
            override fun test(it: CommentInfo): Boolean {
                return !ids.contains(it.commentId)
            }
        }).subscribe(object : Consumer<CommentInfo> {
            override fun accept(commentInfo: CommentInfo) {
                val comment = Comment()
                comment.id = commentInfo.commentId
                comment.nickName = commentInfo.nickName
                comment.headUrl = commentInfo.headUrl
                comment.commentContent = commentInfo.commentContent
                comment.isLike = commentInfo.isLike
                comment.likeNumber = commentInfo.likeNumber
                comment.time = commentInfo.time
                comment.replayName = commentInfo.replayName
                comment.isReplay = commentInfo.isReplay
                // Type 1 marks a top-level row, which inputComment uses as the boundary when
                // placing replies.
                comment.type = 1
                datas.add(comment)
                ids.add(commentInfo.commentId)

                val childComment = commentInfo.childComment
                childComment?.let {
                    for (info2 in childComment) {
                        val comment = Comment()
                        comment.id = info2.commentId
                        comment.nickName = info2.nickName
                        comment.headUrl = info2.headUrl
                        comment.commentContent = info2.commentContent
                        comment.isLike = info2.isLike
                        comment.likeNumber = info2.likeNumber
                        comment.time = info2.time
                        comment.replayName = info2.replayName
                        comment.isReplay = info2.isReplay
                        // Replies are added right after their parent, so each group is contiguous
                        // in datas.
                        comment.type = 2
                        datas.add(comment)
                    }
                }
                // Runs once for each new top-level comment, after it and its replies are added, so
                // the list refreshes several times per page.
                mAdapter.notifyDataSetChanged()
            }
        })
    }


}
