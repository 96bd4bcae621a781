/*
 * Shows an oil card screen. On start it sets up the title bar and the pay and scan buttons, loads
 * the explanation images, builds a one-shot AMap location client and asks the presenter for card
 * info, keeping a loading dialog up until setInfo clears it. setInfo copies the returned fields
 * into this activity's own oilCardData. The location listener adds coordinates to that same object
 * before calling updateData and addOil on the OilCardView. Paying either opens the goods page
 * directly or first shows the card's address in a confirm dialog. Scanning opens CaptureActivity
 * once camera permission is granted, and its result leads to a confirm dialog that calls
 * presenter.actCode.
 */
package com.solravo.app.ui.yijiayou

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.oilcard.OilCardData
import com.solravo.app.model.oilcard.OilCardInfo
import com.solravo.app.ui.capture.CaptureActivity
import com.solravo.app.ui.goods.NewGoodsInfoActivity
import com.solravo.app.utils.EventMessage
import app.core.showToast
import app.geo.OilCardPresenter
import app.ui.dialog.AdDialog
import app.ui.dialog.TipDialog
import app.util.AppUtils
import app.util.CoordinateConverter
import app.util.DensityUtils
import app.util.GradientUtils
import app.util.ImageLoader2
import com.solravo.app.model.LatLng
import app.util.LoopLogger

class OilCardActivity : BaseActivity<OilCardPresenter>() {

    companion object {
        /**
         * initData compares the "key" extra with this value; only an exact match opens the
         * free-card ad dialog after loading starts.
         */
        const val freeOilCardKey = "get_free_oil_card"

        /**
         * The default empty string never equals freeOilCardKey, so a plain start shows no ad
         * dialog.
         */
        fun start(context: Context, firstGetFreeOilCard: String = "") {
            val intent = Intent(context, OilCardActivity::class.java)
            intent.putExtra("key", firstGetFreeOilCard)
            context.startActivity(intent)
        }
    }

    /**
     * Created in initLocation, stopped in onStop and destroyed in onDestroy; stays null until
     * initData runs.
     */
    private var mLocationClient: AMapLocationClient? = null

    /**
     * One instance shared by setInfo and the location listener. Both write single fields into it
     * rather than replacing it, so coordinates from a fix stay in place across later data
     * refreshes.
     */
    private val oilCardData: OilCardData = OilCardData()

    private var option: AMapLocationClientOption? = null

    /**
     * Read once when the activity is constructed; the image URLs below append it as their query
     * string, so each app version gets its own URLs.
     */
    private val versionName = AppUtils.getAppPackageInfo().versionName

    private val mLorreTecUrl =
        "https://cdn.shop.example/static/30@3x.png?${versionName}"           //免费领取弹窗

    private val mPaySuccessUrl =
        "https://cdn.shop.example/static/200@3x.png?$versionName" //充值优惠购买成功

    private val mRule1 =
        "https://cdn.shop.example/app/sm_1@3x.png?$versionName"  //说明1

    private val mRule2 =
        "https://cdn.shop.example/app/sm_2@3x.png?$versionName"  //说明2

    /**
     * Both pay paths end here: straight from showOilRuleDialog when the address is empty, or from
     * that dialog's confirm button.
     */
    private fun buyOilCard() {
        NewGoodsInfoActivity.start(this, "5230629252506342", 2.toString())
    }

    override fun newP(): OilCardPresenter {
        return OilCardPresenter(App.mAppConfig)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_jiayou
    }

    /**
     * The loading dialog shown below is dismissed in setInfo; the location client is only built
     * here and no fix is requested.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Null when the activity is started without the extra; null never equals freeOilCardKey,
        // so no ad is shown then.
        val key: String? = intent.getStringExtra("key")

        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_center).text = "优米加油卡"

        findViewById<TextView>(R.id.tv_right).text = "明细"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            OilCardDetailActivity.start(this)
        }
        // Stays hidden until setInfo receives non-null data.
        findViewById<RelativeLayout>(R.id.tipLl).visibility = View.GONE

        findViewById<TextView>(R.id.pay).background =
            GradientUtils.createRoundedGradient("#FFFF6F4B", "#FFFFA54D", 23f)

        findViewById<TextView>(R.id.pay).setOnClickListener {
            // Reads the address stored by the latest setInfo; before any data arrives it is
            // whatever OilCardData starts with.
            showOilRuleDialog(oilCardData.address)
        }

        findViewById<TextView>(R.id.startCapture).setOnClickListener {
            //开启照相机
            requestCamera()
        }

        ImageLoader2.getInstance().loadImage(this, mRule1, findViewById(R.id.explain1))
        ImageLoader2.getInstance().loadImage(this, mRule2, findViewById(R.id.explain2))

        initLocation()

        initRefresh()

        //显示等待框
        showLoadingDialog()
        requestData()
        if (key == freeOilCardKey) {
            //显示广告
            showTipDialog(mLorreTecUrl)
        }
    }


    /**
     * Runs once per fix request, because option() sets once-location mode. It dismisses the
     * loading dialog that startLocation showed, whether or not the fix succeeded.
     */
    private val mLocationListener = AMapLocationListener { location ->
        LoopLogger.info("定位结果错误信息：" + location?.errorCode + "  " + location?.errorInfo)
        LoopLogger.info("定位结果：lat:" + location?.latitude + " lng:" + location?.longitude + " \n" + location?.locationDetail)
        //隐藏等待框
        dismissLoadingDialog()
        // Only a result whose errorCode is 0 updates the card; any other value, a null location
        // included, falls through to the retry toast.
        if (location?.errorCode == AMapLocation.LOCATION_SUCCESS) {

            //转换GPS
            val gps1: LatLng =
                CoordinateConverter.gcj02ToWgs84(location.latitude, location.longitude)
            LoopLogger.info("转换GPS： lat=" + gps1.lat + " lng=" + gps1.lng)

            //转换BD
            val gps2: LatLng =
                CoordinateConverter.gcj02ToBd09(location.latitude, location.longitude)
            LoopLogger.info("转换BD： lat=" + gps2.lat + " lng=" + gps2.lng)

            // Only latitude and longitude are written, so the money, tips and address already
            // copied in by setInfo are kept.
            oilCardData.latitude = location?.latitude
            oilCardData.longitude = location?.longitude

            // updateData is given the new coordinates before addOil is called.
            findViewById<OilCardView>(R.id.oilCardView).updateData(oilCardData)

            findViewById<OilCardView>(R.id.oilCardView).addOil()

        } else {
            showToast("定位失败，请重试")
        }
    }


    /**
     * Must run before startLocation; otherwise mLocationClient is null and the safe call there
     * does nothing, leaving the loading dialog on screen.
     */
    private fun initLocation() {
        mLocationClient = AMapLocationClient(applicationContext)
        mLocationClient?.setLocationListener(mLocationListener)
        mLocationClient?.setLocationOption(option())
    }

    /**
     * A pull-to-refresh only re-requests card info; the spinner is turned off in setInfo.
     */
    private fun initRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                requestData()
            }

        })
    }

    /**
     * 开始定位
     */
    private fun startLocation() {
        LoopLogger.info("开始定位")
        //显示等待框
        showLoadingDialog()
        //开始定位
        mLocationClient?.startLocation()
    }

    /**
     * Builds the option lazily and caches it in the field, so repeated calls return the same
     * configured instance.
     */
    private fun option(): AMapLocationClientOption {
        if (option == null) {
            option = AMapLocationClientOption()
            //设置定位模式为低功耗模式
            option?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving)
            //其余定位参数
            option?.setOnceLocation(true)
            option?.setOnceLocationLatest(true)
            option?.setNeedAddress(true)
            option?.setInterval(3000)
        }
        // Not null at this point, because the branch above assigns the field whenever it was null.
        return option!!
    }

    /**
     * 调用照相机
     */
    private fun requestCamera() {
        // The subscriber receives the permission result; the scanner opens only when it is
        // granted.
        AppUtils.requestPermissions(
            this,
            Manifest.permission.CAMERA
        )
            .subscribe { permission ->
                if (permission.granted) {
                    CaptureActivity.startForResult(this)
                } else {
                    // The rationale flag is false when the user has blocked further prompts, so
                    // the settings hint appears only then and other denials pass silently.
                    if (!permission.shouldShowRequestPermissionRationale) {
                        showToast("请去设置中开启相机权限")
                    }
                }
            }
    }

    private fun requestData() {
        presenter.getOilCardInfo()
    }

    /**
     * Checks only the GPS provider. If it is off, a dialog offers the system location settings.
     * Below Android M no runtime permission is needed, so the fix starts at once.
     */
    private fun location() {
        //检查定位权限
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // A device that has only network-based location enabled fails this check and gets the
        // settings dialog.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //开启了定位信息
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppUtils.requestPermissionsEach(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .subscribe { permission ->
                        if (permission.granted) {
                            startLocation()
                        } else {
                            // The settings hint is shown only when the rationale flag is false; otherwise a denial
                            // passes silently.
                            if (!permission.shouldShowRequestPermissionRationale) {
                                showToast("请去设置中开启定位权限")
                            }
                        }
                    }
            } else {
                startLocation()
            }

        } else {
            val dialog = TipDialog(this)
            dialog.setCancelText("取消")
            dialog.setSureText("去开启")
            dialog.setContentText("请开启位置信息,以便寻找附近油站")
            dialog.setTitleText("提示")
            //确定
            dialog.setSureClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dialog.dismiss()
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    context.startActivity(intent)
                }
            }
            )
            dialog.show()
        }
    }

    /**
     * Shows the image at a fixed 315×182 dp, converted to pixels for the dialog.
     */
    private fun showTipDialog(url: String) {
        val dialog = AdDialog(context)
        dialog.setAdUrl(url)
        dialog.setAdSize(DensityUtils.dp2px(315f), DensityUtils.dp2px(182f))
        dialog.show()
    }

    /**
     * An empty address skips the dialog and opens the purchase page; any other text is shown as
     * the card's usage scope before the user confirms.
     */
    private fun showOilRuleDialog(data: String) {
        if (data.isEmpty()) {
            buyOilCard()
        } else {
            val dialog = TipDialog(this)
            dialog.setCancelText("取消")
            dialog.setContentText(data)
            dialog.setSureText("确定充值")
            dialog.setTitleText("加油卡使用范围")
            dialog.setTitleVisible(true)
            //确定
            dialog.setSureClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dialog.dismiss()
                    buyOilCard()
                }
            }
            )
            dialog.show()
        }

    }


    /**
     * Only a "buy_complete" event with code 0 reloads the card info and shows the purchase-success
     * image; other codes are ignored.
     */
    override fun onEventMessage(eventMessage: EventMessage?) {
        super.onEventMessage(eventMessage)
        if ("buy_complete" == eventMessage?.eventType) {
            if (eventMessage?.code == 0) {
                requestData()
                showTipDialog(mPaySuccessUrl)
            }
        }
    }

    /**
     * A null context counts as enabled. On KitKat and later, the result is true unless the
     * location mode is off, and a missing setting gives false. On older versions, any non-empty
     * list of allowed providers counts as enabled.
     */
    fun isOPen(context: Context?): Boolean {
        if (context == null) {
            return true
        }
        var locationMode = Settings.Secure.LOCATION_MODE_OFF
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            locationMode = try {
                Settings.Secure.getInt(
                    context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE
                )
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
        } else {
            val locationProviders = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED
            )
            return !TextUtils.isEmpty(locationProviders)
        }
    }

    /**
     * Clears the loading dialog and the refresh spinner before the null check, so a failed or
     * empty response still stops both; with null the screen keeps its previous contents.
     */
    fun setInfo(t: OilCardData?) {
        dismissLoadingDialog()

        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setRefreshing(false)

        if (t != null) {
            oilCardData.money = t.money
            oilCardData.nums = t.nums
            oilCardData.totalDiscount = t.totalDiscount
            oilCardData.tips = t.tips
            oilCardData.address = t.address
            findViewById<RelativeLayout>(R.id.tipLl).visibility = View.VISIBLE

            // The view gets the response object t, not the merged oilCardData, so stored
            // coordinates are not included in this update.
            findViewById<OilCardView>(R.id.oilCardView).updateData(t)

            var tip = findViewById<TextView>(R.id.tip)
            tip.setText(t.tips)

            //下面的图片
            if (!TextUtils.isEmpty(t.imgUrl)) {
                ImageLoader2.getInstance()
                    .loadImage(this, t.imgUrl, findViewById(R.id.explain3))
            }
        }
    }

    /**
     * Same result as a successful "buy_complete" event: reload the card info, then show the
     * success image.
     */
    fun paySuccess() {
        presenter.getOilCardInfo()
        //充值成功提示
        showTipDialog(mPaySuccessUrl)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so any Intent returned from the capture screen under its
        // request code leads to the confirm dialog.
        if (requestCode == CaptureActivity.REQUEST_CODE && data != null) {
            var info = data.getSerializableExtra("data") as OilCardInfo
            showDialog(info)
        }
    }

    private fun showDialog(info: OilCardInfo) {
        val dialog = TipDialog(this)
        dialog.setCancelText("取消")
        dialog.setContentText("是否确认充值至该账户？")
        dialog.setSureText("确定充值")
        dialog.setTitleText("优米加油卡")
        dialog.setTitleVisible(true)
        //确定
        dialog.setSureClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                //请求激活
                showLoadingDialog()
                // Activation is sent only after the user confirms, with the loading dialog already
                // shown.
                presenter.actCode(info.code)
            }
        })
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        mLocationClient?.onDestroy()
    }

    /**
     * Stops any fix still pending before the activity stops; the client itself is released later
     * in onDestroy.
     */
    override fun onStop() {
        mLocationClient?.stopLocation()
        super.onStop()
    }
}
