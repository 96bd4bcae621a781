/*
 * Declares the app's HTTP endpoints as a Retrofit interface, from which Retrofit builds an
 * implementation at runtime. Each call becomes one request whose relative path resolves against
 * the configured base URL. @Query and @Path arguments go into the URL, @Field arguments go into a
 * form-encoded body, and @Body arguments are posted unchanged. Every method except downloadFile
 * declares a RequestResponse of an imported model type, while downloadFile returns an RxJava
 * Observable over a streamed body. The interface holds no state of its own.
 */
package app.crypto.error

import com.solravo.app.model.BaseList
import com.solravo.app.model.LiveRecord
import com.solravo.app.model.LiveUserInfo
import com.solravo.app.model.bean.AdInfo
import com.solravo.app.model.bean.BannerAndIconInfo
import com.solravo.app.model.bean.BingPhoneBean
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.bean.GoodsInfo
import com.solravo.app.model.bean.GoodsShareInfo
import com.solravo.app.model.bean.GuiMIHuiBean
import com.solravo.app.model.bean.GuiMiResult
import com.solravo.app.model.bean.HomeActData
import com.solravo.app.model.bean.InvitePeopleInfoBean
import com.solravo.app.model.bean.LiveListInfo
import com.solravo.app.model.bean.NavInfo
import com.solravo.app.model.bean.OrderList
import com.solravo.app.model.bean.UserInfo
import com.solravo.app.model.bean.UserMoneyInfo
import com.solravo.app.model.bean.VersionInfo
import com.solravo.app.model.cicle.CicleInfo
import com.solravo.app.model.cicle.CicleOrderInfo
import com.solravo.app.model.cicle.CicleProductnfo
import com.solravo.app.model.cicle.CicleRecommendInfo
import com.solravo.app.model.cicle.CircleReommendGoodsData
import com.solravo.app.model.cicle.QiniuTokenInfo
import com.solravo.app.model.colleage.Subject
import com.solravo.app.model.colleage.SubjectShareInfo
import com.solravo.app.model.colleage.SubjectTableInfo
import com.solravo.app.model.config.ConfigInfo
import com.solravo.app.model.config.SystemInfo
import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.model.gift.GiftType
import com.solravo.app.model.home.FeaturedGoodsInfo
import com.solravo.app.model.home.FreeActList
import com.solravo.app.model.home.LorreTecActInfo
import com.solravo.app.model.home.FreeGoodsBuyInfo
import com.solravo.app.model.home.HaoDanKuData
import com.solravo.app.model.home.PanicData
import com.solravo.app.model.my.AgreementInfo
import com.solravo.app.model.my.AngleUserInfo
import com.solravo.app.model.my.BaseAngleInfo
import com.solravo.app.model.my.InviteFriend
import com.solravo.app.model.my.MyCollectGoodsBean
import com.solravo.app.model.my.MyHistoryIncomeInfo
import com.solravo.app.model.my.MyHistoryMonthInfo
import com.solravo.app.model.my.MyInviteBean
import com.solravo.app.model.my.MyMoneyDetailInfo
import com.solravo.app.model.my.MyMonthOrderInfo
import com.solravo.app.model.my.MyRemainMoneyAgentInfo
import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.model.my.MyServicePrecent
import com.solravo.app.model.my.MyTodayOrderInfo
import com.solravo.app.model.my.MyUserCenterInfo
import com.solravo.app.model.my.MyUserInfo
import com.solravo.app.model.my.MyVipBean
import com.solravo.app.model.my.PayeeInfo
import com.solravo.app.model.my.TeamAllowance
import com.solravo.app.model.my.YouMI
import com.solravo.app.model.order.CreateOrderInfo
import com.solravo.app.model.order.OrderDetailInfo
import com.solravo.app.model.order.PayResultInfo
import com.solravo.app.model.order.ShopCarList

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import io.reactivex.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * No path here starts with '/', so Retrofit appends each one to the base URL's path, and Retrofit
 * requires that base URL to end with '/'.
 */
interface ApiService {

    @GET("get_loading_img")
    fun getLoadingImage(): RequestResponse<AdInfo>

    @GET("system_pop_Info")
    fun getSystemPopInfo(): RequestResponse<BannerAndIconInfo>

    /** 刷新个人信息 */
    @GET("get_user_info")
    fun getUserInfoDetail(): RequestResponse<UserInfo>

    /**
     * Sends the same GET get_user_info request as getUserInfoDetail and declares the same UserInfo
     * result, so the two produce identical requests.
     */
    @GET("get_user_info")
    fun getUserInfo(): RequestResponse<UserInfo>

    /** 个人中心数据源 */
    @GET("personal/person_center")
    fun getPersonCenter(): RequestResponse<MyUserCenterInfo>

    @GET("personal/person_info")
    fun getPersonInfo(): RequestResponse<MyUserInfo>

    /**
     * Form-encoded POST in which all four arguments are URL-encoded into the body as
     * name=…&sex=…&birthday=…&headimgurl=…; the Kotlin types are non-null, so every field must be
     * supplied.
     */
    @FormUrlEncoded
    @POST("personal/update_person_info")
    fun updatePersonInfo(
        @Field("name") name: String,
        @Field("sex") sex: String,
        @Field("birthday") birthday: String,
        @Field("headimgurl") headimgurl: String
    ): RequestResponse<*>


    @GET("alipay")
    fun getAlipayInfo(): RequestResponse<*>

    /** 获取本期会员信息 */
    @GET("personal/vip_order")
    fun getVipOrders(
        @Query("page") page: Int,
        @Query("type") type: Int,
        @Query("size") size: Int
    ): RequestResponse<MyVipBean>


    /**
     * Both values travel as form strings, so setLiveRecord("7", "1") posts cid=7&open=1 to
     * set_live_record.
     */
    @FormUrlEncoded
    @POST("set_live_record")
    fun setLiveRecord(@Field("cid") cid: String, @Field("open") open: String): RequestResponse<LiveRecord>

    @GET("config")
    fun getConfig(): RequestResponse<ConfigInfo>

    /** 系统数据（最小版本，等） */
    @GET("get_system_info")
    fun getSystemInfo(@Query("system") system: Int): RequestResponse<SystemInfo>

    @GET("home")
    fun getHome(): RequestResponse<HomeActData>

    /**
     * hasCoupon and page are Ints that Retrofit turns into decimal text, so searchGoods("tea",
     * "1", 0, 2) posts keyword=tea&sort=1&has_coupon=0&page=2.
     */
    @FormUrlEncoded
    @POST("search_goods")
    fun searchGoods(
        @Field("keyword") keyword: String,
        @Field("sort") sort: String,
        @Field("has_coupon") hasCoupon: Int,
        @Field("page") page: Int
    ): RequestResponse<List<GoodsInfo>>

    /**
     * The parameter named navId is sent under the nav_id query key, e.g. "abc" gives
     * ?nav_id=abc.
     */
    @GET("get_navigates")
    fun getNavigates(@Query("nav_id") navId: String): RequestResponse<List<NavInfo>>

    /** 首页团队分红列表 */
    @GET("team_income_list")
    fun getTeamIncomeList(
        @Query("type") type: String,
        @Query("page") page: Int
    ): RequestResponse<MyTodayOrderInfo>

    /** 微信登录  */
    @FormUrlEncoded
    @POST("wx_login")
    fun loginWx(
        @Field("access_token") access_token: String,
        @Field("refresh_token") refresh_token: String,
        @Field("open_id") open_id: String,
        @Field("unid") unid: String
    ): RequestResponse<UserInfo>

    /**
     * Takes the same four form fields as loginWx but posts them to bind_wx and declares no typed
     * result.
     */
    @FormUrlEncoded
    @POST("bind_wx")
    fun bindWx(
        @Field("access_token") access_token: String,
        @Field("refresh_token") refresh_token: String,
        @Field("open_id") open_id: String,
        @Field("unid") unid: String
    ): RequestResponse<*>

    /**
     * Posts user_id and models as two form fields and declares no typed result.
     */
    @FormUrlEncoded
    @POST("edit_umeng")
    fun editUmeng(
        @Field("user_id") user_id: String,
        @Field("models") models: String
    ): RequestResponse<*>

    /** 更新手机  */
    @FormUrlEncoded
    @POST("sms_send_code")
    fun sendSmsCode(@Field("mobile") mobile: String): RequestResponse<BingPhoneBean>

    /** 验证短信是否ok  */
    @FormUrlEncoded
    @POST("sms_verify_code")
    fun verifySmsCode(
        @Field("verify_code") verify_code: String,
        @Field("mobile") mobile: String,
        @Field("open_id") open_id: String
    ): RequestResponse<UserInfo>

    /** 我的收藏列表  */
    @GET("get_collection_list")
    fun getCollectionList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): RequestResponse<MyCollectGoodsBean>

    /**
     * Posts invitation_code to bind_invite and expects UserInfo, whereas verifyInvite sends the
     * same field to verify_invite and expects InvitePeopleInfoBean.
     */
    @FormUrlEncoded
    @POST("bind_invite")
    fun bindInvite(@Field("invitation_code") invitation_code: String): RequestResponse<UserInfo>

    /** 券     */
    @GET("get_product_list")
    fun getProductList(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("version") version: Int
    ): RequestResponse<List<GoodsInfo>>

    @FormUrlEncoded
    @POST("navigates_goods")
    fun navigateGoods(
        @Field("name") name: String,
        @Field("sort") sort: String
    ): RequestResponse<*>

    @GET("get_type_lists/{id}")
    fun getGiftTypes(@Path("id") id: Int): RequestResponse<List<GiftType>>

    /**
     * giftType is a Long, rendered in decimal in the query, so a call with sort "1", page 2,
     * giftType 5 and type 0 requests get_vip_goods?sort=1&page=2&gift_type=5&type=0.
     */
    @GET("get_vip_goods")
    fun getVipGoods(
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("gift_type") giftType: Long,
        @Query("type") type: Int
    ): RequestResponse<GiftGoodsList>

    @GET("qiniu/token")
    fun getQiniuToken(): RequestResponse<QiniuTokenInfo>

    /**
     * type fills the path while page and size go into the query, so getCommunityList(2, 1, 20)
     * requests get_community_list/2?page=1&size=20.
     */
    @GET("get_community_list/{type}")
    fun getCommunityList(
        @Path("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): RequestResponse<CicleRecommendInfo>

    /**
     * Sends the same num_iid form field that deleteCollection and removeCollection send to
     * del_collection.
     */
    @FormUrlEncoded
    @POST("add_collection")
    fun addCollection(@Field("num_iid") num_iid: String): RequestResponse<*>

    /****************** 分类  */
    @GET("get_school_list")
    fun getSubjectList(@Query("page") page: Int): RequestResponse<BaseList<Subject>>

    /****************** 分类  */
    @GET("get_school_catalogue/{id}")
    fun getSubjectCatalogue(@Path("id") id: Long): RequestResponse<List<SubjectTableInfo>>

    /****************** 分类  */
    @GET("get_school_detail/{id}")
    fun getSubjectDetail(@Path("id") id: Long): RequestResponse<GoodsDetail>

    /**
     * The Long id is written into the path in decimal, so getCourseShare(12L) requests
     * course_share/12.
     */
    @GET("course_share/{id}")
    fun getCourseShare(@Path("id") id: Long): RequestResponse<SubjectShareInfo>

    /**
     * id is a Long that is sent as decimal text in the form body, e.g. id=99.
     */
    @FormUrlEncoded
    @POST("set_user_twenty_second")
    fun setUserTwentySecond(@Field("id") id: Long): RequestResponse<*>

    /****************** 获得淘宝登录链接*/
    @GET("get_taobao_url")
    fun getTaobaoUrl(): RequestResponse<String>

    /**
     * code and state go into the query string of a GET, and Retrofit URL-encodes each value before
     * sending it.
     */
    @GET("taobao_auth")
    fun taobaoAuth(
        @Query("code") code: String,
        @Query("state") state: String
    ): RequestResponse<*>

    /****************** 获取好单库商品*/
    @GET("get_haodanku_new/{id}")
    fun getHaoDanKuGoods(
        @Path("id") id: String,
        @Query("sort") sort: Int,
        @Query("coupon_min") couponMin: Int,
        @Query("page") page: Long
    ): RequestResponse<HaoDanKuData>

    /**
     * page is a Long here, unlike the Int pages used elsewhere, but it appears in the query the
     * same way, e.g. page=3.
     */
    @GET("goods_recommend")
    fun getRecommendGoods(@Query("page") page: Long): RequestResponse<CircleReommendGoodsData>

    /****************** 抢购*/
    @FormUrlEncoded
    @POST("limit_buy")
    fun getLimitBuy(@Field("hour_type") type: Int): RequestResponse<PanicData>

    /****************** 0元购*/
    @GET("free_index")
    fun getFreeIndex(): RequestResponse<LorreTecActInfo>

    /****************** （清单）*/
    @GET("free_list")
    fun getFreeList(@Query("id") id: String): RequestResponse<FreeActList>

    /****************** 商品详情*/
    @GET("get_free")
    fun getFreeGoods(
        @Query("id") id: String,
        @Query("product_id") productId: String
    ): RequestResponse<FreeGoodsBuyInfo>


    /**
     * Returns a list of BannerAndIconInfo, the same model that getSystemPopInfo returns as a
     * single object.
     */
    @GET("get_unique_area")
    fun getUniqueAreas(): RequestResponse<List<BannerAndIconInfo>>


    /**
     * Both arguments are query parameters, so getTopicInfo("8", 1) requests
     * get_topic_info?id=8&page=1.
     */
    @GET("get_topic_info")
    fun getTopicInfo(
        @Query("id")
        id: String, @Query("page") page: Int
    ): RequestResponse<BaseList<FeaturedGoodsInfo>>

    /****************** 商品详情*/
    @GET("get_share_detail/{id}")
    fun getShareDetail(
        @Path("id") id: String,
        @Query("type") type: Int
    ): RequestResponse<GoodsShareInfo>


    /****************** 商品详情*/
    @GET("get_goods_detail/{id}")
    fun getGoodsDetail(
        @Path("id") id: String,
        @Query("type") type: String
    ): RequestResponse<GoodsDetail>

    @GET("get_related_products/{id}")
    fun getRelatedProducts(@Path("id") id: String): RequestResponse<List<GoodsDetail>>

    /****************** 0元购商详*/
    @GET("free_detail")
    fun getFreeDetail(
        @Query("id") id: String,
        @Query("product_id") productId: String
    ): RequestResponse<GoodsDetail>


    /****************** 创建订单*/
    @POST("create_order")
    fun createOrder(@Body json: RequestBody): RequestResponse<CreateOrderInfo>

    @POST("creat_order_from_cart")
    fun createOrderFromCart(@Body json: RequestBody): RequestResponse<CreateOrderInfo>

    /** 奖金列表  */
    @GET("personal/history_income")
    fun getIncomeHistory(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): RequestResponse<MyHistoryIncomeInfo>

    /**
     * Posts seven form fields. weixinMoney and aliMonry are Ints written as decimal text, so 150
     * is sent as weixin_money=150, while the remaining fields are passed through as the caller
     * formats them.
     */
    @FormUrlEncoded
    @POST("multiplepay")
    fun payMultiple(
        @Field("id") id: String,
        @Field("weixin_money") weixinMoney: Int,
        @Field("ali_money") aliMonry: Int,
        @Field("account") account: String,
        @Field("order_type") orderType: Int,
        @Field("encoded_password") encoded_password: String,
        @Field("yo_money_not") yo_money_not: String

    ): RequestResponse<PayResultInfo>

    /** 查询订单状态  */
    @GET("query_order/{id}")
    fun queryOrder(
        @Path("id") id: String,
        @Query("pay_type") pay_type: String
    ): RequestResponse<*>

    /** 我的订单  */
    @GET("personal/my_order")
    fun getOrderList(@Query("order_type") order_type: Int, @Query("page") page: Int): RequestResponse<OrderList>

    /** 我的订单  */
    @GET("personal/my_order")
    fun getOrderListByStatus(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("order_type") order_type: Int,
        @Query("status") status: Int
    ): RequestResponse<CicleOrderInfo>

    /** 取消订单  */
    @FormUrlEncoded
    @POST("personal/cancel_order")
    fun cancelOrder(
        @Field("order_type") order_type: Int,
        @Field("order_id") order_id: String
    ): RequestResponse<*>

    /** 订单详情  */
    @GET("personal/order_detail")
    fun getOrderDetail(
        @Query("order_id") order_id: String,
        @Query("order_type") order_type: Int
    ): RequestResponse<OrderDetailInfo>

    /** 获得收益 */
    @GET("withdraw/get_money_agent")
    fun getMoneyAgent(): RequestResponse<MyRemainMoneyInfo>

    /** 佣金收益列表  */
    @GET("coin_list")
    fun getCoinList(
        @Query("page") page: Int
    ): RequestResponse<MyMoneyDetailInfo>

    /** 账户明细  */
    @GET("personal/account_detail")
    fun getAccountDetail(
        @Query("page") page: Int
    ): RequestResponse<MyMoneyDetailInfo>

    /**
     * Takes no arguments, so the request is a bare GET to withdraw/get_agent_account.
     */
    @GET("withdraw/get_agent_account")
    fun getAgentAccount(
    ): RequestResponse<MyRemainMoneyAgentInfo>

    /** 收益历史  */
    @GET("withdraw/agent_account_list")
    fun getAgentAccountList(
        @Query("page") page: Int
    ): RequestResponse<MyMoneyDetailInfo>

    /**
     * Posts the same single money field and expects the same MyServicePrecent model as
     * getWithdrawServicePercent, and only the path differs.
     */
    @FormUrlEncoded
    @POST("withdraw/agent_money")
    fun getAgentMoney(
        @Field("money") money: String
    ): RequestResponse<MyServicePrecent>

    /**
     * money is a String, so its formatting is the caller's: "10.50" is posted exactly as
     * money=10.50.
     */
    @FormUrlEncoded
    @POST("withdraw/withdraw_service_precent")
    fun getWithdrawServicePercent(
        @Field("money") money: String
    ): RequestResponse<MyServicePrecent>

    /**
     * json and json2 are plain form fields holding caller-built strings. Form encoding
     * percent-escapes their braces and quotes in the body.
     */
    @FormUrlEncoded
    @POST("withdraw/user_withdraw")
    fun submitWithdraw(
        @Field("json") json: String,
        @Field("json2") json2: String
    ): RequestResponse<Any>

    /**
     * Posts a single money string and declares RequestResponse<Any>, the same declared result as
     * submitWithdraw.
     */
    @FormUrlEncoded
    @POST("withdraw/agent_withdraw")
    fun agentWithdraw(
        @Field("money") money: String
    ): RequestResponse<Any>


    /** 副豌豆列表  */
    @GET("electronic_detailed_hws")
    fun getElectronicDetails(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): RequestResponse<MyMoneyDetailInfo>

    /**
     * Has the same json/json2 form shape as submitWithdraw but posts to transfer and declares no
     * typed result.
     */
    @FormUrlEncoded
    @POST("transfer")
    fun transfer(
        @Field("json") json: String,
        @Field("json2") json2: String
    ): RequestResponse<*>

    /** 获得微智币  */
    @GET("coin")
    fun getCoinInfo(): RequestResponse<YouMI>


    /** 历史收益  */
    @GET("personal/moth_order")
    fun getMonthOrders(
        @Query("page") page: Int,
        @Query("month") month: Int,
        @Query("size") size: Int
    ): RequestResponse<MyMonthOrderInfo>

    /** 历史收益  */
    @GET("personal/history_income_by_day")
    fun getDailyIncomeHistory(
        @Query("page") page: Int,
        @Query("month") month: Int,
        @Query("size") size: Int
    ): RequestResponse<MyHistoryMonthInfo>

    /** 本日订单  */
    @GET("personal/today_order")
    fun getTodayOrders(
        @Query("page") page: Int,
        @Query("type") type: Int,
        @Query("size") size: Int
    ): RequestResponse<MyTodayOrderInfo>


    /** 奖励列表  */
    @GET("get_invite_souece")
    fun getInviteSources(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): RequestResponse<InviteFriend>

    /** 设置支付密码  */
    @FormUrlEncoded
    @POST("withdraw/set_withdraw_pass")
    fun setWithdrawPassword(@Field("encoded_password") encoded_password: String): RequestResponse<*>

    /** 验证支付密码  */
    @FormUrlEncoded
    @POST("withdraw/verify_code_widthdraw")
    fun verifyWithdrawCode(@Field("verify_code") verify_code: String): RequestResponse<*>

    /** 获取短信验证码  */
    @POST("withdraw/send_sms")
    fun sendWithdrawSms(): RequestResponse<*>

    /**
     * Checks an invitation code through verify_invite, which differs from bindInvite in path and
     * in result type.
     */
    @FormUrlEncoded
    @POST("verify_invite")
    fun verifyInvite(@Field("invitation_code") invitation_code: String): RequestResponse<InvitePeopleInfoBean>

    @GET("angel_message")
    fun getAngelMessage(): RequestResponse<BaseAngleInfo>

    @GET("angel_info")
    fun getAngelInfo(): RequestResponse<AngleUserInfo>

    /** 确认合同  */
    @GET("angel_contract")
    fun getAngelContract(): RequestResponse<AgreementInfo>

    /**
     * pic1 and pic2 are sent as plain form strings, and the method expects the same AgreementInfo
     * model that getAngelContract returns.
     */
    @FormUrlEncoded
    @POST("angel_contract_confirm")
    fun confirmAngelContract(
        @Field("pic1") pic1: String,
        @Field("pic2") pic2: String
    ): RequestResponse<AgreementInfo>

    /**
     * The form field name is camelCase encodedPassword, unlike the encoded_password field used by
     * payMultiple and setWithdrawPassword, so the two spellings are separate keys to the server.
     */
    @FormUrlEncoded
    @POST("angel_order")
    fun createAngelOrder(@Field("encodedPassword") encodedPassword: String): RequestResponse<*>

    /** 添加购物车  */
    @FormUrlEncoded
    @POST("cart_product")
    fun addToCart(
        @Field("product_id") product_id: Long,
        @Field("num") num: Int, @Field("type") type: String
    ): RequestResponse<*>

    /** 购物车列表  */
    @GET("cart_list")
    fun getCartList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): RequestResponse<ShopCarList>

    /**
     * Posts activation_code, mobile and verify_code together as one form body to guimi_activation.
     */
    @FormUrlEncoded
    @POST("guimi_activation")
    fun activateGuimi(
        @Field("activation_code") activation_code: String,
        @Field("mobile") mobile: String,
        @Field("verify_code") verify_code: String
    ): RequestResponse<GuiMiResult>


    /**
     * mobile is a query parameter of a GET, so the number appears in the request URL, e.g.
     * get_user_baseinfo?mobile=….
     */
    @GET("get_user_baseinfo")
    fun getUserBaseInfo(@Query("mobile") mobile: String): RequestResponse<PayeeInfo>


    @POST("logout")
    fun logout(): RequestResponse<*>


    /**
     * Both this method and removeCollection post num_iid to del_collection, so
     * deleteCollection("42") and removeCollection(42L) send the identical body num_iid=42.
     */
    @FormUrlEncoded
    @POST("del_collection")
    fun deleteCollection(@Field("num_iid") num_iid: String): RequestResponse<*>

    /**
     * The Long is written as decimal text, so the request matches deleteCollection's; only the
     * declared result type, Any, differs.
     */
    @FormUrlEncoded
    @POST("del_collection")
    fun removeCollection(@Field("num_iid") num_iid: Long): RequestResponse<Any>

    /** 删除购物车中商品 */
    @FormUrlEncoded
    @POST("del_cart_product")
    fun deleteCartProduct(@Field("product_id") product_id: String): RequestResponse<*>

    /** 确认 */
    @FormUrlEncoded
    @POST("personal/confirm_order")
    fun confirmOrder(
        @Field("order_id") order_id: String,
        @Field("order_type") order_type: Int
    ): RequestResponse<*>

    /** 输入码获取 */
    @FormUrlEncoded
    @POST("guimi_code")
    fun getGuimiCode(@Field("activation_code") activation_code: String): RequestResponse<GuiMIHuiBean>

    /** 获取推广客点击几几列表  */
    @GET("personal/get_invite")
    fun getInviteList(
        @Query("page") page: Int,
        @Query("user_type") user_type: Int,
        @Query("size") size: Int
    ): RequestResponse<MyInviteBean>


    /** 会员升级  */
    @FormUrlEncoded
    @POST("level_up")
    fun levelUp(@Field("course_id") course_id: Long): RequestResponse<*>

    /**
     * Only the page is sent, as get_live_list?page=…, with no size parameter.
     */
    @GET("get_live_list")
    fun getLiveList(@Query("page") page: Int): RequestResponse<LiveListInfo>

    @GET("get_live_user")
    fun getLiveUser(): RequestResponse<LiveUserInfo>


    /** 米汇兑换明细列表  */
    @GET("personal/team_detailed")
    fun getTeamDetails(): RequestResponse<TeamAllowance>


    /** 获取是否盈米汇列表 */
    @FormUrlEncoded
    @POST("star/buy/verify")
    fun verifyStarBuy(@Field("product_id") product_id: String): RequestResponse<*>

    /** 获取盈米汇订单创建 */
    @POST("star_order_ensure")
    fun ensureStarOrder(): RequestResponse<UserMoneyInfo>

    /** 获取盈米汇订单支付 */
    @FormUrlEncoded
    @POST("star_order_pay")
    fun payStarOrder(
        @Field("encoded_info") encoded_info: String

    ): RequestResponse<*>


    /** 获取圈账号的信息ID */
    @FormUrlEncoded
    @POST("circle/get_product_info")
    fun getCircleProductInfo(
        @Field("product_id") product_id: String,
        @Field("order_id") order_id: String,
        @Field("order_type") order_type: Int
    ): RequestResponse<CicleProductnfo>


    /** 发布圈子 */
    @FormUrlEncoded
    @POST("circle/create_circle")
    fun createCircle(
        @Field("product_id") product_id: String,
        @Field("order_id") order_id: String,
        @Field("order_type") order_type: Int,
        @Field("content") content: String,
        @Field("imgurl") imgurl: String,
        @Field("type") type: Int
    ): RequestResponse<Any>

    /**
     * Returns the same CicleInfo model as getMyCircle, but only this method also sends a size
     * query parameter.
     */
    @GET("circle/get_circle")
    fun getCircleList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): RequestResponse<CicleInfo>

    /** 我的圈子 */
    @GET("circle/get_my_circle")
    fun getMyCircle(
        @Query("page") page: Int
    ): RequestResponse<CicleInfo>


    /** angelInfo */
    @FormUrlEncoded
    @POST("angel_info_insert")
    fun insertAngelInfo(
        @Field("name") name: String
        , @Field("mobile") mobile: String, @Field("identity") identity: String
        , @Field("areaName") areaName: String, @Field("address") address: String
        , @Field("mailbox") mailbox: String
    ): RequestResponse<*>

    @GET
    @Streaming
    fun downloadFile(@Url url: String): Observable<ResponseBody>

    /** app_version_info */
    @GET("app_version_info")
    fun getAppVersion(): RequestResponse<VersionInfo>
}
