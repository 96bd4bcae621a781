/*
 * Routes a tapped banner or icon by the numeric type in BannerAndIconInfo to an activity, a web
 * page, a Taobao link, a WeChat mini program or a sticky EventBus message. Most branches use
 * iconInfo.value as the target, a few check the login state first, and unknown types do nothing.
 */
package app.util

import android.content.Context
import android.text.TextUtils
import app.share.WXUtils
import com.solravo.app.MainActivity
import com.solravo.app.act.NewLorreTecActivity
import com.solravo.app.base.App
import com.solravo.app.base.WebViewActivity
import com.solravo.app.model.bean.BannerAndIconInfo
import com.solravo.app.taobao.WebViewSqActivity
import com.solravo.app.ui.CouponGoodsActivity
import com.solravo.app.ui.list.GoodsSortList_1Activity
import com.solravo.app.ui.list.ThemeGoodsSortListActivity
import com.solravo.app.ui.my.MyTodayOrderActivity
import com.solravo.app.utils.EventMessage
import org.greenrobot.eventbus.EventBus

object BannerActionHandler {

    fun onBannerIconClick(context: Context, iconInfo: BannerAndIconInfo) {
        when (iconInfo.type) {
            1 -> WebViewActivity.startWebViewWithType(context, iconInfo.value, 22)
            3 -> CouponGoodsActivity.start(context, iconInfo.value, iconInfo.title)
            4 -> PageNavigator.openTaobaoUrl(iconInfo.value)
            // Only a from_type of "advert_banner" is forwarded; any other source, including null,
            // sends an empty string.
            6 -> CouponGoodsActivity.startWithType(context, iconInfo.value, iconInfo.title,
                    if ("advert_banner" == iconInfo.from_type) "advert_banner" else "")
            // Types 7 and 10 open the same list activity and differ only in title and mode, 4 here
            // versus 3 below.
            7 -> GoodsSortList_1Activity.start(context, "优品专区", 4)
            8 -> PageNavigator.openGoodsInfo(context, iconInfo.value, 2)
            9 -> NewLorreTecActivity.start(context, iconInfo.value)
            10 -> GoodsSortList_1Activity.start(context, "爆品专区", 3)
            12 -> MainActivity.start(context, 1)
            13 -> ThemeGoodsSortListActivity.start(context, iconInfo.value_id, iconInfo.value)
            15 -> PageNavigator.openGoodsInfo(context, iconInfo.value, 1)
            // The value must be a decimal integer string, because toInt throws
            // NumberFormatException otherwise.
            16 -> MyTodayOrderActivity.start(context, iconInfo.value.toInt())
            17 -> WXUtils.openMiniProgram(context, iconInfo.value)
            18 -> WXUtils.openMiniProgram(context, "pages/common/jdetail.html?id=" + iconInfo.value)
            19 -> if (App.currentUser.isLoggedIn()) MainActivity.start(context, 2) else LoginUtils.toOneKeyLogin(context)
            20 -> {
                // Sticky posts stay on the bus, so a subscriber that registers later still
                // receives this request, as with types 21 and 25.
                val message = EventMessage()
                message.eventType = "handle_meituan_data"
                EventBus.getDefault().postSticky(message)
            }
            21 -> {
                val message = EventMessage()
                message.eventType = "handle_zhongtai_data"
                EventBus.getDefault().postSticky(message)
            }
            // Logged-out users go to login, and logged-in users without a relation id go to
            // WebViewSqActivity. Otherwise the id is appended as a query, so value v and id 42
            // open v?relationId=42.
            24 -> if (!App.currentUser.isLoggedIn()) LoginUtils.toOneKeyLogin(context) else if (TextUtils.isEmpty(UserPrefs.getRelationId()))
                WebViewSqActivity.start(context) else {
                PageNavigator.openTaobaoUrl(iconInfo.value + "?relationId=" + UserPrefs.getRelationId())
            }
            25 -> {
                val message = EventMessage()
                message.eventType = "handle_credit_card_data"
                EventBus.getDefault().postSticky(message)
            }
            else -> {
            }
        }
    }

}
