/*
 * Shows material posts under label tabs, with pull-to-refresh, load-more and share actions. The
 * host calls showLabel to build the tabs and then showList with each page of results. Tab changes,
 * refreshes and load-more all call onRefreshListener with a type code. showList turns each post
 * into a view type and adds it to items, a list this view shares with MaterialAdapter. A share
 * click from the adapter opens login or showShareDialog, which chooses the action by the picked
 * dialog option and the item's view type.
 */
package com.solravo.app.ui.anyview.material

import android.Manifest
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solravo.app.R
import app.material.article.MaterialAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import app.core.copyClipboard
import com.solravo.app.model.BaseList
import com.solravo.app.model.MaterialContent
import com.solravo.app.model.MaterialLabel
import com.solravo.app.model.ViewType
import app.core.saveVideo
import app.core.saveVideoAndOpenWx
import app.core.showToast
import app.util.AppUtils
import app.util.DensityUtils
import app.util.ImageLoader2
import app.util.LoginUtils
import app.share.ShareHelper
import app.share.ShareImages
import app.share.WXUtils
import app.ui.GridSpacingDecoration2
import app.ui.dialog.ShareDialog
import app.ui.state.LayoutResState
import app.ui.state.LiveEmptyState
import app.ui.state.LoadStateManager

class MaterialView(val mContext: Context) : LinearLayout(mContext) {

    /**
     * Created on first use and reused; each showShareDialog call replaces its listener, so the
     * listener always acts on the item last clicked.
     */
    private val shareDialogLazy = lazy { ShareDialog(mContext) }
    private val shareDialog: ShareDialog
        get() = shareDialogLazy.value
    /**
     * A second dialog from the same class, shown after several images are saved for the moments
     * option.
     */
    private val shareGuidDialogLazy = lazy { ShareDialog(mContext) }
    private val shareGuidDialog: ShareDialog
        get() = shareGuidDialogLazy.value

    /**
     * The adapter holds this same list, so showList changes it in place and then notifies the
     * adapter.
     */
    private val items = mutableListOf<ViewType<MaterialContent>>()
    private val adapter = MaterialAdapter(mContext, items)

    // Called with (request type, label id): 1 = refresh, 2 = load more, 3 = tab switched
    var onRefreshListener: (Int, Long) -> Unit = NoOpRefreshListener

    /**
     * Two states: the refreshable list and an empty layout, whose image margin
     * EmptyViewInitializer sets when it appears.
     */
    private val statusManager =
        LoadStateManager.StateLayoutBuilder(context)
            .addState(LayoutResState(R.layout.refresh_rcy_layout))
            .addState(LiveEmptyState(R.layout.item_empty_1).setListener(EmptyViewInitializer))
            .build()


    /**
     * Kept so a tab position maps back to a label id, and its order must match the tabs added in
     * showLabel.
     */
    private var labels: List<MaterialLabel>? = null

    private var tabLayout: TabLayout? = null
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null

    init {
        addView(
            LayoutInflater.from(mContext).inflate(
                R.layout.view_material,
                this,
                false
            )
        )
        tabLayout = findViewById(R.id.tab)
        tabLayout?.run {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                // Clears the no-more-data flag so load-more works again for the new label. The
                // labels must already be set, or the !! throws.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    smartRefreshLayout?.setNoMoreData(false)
                    onRefreshListener(
                        3,
                        labels?.get(tab!!.position)?.id!!
                    )

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }
        // The state layout is attached before the refresh and list views are looked up below.
        findViewById<FrameLayout>(R.id.refresh_layout).addView(statusManager.loadLayout)
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout)
        smartRefreshLayout?.setRefreshHeader(MaterialHeader(mContext))
        smartRefreshLayout?.setRefreshFooter(ClassicsFooter(mContext))
        // Load-more and refresh send -1 because they carry no label id of their own.
        smartRefreshLayout?.setOnLoadMoreListener {
            onRefreshListener(
                2,
                -1L
            )
        }
        smartRefreshLayout?.setOnRefreshListener {
            onRefreshListener(
                1,
                -1L
            )
        }
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView?.run {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(GridSpacingDecoration2(0, DensityUtils.dpToPx(10f), false))
            adapter = this@MaterialView.adapter
        }
        // Only a logged-in user gets the dialog; otherwise one-key login opens, which needs
        // mContext to be a BaseActivity.
        adapter.OnShareClickListener = { content ->
            if (App.mAppConfig.isLoggedIn()) {
                showShareDialog(content)
            } else {
                LoginUtils.toOneKeyLogin(mContext as BaseActivity<*>)

            }
        }
    }

    /**
     * labels is stored before the tabs are added. TabLayout selects the first tab added to an
     * empty bar, which fires onTabSelected with type 3 for the first label. A null list leaves the
     * bar empty.
     */
    fun showLabel(labels: List<MaterialLabel>?) {
        this.labels = labels
        tabLayout?.removeAllTabs()
        labels?.forEach {
            tabLayout?.addTab(tabLayout!!.newTab().setText(it.label))
        }
    }

    fun showList(list: BaseList<MaterialContent>?) {
        // When list is non-null, current_page and last_page must be non-null too, since the !!
        // operators run before the null-guarded block below.
        if (list != null && list.current_page!! >= list.last_page!!) {
            smartRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
        // Both loading indicators are stopped whichever request produced this page.
        smartRefreshLayout?.finishRefresh()
        smartRefreshLayout?.finishLoadMore()
        // Page 1 replaces the content. Null or empty data switches to the empty state and returns
        // before any item is added. Later pages are appended to items.
        if (list!= null && list.current_page == 1) {
            items.clear()
            if (list.data==null||list.data.isEmpty()){
                statusManager.showEmpty()
                return
            }
            statusManager.showSuccess()
        }
        // Example: a type 1 post with three images gives 3, one image gives 2, no images gives 1,
        // and a type 2 post gives 4.
        list?.data?.forEach {
            // 2 = single image, 3 = several images, 4 = video, otherwise 1
            val viewType = if (it.type == 1) {
                if (it.img.size > 1) {
                    3
                } else if (it.img.size == 1) {
                    2
                } else {
                    1
                }
            } else if (it.type == 2) {
                4
            } else {
                1
            }
            items.add(ViewType(viewType, it))
            // Runs once per added item, so the whole list is rebound after each one.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The post text goes to the clipboard before the dialog opens, so every option below can rely
     * on it being ready to paste.
     */
    private fun showShareDialog(item: ViewType<MaterialContent>) {
        val content = item.t
        content.content.copyClipboard(context)
        shareDialog.setListener { index ->
            // 1: WeChat chat, 2: WeChat moments, 3: save to the device
            when (index) {
                // Chat: text, a single image and several images each use their own sharing call,
                // and a video is saved before WeChat opens.
                1 -> {
                    when (item.viewType) {
                        1 -> ShareHelper.shareText(mContext as BaseActivity<*>, content.content)
                        2 -> ShareHelper.shareImageUrl(SHARE_MEDIA.WEIXIN, mContext as BaseActivity<*>, content.img[0])
                        3 -> ShareImages.shareLoadedImages(
                            mContext as BaseActivity<*>,
                            content.img,
                            content.content
                        )
                        4 -> content.video.saveVideoAndOpenWx(mContext as BaseActivity<*>)
                    }
                }
                2 -> {
                    when (item.viewType) {
                        // Text-only posts just open WeChat, where the text already copied to the
                        // clipboard can be pasted.
                        1 -> WXUtils.openWX(mContext)
                        2 -> ShareHelper.shareImageUrl(SHARE_MEDIA.WEIXIN_CIRCLE, mContext as BaseActivity<*>, content.img[0])
                        3 -> {
                            // Images are saved inside the subscription, after the storage
                            // permission request emits. The guide dialog is shown only when there
                            // is at least one image.
                            AppUtils.requestPermissionsGranted(
                                mContext as BaseActivity<*>,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ).subscribe {
                                if (null != content.img) {
                                    if (content.img.size > 0) {
                                        ImageLoader2.getInstance()
                                            .saveImagesFromUrls(mContext, content.img)
                                        shareGuidDialog.show()
                                    }
                                }
                            }
                        }
                        4 -> content.video.saveVideoAndOpenWx(mContext as BaseActivity<*>)
                    }
                }
                // Save: text-only posts (view type 1) have no action here, images are saved with a
                // toast, and videos are saved to the device.
                3 -> {
                    when (item.viewType) {
                        2, 3 -> {
                            AppUtils.requestPermissionsGranted(
                                mContext as BaseActivity<*>,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ).subscribe {
                                if (null != content.img) {
                                    if (content.img.size > 0) {
                                        ImageLoader2.getInstance()
                                            .saveImagesFromUrls(mContext, content.img)
                                        "保存成功".showToast()
                                    }
                                }
                            }
                        }
                        4 -> content.video.saveVideo(mContext as BaseActivity<*>)
                    }
                }
            }
            // Runs after every option, including those with no action for this view type.
            shareDialog.dismiss()
        }
        // The share options are shown only for posts with images or video.
        shareDialog.setShareVisible(item.viewType != 1)
        shareDialog.show()
    }

}
