/*
 * Builds an invite card for the cached user and lets the user pick its theme from a horizontal
 * list. The constructor inflates a container layout into frameLayout and, separately, inflates the
 * card (mAdView) with the user's name, photo and invite code. setData fills the list and builds
 * one colored square per invite-code character in containerInviteCode, then hands the first
 * entry's image to makeThemeAd. Each later list tap recolors those squares in place and passes
 * that entry's image on, so setData must run before any tap.
 */
package app.share.invite

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solravo.app.R
import com.solravo.app.adapter.my.InviteFriendAdAdapter
import com.solravo.app.model.my.InviteFriend
import app.share.view.BaseShareView
import app.ui.GridSpacingDecoration2
import app.util.AppUtils
import app.util.DensityUtils
import app.util.ImageLoader2
import app.util.ImageUtils
import app.util.LoopLogger
import app.util.ResourceUtils
import app.util.UserPrefs

class InviteFriendView(override var context: Context, val frameLayout: FrameLayout) : BaseShareView(context) {
    private lateinit var recyclerView:RecyclerView

    private var friendAdAdapter:InviteFriendAdAdapter
    private lateinit var parentView: View//总View
    private lateinit var inviteCode: String
    /**
     * Holds the code squares with a fixed-width spacer View between each pair; its childCount
     * tells whether the squares were built yet.
     */
    private val containerInviteCode: LinearLayout

    init {
        // Must run first: it assigns recyclerView and mAdView, which the next lines read, and
        // reading a lateinit before it is set throws.
        initParentView()
        containerInviteCode = mAdView.findViewById(R.id.invite_friend_invite_code)
        recyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        recyclerView.addItemDecoration(GridSpacingDecoration2(DensityUtils.dp2px(6f),0,false))
        friendAdAdapter = InviteFriendAdAdapter(null).apply {
            recyclerView.adapter = this
            // A tap restyles the card from the tapped entry: the squares take its color, and
            // makeThemeAd gets its image URL and fallback drawable.
            setOnItemClickListener { _, _, position ->
                applyInviteCodeColor(data[position].color)
                makeThemeAd(data[position].img_url,data[position].defaultResource)
            }
        }

    }


    /**
     * 生成邀请码每个格子
     */
    private fun createCodeViews(color :String){
        val codeCharArr = inviteCode.toCharArray()
        val totalWidth = (containerInviteCode.layoutParams as LinearLayout.LayoutParams).width
        //把间距和文字View的宽度平分
        val margin = DensityUtils.dp2px(2f)
        // The container's fixed layout width is split into n equal squares plus n - 1 gaps; for
        // example, 300 px, 6 characters and a 4 px margin give (300 - 5 * 4) / 6 = 46 px per side,
        // with integer division dropping the remainder.
        val w = (totalWidth - (codeCharArr.size - 1) * margin) / codeCharArr.size
        for (index in codeCharArr.indices){

            val textView = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(w,w)
                gravity = Gravity.CENTER
                setTextColor(ResourceUtils.getColor(R.color.color_white))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f)
                setBackgroundResource(R.drawable.bg_invite_code_3)
                (background as GradientDrawable).setColor(Color.parseColor(color))
                typeface = AppUtils.getDinTypeface()
                text = "${codeCharArr[index]}"
            }
            containerInviteCode.addView(textView)
            //加上间距
            if(index != codeCharArr.size - 1){
                val view = View(context).apply {
                    layoutParams = LinearLayout.LayoutParams(margin,0)
                }
                containerInviteCode.addView(view)
            }
        }
    }

    private fun applyInviteCodeColor(color :String){
        var newColor = color
        // A color without '#' gets one, so ef3a11 becomes #ef3a11 before parsing.
        if(!newColor.contains("#")){
            newColor = "#$newColor"
        }
        LoopLogger.info("color: $newColor")
        // Squares are built only on the first call; later calls keep them and change only their
        // fill.
        if(containerInviteCode.childCount == 0){
            createCodeViews(newColor)
        }else{
            recolorInviteCodeViews(newColor)
        }
    }


    /**
     * 修改已经生成的边框颜色
     */
    private fun recolorInviteCodeViews(color: String){
        for (i in 0 until containerInviteCode.childCount){
            val view = containerInviteCode.getChildAt(i)
            // Skips the spacers, which are plain Views rather than TextViews.
            if(view is TextView){
                (view.background as GradientDrawable).setColor(Color.parseColor(color))
            }
        }
    }

    /**
     * 子类重写
     */
    override fun setData(any: Any) {
        var friend = any as InviteFriend
        //制定邀请有福默认生成样式
        if(friend.data == null || friend.data.size == 0){
            // Substitutes a one-entry list, so friend.data[0] below always exists, with a fixed
            // color and a bundled fallback drawable.
            friend = InviteFriend().apply {
                data = ArrayList<InviteFriend.InviteFriendInfo>().apply{
                    add(InviteFriend.InviteFriendInfo().apply {
                        color = "#ef3a11"
                        defaultResource = R.drawable.default_invite_friend
                        title = "海量优惠券"
                    })
                }
            }
        }
        friendAdAdapter.setNewData(friend.data)
        applyInviteCodeColor(friend.data[0].color)
        // Runs after the squares exist, so mAdView is laid out with them, and before makeThemeAd.
        ImageUtils.layoutView(mAdView)
        makeThemeAd(friend.data[0].img_url,friend.data[0].defaultResource)
    }

    /**
     * 初始化View：共用
     */
    private fun initParentView() {
        // The container fills frameLayout; the card inflated below is kept only as mAdView and is
        // not added to frameLayout here.
        parentView = LayoutInflater.from(context).inflate(R.layout.view_invite_friend,null,false)
        recyclerView = parentView.findViewById(R.id.rcy)
        mShowADView = parentView.findViewById(R.id.ad_view)
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT)
        frameLayout.addView(parentView,lp)
        val view = LayoutInflater.from(context).inflate(R.layout.item_invite_friend_1,null,false)
        mAdView = view
        mAdIv = view.findViewById(R.id.ad_iv)
        val user_photo = view.findViewById<ImageView>(R.id.user_photo)
        val user_name = view.findViewById<TextView>(R.id.user_name)
        mErWeiMaIv = view.findViewById(R.id.invite_friend_erweima)
        val userInfo = UserPrefs.getCachedUserInfo()
        // Read here because createCodeViews later splits this string into one square per
        // character.
        inviteCode = userInfo.invitation_code
        user_name.text = userInfo.name
        ImageLoader2.getInstance().loadImage(context,userInfo.headimgurl,user_photo)
        val config = UserPrefs.getConfig()
        // With no config cached, no QR code is made.
        config?.invite_url?.value?.let { makeErWeiMa(it) }
    }


}
