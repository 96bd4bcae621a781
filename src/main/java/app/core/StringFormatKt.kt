package app.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.callback.DownloadCallback
import app.crypto.error.RequestResponse
import app.util.AppUtils
import app.util.FileDownloader
import app.util.ResourceUtils
import app.util.TimeUtils
import app.util.ToastUtils
import app.util.UserPrefs
import app.share.WXUtils
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import io.reactivex.functions.Consumer
import java.io.File
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

/**
 * Checks run in order and only the first match applies: "12.00" gives "12", "12.50" ends in "0"
 * and contains "." so gives "12.5", while "1.500" loses just one zero and gives "1.50"; strings
 * without "." such as "100" come back unchanged.
 */
fun String.removeDecimalPoint(): String {
    var value = if (isNull()) ""
    else if (endsWith(".00")) substring(0, length - 3)
    else if (endsWith(".0")) substring(0, length - 2)
    else if (contains(".") && endsWith("0")) substring(0, length - 1)
    else this
    return value
}

fun Any.isNull(): Boolean = this == null

/**
 * 移除小数点后面的0
 */
fun String.trimTrailingZeros(): String {
    var value = this
    // Only runs when a "." sits after the first character, so integers like "100" keep their
    // zeros.
    if (value.indexOf(".") > 0) {
        // The lazy "0+?" is anchored at the end, so it still removes the whole run of trailing
        // zeros: "1.500" becomes "1.5" and "2.000" becomes "2.".
        value = value.replace("0+?$".toRegex(), "")//去掉多余的0
        value = value.replace("[.]$".toRegex(), "")//如最后一位是.则去掉
    }
    return value
}

/**
 * 给出的是字符串所有要求都是String类型
 *
 * 超过1W的货币单位多少W
 * 不足1W的直接展示
 */
fun String.formatNum(): String {
    var (value, flag) = if (toDouble() >= 10000) {
        "${toDouble() / 10000}".run { substring(0, (indexOf(".") + 2)) } to true
    } else this to false
    // Values below 10000 only lose trailing zeros here, so "9999.50" becomes "9999.5".
    val result = value.removeDecimalPoint()
    return "$result${if (flag) "w+" else ""}"
}

/**
 * 给出的是字符串所有要求都是String类型
 *
 * 超过1W的货币单位多少W
 * 不足1W的直接展示
 * 数量不要添加+号
 */
fun String.formatNumWithOutAdd(): String {
    var (value, flag) = if (toDouble() >= 10000) {
        "${toDouble() / 10000}".run { substring(0, (indexOf(".") + 2)) } to true
    } else this to false
    val result = value.removeDecimalPoint()
    return "$result${if (flag) "w" else ""}"
}


/**
 * Matches only these exact literals, so "0.000" or " 0" do not count as zero.
 */
fun String.isEmptyOr0(): Boolean = isEmpty() || "0" == this || "0.0" == this || "0.00" == this

/**
 * 超过1W的货币单位多少W,剩余的直接切掉
 * 不足1W的直接展示
 */
fun String.formatWanTwoDecimals(): String {
    var value = this
    // "123456" gives 12.3456, then "12.34", then "12.34w"; "150000" gives "15.0", which
    // truncateTo2Decimals leaves as is and trimTrailingZeros turns into "15w".
    if (this.isAtLeast("100000")) {
        value = (this.toDouble() / 10000).toString().truncateTo2Decimals().trimTrailingZeros() + "w"
    } else if (this.isAtLeast("10000")) {
        // From 10000 up to 99999.x the fraction is cut and no unit is added: "12345.67" gives
        // "12345".
        val num = value.indexOf(".")
        if (num > 0) value = this.substring(0, num)
    } else {
        value = value.trimTrailingZeros()
    }
    return value
}

fun String.isAtLeast(value: String): Boolean {
    // Both sides are parsed as Double, so either string being non-numeric throws.
    return this.toDouble() >= value.toDouble()
}




/**
 * 保留一位小数
 */
fun String.truncateTo1Decimal(): String {
    var value = this
    val indexOf = value.contains(".")
    if (indexOf) {
        val endInt = value.indexOf(".")
        // Counts the "." plus the digits after it, so a value of 2 or more means at least one
        // decimal digit exists. Digits are cut, not rounded: "3.456" gives "3.4", while "3." stays
        // unchanged.
        val length = value.length - endInt
        if (length >= 2) {
            value = value.substring(0, endInt + 2)//保留一位小数
        }
    }
    return value
}

fun String.truncateTo2Decimals(): String {
    var value = this
    val indexOf = value.contains(".")
    if (indexOf) {
        val endInt = value.indexOf(".")
        val length = value.length - endInt
        // Needs two digits after the point: "3.456" gives "3.45", and "3.4" stays as it is.
        if (length >= 3) {
            value = value.substring(0, endInt + 3)//保留两位小数
        }
    }
    return value
}


/**
 * 销量精确1万以上
 * 如果是 * 1.5 * 2 则显示1.5;*1.55 * 2则显示1.55
 */
fun String.saleNum(): String {
    var result = this
    var flag: Boolean = false
    if (this.toDouble() >= 10000) {
        flag = true
        //除以10000
        var target = "${this.toDouble() / 10000}"
        // Counts the digits after the point in the quotient. 12345 gives "1.2345", which has 4
        // digits, so the value is cut to "1.23"; 15000 gives "1.5", which has 1 digit and is kept.
        val length = target.length - (target.indexOf(".") + 1)

        if (length >= 2) {
            val indexOf = "$target".indexOf(".")
            target = target.substring(0, (indexOf + 3))
        } else {
            target = "$target".substring(0, ("$target".indexOf(".") + 2))
        }
        result = target
    }
    // Drops a ".0" such as the "1.0" that comes from 10000, so the result is "1w"; values below
    // 10000 only pass through this step.
    result = result.removeDecimalPoint()
    return "$result${if (flag) "w" else ""}"
}

/**
 * Returns the receiver when the predicate accepts it, or null otherwise, so callers can chain it
 * with ?.let.
 */
fun String.strFilter(str: (filterStr: String) -> Boolean) = if (str(this)) this else null
/**
 * 超过1W的货币单位多少W,剩余的直接切掉
 * 不足1W的直接展示
 * 不要移除小数点后面为0的情况
 */
fun String.formatWanOneDecimal(): String {
    var value = this
    // Values below 100000 are returned untouched, including trailing zeros. Above that, "123456"
    // gives "12.3w" and "150000" gives "15.0", which is trimmed to "15w".
    if (this.isAtLeast("100000")) {
        value = (this.toDouble() / 10000).toString().truncateTo1Decimal().trimTrailingZeros() + "w"
    }
    return value
}


fun String.showToast() {
    // isNotBlank already rejects empty strings, so whitespace-only text never produces a toast.
    strFilter { it.isNotEmpty() && it.isNotBlank() }?.let { ToastUtils.show(it) }
}

fun String.showLog(type: String) {
}

/**
 * 是否显示优米
 */
fun View.goodsShowYoumi(youmiValue: String, type: Int) {
    // Type 1, and any type outside 1 to 5, leave visibility as it was. Types 2 to 5 hide the view
    // when the value is empty or one of the zero literals.
    when (type) {
        1 -> {
        }
        2 -> {
            visibility = if (youmiValue.isEmptyOr0()) View.GONE else View.VISIBLE
        }
        3 -> {
            visibility = if (youmiValue.isEmptyOr0()) View.GONE else View.VISIBLE
        }
        4 -> {
            visibility = if (youmiValue.isEmptyOr0()) View.GONE else View.VISIBLE
        }

        5 -> {
            visibility = if (youmiValue.isEmptyOr0()) View.GONE else View.VISIBLE
        }
    }
}

/**
 * 是否显示优惠券
 */
fun View.goodsShowCoupon(couponValue: String, type: Int) {
    // Each type adds its own conditions. Type 1 checks only the value. Type 2 also needs a login
    // and a role id above 7. Type 3 needs a login and a nonzero role id. Types 4 and 5 need a
    // login. Other types leave visibility unchanged.
    when (type) {
        1 -> {
            visibility = if (couponValue.isEmptyOr0()) View.GONE else View.VISIBLE
        }
        2 -> {
            visibility = if (!App.mAppConfig.isLoggedIn() || UserPrefs.getRoleId() <= 7|| couponValue.isEmptyOr0()) View.GONE else View.VISIBLE
        }
        3 -> {
            visibility = if (!App.mAppConfig.isLoggedIn() || UserPrefs.getRoleId() == 0|| couponValue.isEmptyOr0()) View.GONE else View.VISIBLE
        }
        4 -> {
            visibility = if (!App.mAppConfig.isLoggedIn() || couponValue.isEmptyOr0()) View.GONE else View.VISIBLE
        }

        5 -> {
            visibility = if (!App.mAppConfig.isLoggedIn()|| couponValue.isEmptyOr0()) View.GONE else View.VISIBLE
        }
    }
}

fun Context.getDrawableRef(@DrawableRes res: Int) = ContextCompat.getDrawable(this, res)

fun Context.getColorRef(@ColorRes res: Int) = ContextCompat.getColor(this, res)


/**
 * 商品的零售价
 */
fun String.goodsPrice(
    goodsPrice: String,
    showUnderLine: Boolean = true,
    endColorResId: Int = R.color.color_balk_999999
): SpannableString {
    // The receiver is the full text: one leading symbol, then goodsPrice, then one separator
    // character, then the trailing part from goodsPrice.length + 2 on. If the receiver is shorter
    // than that, setSpan throws.
    return SpannableString("$this").apply {
        if (goodsPrice.isEmpty()) {
            return this
        }
        //RMB￥符号设置成小号
        setSpan(
                RelativeSizeSpan(0.53f),
                0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Because the receiver has one leading character, the dot's index in goodsPrice plus 1 is
        // the dot's index in the receiver. For "¥12.50 ¥20.00" with "12.50", the span starts at 3,
        // so ".50" and everything after it shrink. Without a dot, it starts just after the price.
        val index = (if (goodsPrice.contains(".")) goodsPrice.indexOf(".") else goodsPrice.length) + 1
        //原价的（￥符号）
        setSpan(
                RelativeSizeSpan(0.65f),
                index,
                this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //原价的（￥符号）
        setSpan(ForegroundColorSpan(ResourceUtils.getColor(endColorResId)), goodsPrice.length + 2, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start also get struck through.
        if (showUnderLine) {
            //设置中划线  原价的（￥符号包含一起）
            setSpan(StrikethroughSpan(), goodsPrice.length + 2, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
/**
 * 优米json关于优米的一个金额格式
 */
fun String.youmiGoodsPrice(goodsPrice: String, youmiTextSize: Float = 0.55f): SpannableString {
    return SpannableString("$this").apply {
        //RMB￥符号设置成小号
        setSpan(
                RelativeSizeSpan(0.53f),
                0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without a dot, the span starts at the receiver's first space; if there is no space,
        // indexOf returns -1 and setSpan throws.
        val index = if (goodsPrice.contains(".")) {
            goodsPrice.indexOf(".") + 1
        } else {
            this.indexOf(" ")//保险方式
        }
        //原价的（￥符号）
        setSpan(
                RelativeSizeSpan(youmiTextSize),
                index,
                this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //原价的（￥符号）
        setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_999999)), goodsPrice.length + 2, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    }
}

/**
 * Unlike the overload above, this one has no check for an empty goodsPrice. Its 0.65 span ends at
 * goodsPrice.length + 1, and the trailing part gets its own oldPriceSize scale.
 */
fun String.goodsPrice(
    goodsPrice: String,
    showUnderLine: Boolean = true,
    endColorResId: Int = R.color.color_balk_999999,
    oldPriceSize: Float = 0.65f
): SpannableString {
    return SpannableString("$this").apply {
        //RMB￥符号设置成小号
        setSpan(
            RelativeSizeSpan(0.53f),
            0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val index = (if (goodsPrice.contains(".")) goodsPrice.indexOf(".") else goodsPrice.length) + 1
        //原价的（￥符号）
        setSpan(
            RelativeSizeSpan(0.65f),
            index,
            goodsPrice.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //原价的（￥符号）
        setSpan(
            RelativeSizeSpan(oldPriceSize),
            goodsPrice.length + 2,
            this.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //原价的（￥符号）
        setSpan(ForegroundColorSpan(ResourceUtils.getColor(endColorResId)), goodsPrice.length + 2, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (showUnderLine) {
            //设置中划线  原价的（￥符号包含一起）
            setSpan(StrikethroughSpan(), goodsPrice.length + 2, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

    }
}


fun distanceFormat(distance: Double): String {
    // Only values strictly above 1000 switch to km: 1234.5 gives "1.23km", while 1000.0 gives
    // "1000m" and 500.0 gives "500m".
    var value = if (distance > 1000) {
        (distance / 1000).toString().truncateTo2Decimals().trimTrailingZeros() + "km"
    } else {
        distance.toString().truncateTo2Decimals().trimTrailingZeros() + "m"
    }
    return value
}

fun distanceFormat(distance: Float): String {
    var value = if (distance > 1000) {
        (distance / 1000).toString().truncateTo2Decimals().trimTrailingZeros() + "km"
    } else {
        distance.toString().truncateTo2Decimals().trimTrailingZeros() + "m"
    }
    return value
}

/**
 * 将jsonstring格式化后按行拆分
 */
fun String.printJson(tag: String) {

    val LINE_SEPARATOR = System.getProperty("line.separator")
    var message = this
    // Only text starting with "{" or "[" is parsed and re-indented; a malformed body throws
    // JSONException. Other text is split as it is.
    if (message.startsWith("{")) {
        val jsonObject = JSONObject(message)
        message = jsonObject.toString(4)//缩进为4个空格
    } else if (message.startsWith("[")) {
        val jsonArray = JSONArray(message)
        message = jsonArray.toString(4)
    }

    val lines = message.split(LINE_SEPARATOR!!)
    for (line in lines) {
        val printLine = "║ $line"
    }
}

/**
 * resful 接口 统一使用
 */
fun <T> RequestResponse<out T>.error() {
    // Every response code except 401 shows msg as a toast.
    if (code != 401) {
        ToastUtils.showToast(msg)
    }
}

fun String.paramFromUrl(key: String = "id"): String {
    // The lookbehind requires "?" or "&" right before key=, and the lazy match stops at the next
    // "&" or at the end. "a?id=5&x=1" gives "5", but "a?id=5#top" gives "5#top". The key is
    // inserted as raw regex.
    val pattern = Pattern.compile("(?<=(\\?|&)${key}=).*?(?=&|$)")
    val matcher = pattern.matcher(this)

    // If the key is absent, the result is an empty string.
    return if (matcher.find()) {
        matcher.group()
    } else {
        ""
    }
}

fun View.isVisible(visible: Boolean) {
    // GONE, not INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun String.copyClipboard(context: Context, toast: String = "文字复制成功") {
    // An empty receiver copies nothing and shows no toast.
    if (this.isEmpty()) {
        return
    }
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val mClipData = ClipData.newPlainText("Label", this)
    cm.setPrimaryClip(mClipData)

    toast.showToast()
}


fun String.saveVideo(activity: BaseActivity<*>) {
    AppUtils.requestPermissionsGranted(
        activity,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    ).subscribe(object : Consumer<Boolean> {
        override fun accept(b: Boolean?) {
            // A null result would throw here; a denial returns without downloading.
            if (!b!!) return
            activity.showLoadingDialog()
            // The receiver string is passed along with a target path of the form
            // DCIM/video_<timestamp>.mp4 on external storage.
            FileDownloader.downloadFile(
                "${Environment.getExternalStorageDirectory().path}/DCIM/video_${TimeUtils.currentTimestampCompact()}.mp4",
                this@saveVideo,
                object : DownloadCallback {
                    override fun onDownloaded(file: File) {
                        activity.dismissLoadingDialog()
                        // The media scan broadcast makes the saved file visible to gallery apps.
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).run {
                            data = Uri.fromFile(file)
                            activity.sendBroadcast(this)
                        }
                        "保存成功".showToast()
                    }
                })
        }
    })
}

fun String.saveVideoAndOpenWx(activity: BaseActivity<*>) {
    AppUtils.requestPermissionsGranted(
        activity,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    ).subscribe(object : Consumer<Boolean> {
        override fun accept(b: Boolean?) {
            if (!b!!) return
            activity.showLoadingDialog()

            FileDownloader.downloadFile(
                "${Environment.getExternalStorageDirectory().path}/DCIM/video_${TimeUtils.currentTimestampCompact()}.mp4",
                this@saveVideoAndOpenWx,
                object : DownloadCallback {
                    override fun onDownloaded(file: File) {
                        activity.dismissLoadingDialog()
                        // WXUtils.openWX runs after the dialog is dismissed and before the media
                        // scan; unlike saveVideo, no toast is shown.
                        WXUtils.openWX(activity)
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).run {
                            data = Uri.fromFile(file)
                            activity.sendBroadcast(this)
                        }

                    }
                })
        }
    })
}
