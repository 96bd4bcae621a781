/*
 * Builds a share card for a subject, showing the cached user's invite code, name and photo plus a
 * subtitle, QR code and image supplied later. The constructor reuses the invite container layout
 * with its list hidden and inflates the card as mAdView. setData then fills the subtitle, hands
 * the URL to makeErWeiMa, lays the card out at screen size and passes the share image to
 * makeThemeAd.
 */
package app.share.invite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.bean.UserInfo
import com.solravo.app.model.colleage.SubjectShareInfo
import app.share.view.BaseShareView
import app.util.AppUtils
import app.util.ImageLoader2
import app.util.ImageUtils
import app.util.UserPrefs

class SubjectShareView(override var context: Context, val frameLayout: FrameLayout) : BaseShareView(context) {

    private lateinit var subjectShareInfo:SubjectShareInfo
    private val userInfo: UserInfo
    private  lateinit var subtitleTextView :TextView
    init {
        // Assigned before initViews, which reads it to fill the card.
        userInfo = UserPrefs.getCachedUserInfo()
        initViews()
    }




    /**
     * 初始化View：共用
     */
    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_invite_friend,null,false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rcy)
        // This card has no theme list, so the shared layout's list is hidden.
        recyclerView.visibility = View.GONE
        mShowADView = view.findViewById(R.id.ad_view)
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT)
        frameLayout.addView(view,lp)

        mAdView = LayoutInflater.from(context).inflate(R.layout.view_share_subject,null,false)
        mAdIv = mAdView.findViewById(R.id.shareLl)
        val inviteCodeTv = mAdView.findViewById<TextView>(R.id.inviteCodeTv)
        inviteCodeTv.typeface = AppUtils.getDinTypeface()
        inviteCodeTv.text = userInfo.invitation_code
        val userPhoto = mAdView.findViewById<ImageView>(R.id.user_photo)
        ImageLoader2.getInstance().loadImage(context,userInfo.headimgurl,userPhoto)
        val userNameView = mAdView.findViewById<TextView>(R.id.user_name)
        userNameView.text = userInfo.name
        // Kept for setData, the only place the subtitle text is set.
        this.subtitleTextView = mAdView.findViewById(R.id.user_subtitle)
        mErWeiMaIv = mAdView.findViewById(R.id.erweimaIv)
    }

    /**
     * 子类重写
     */
    override fun setData(any: Any) {

        this.subjectShareInfo = any as SubjectShareInfo
        subtitleTextView.text = subjectShareInfo.share_txt

        makeErWeiMa(subjectShareInfo.url)

        // The card is sized to the full screen before makeThemeAd, which gets 0 in place of a
        // fallback drawable resource.
        ImageUtils.layoutViewWithSize(mAdView, App.screenWidth,App.screenHeight)
        makeThemeAd(subjectShareInfo.share_img,0)
    }

}
