package app.api;

import com.solravo.app.model.BaseList;
import com.solravo.app.model.CreditCard;
import com.solravo.app.model.LiveRecord;
import com.solravo.app.model.LiveUserInfo;
import com.solravo.app.model.MaterialContent;
import com.solravo.app.model.MaterialLabel;
import com.solravo.app.model.OilType4Data;
import com.solravo.app.model.bean.AdInfo;
import com.solravo.app.model.bean.AddressBean;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.model.bean.BingPhoneBean;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.bean.GoodsShareInfo;
import com.solravo.app.model.bean.GuiMIHuiBean;
import com.solravo.app.model.bean.GuiMiResult;
import com.solravo.app.model.bean.HomeActData;
import com.solravo.app.model.bean.InvitePeopleInfoBean;
import com.solravo.app.model.bean.LiveListInfo;
import com.solravo.app.model.bean.NavInfo;
import com.solravo.app.model.bean.OrderList;
import com.solravo.app.model.bean.ShareUrl;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.model.bean.UserMoneyInfo;
import com.solravo.app.model.bean.VersionInfo;
import com.solravo.app.model.cicle.CicleInfo;
import com.solravo.app.model.cicle.CicleOrderInfo;
import com.solravo.app.model.cicle.CicleProductnfo;
import com.solravo.app.model.cicle.CicleRecommendInfo;
import com.solravo.app.model.cicle.CircleReommendGoodsData;
import com.solravo.app.model.cicle.QiniuTokenInfo;
import com.solravo.app.model.colleage.Subject;
import com.solravo.app.model.colleage.SubjectShareInfo;
import com.solravo.app.model.colleage.SubjectTableInfo;
import com.solravo.app.model.comment.CommentInfo;
import com.solravo.app.model.config.ConfigInfo;
import com.solravo.app.model.config.SystemInfo;
import com.solravo.app.model.gift.GiftGoods;
import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.model.home.FreeActList;
import com.solravo.app.model.home.LorreTecActInfo;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.model.home.HaoDanKuData;
import com.solravo.app.model.home.HomeHotActData;
import com.solravo.app.model.home.PanicData;
import com.solravo.app.model.home.TaoBaoHotSearch;
import com.solravo.app.model.home.VideoClipInfo;
import com.solravo.app.model.home.YouPinHotSearch;
import com.solravo.app.model.meituan.MeiTuanData;
import com.solravo.app.model.my.AgreementInfo;
import com.solravo.app.model.my.AngleUserInfo;
import com.solravo.app.model.my.BaseAngleInfo;
import com.solravo.app.model.my.DeductMoneyDetail;
import com.solravo.app.model.my.GiveMoreIncomeDetail;
import com.solravo.app.model.my.InviteFriend;
import com.solravo.app.model.my.MyCollectGoodsBean;
import com.solravo.app.model.my.MyHistoryIncomeInfo;
import com.solravo.app.model.my.MyHistoryMonthInfo;
import com.solravo.app.model.my.MyInviteBean;
import com.solravo.app.model.my.MyMoneyDetailInfo;
import com.solravo.app.model.my.MyMonthOrderInfo;
import com.solravo.app.model.my.MyRemainMoneyAgentInfo;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.model.my.MyServicePrecent;
import com.solravo.app.model.my.MyTodayOrderInfo;
import com.solravo.app.model.my.MyUserCenterInfo;
import com.solravo.app.model.my.MyUserInfo;
import com.solravo.app.model.my.MyVipBean;
import com.solravo.app.model.my.PayeeInfo;
import com.solravo.app.model.my.TeamAllowance;
import com.solravo.app.model.my.YouMI;
import com.solravo.app.model.oil.OilBannerData;
import com.solravo.app.model.oil.OilStationData;
import com.solravo.app.model.oil.OilStationDetailData;
import com.solravo.app.model.oilcard.OilCardData;
import com.solravo.app.model.oilcard.OilCardInfo;
import com.solravo.app.model.oilcard.OilCardOrderDetail;
import com.solravo.app.model.order.CreateOrderInfo;
import com.solravo.app.model.order.OrderDetailInfo;
import com.solravo.app.model.order.PayResultInfo;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.model.sdd.SddFreeGoodsData;
import com.solravo.app.model.sdd.SddFreeGoodsList;
import com.solravo.app.model.sdd.SddFreeGoodsOrderInfo;
import com.solravo.app.model.sdd.SddUserData;
import com.solravo.app.model.sdd.SddVipGoodsInfo;
import com.solravo.app.model.sdd.ShareMsg;
import com.solravo.app.model.video.VideoOtherInfo;
import com.solravo.app.model.zhongtai.ZhongTaiData;

import java.util.List;

import k.c.a.j.ApiResponse;
import n.a.b0;
import n.a.l_2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获取首页ICON
     */
    @GET("get_advert_banner")
    l_2<ApiResponse<BannerAndIconInfo>> getAdvertBanner();

    /**
     * 根据地区名搜索商品
     */
    @GET("get_product_list")
    l_2<ApiResponse<List<GoodsInfo>>> getProductList(@Query("page") int page, @Query("size") int size, @Query("version") int version, @Query("id") String areaName);

    /**
     * 获取当前app版本信息
     */
    @GET("app_version_info")
    l_2<ApiResponse<VersionInfo>> getAppVersion();

    /**
     * 获取系统参数和告警信息
     */
    @GET("get_system_info")
    l_2<ApiResponse<SystemInfo>> getSystemInfo(@Query("system") int system);

    /**
     * 获取收款人基本信息
     */
    @GET("get_user_baseinfo")
    l_2<ApiResponse<PayeeInfo>> getUserBaseInfo(@Query("mobile") String mobile);

    /**
     * 获取七牛上传授权
     */
    @GET("qiniu/token")
    l_2<ApiResponse<QiniuTokenInfo>> getQiniuToken();

    /**
     * 配置参数
     */
    @GET("config")
    l_2<ApiResponse<ConfigInfo>> getConfig();

    /**
     * 用户登录
     *
     * @param accessToken 用户的access_token, 第三方登陆必需
     * @param refreshToken 用户的refresh_token, 第三方登陆必需, 前提是登陆类型为微信登陆的时候
     */
    @FormUrlEncoded
    @POST("wx_login")
    l_2<ApiResponse<UserInfo>> loginWeixin(
            @Field("access_token") String accessToken, @Field("refresh_token") String refreshToken, @Field("open_id") String openId, @Field("unid") String unid
    );

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("sy_mobile")
    l_2<ApiResponse<UserInfo>> loginWithSyToken(@Field("sy_token") String syToken, @Field("platform") String platform);

    /**
     * 绑定微信用户
     */
    @FormUrlEncoded
    @POST("bind_wx")
    l_2<ApiResponse> bindWeixin(
            @Field("access_token") String accessToken, @Field("refresh_token") String refreshToken, @Field("open_id") String openId, @Field("unid") String unid
    );

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("sms_send_code")
    l_2<ApiResponse<BingPhoneBean>> sendSmsCode(@Field("mobile") String mobile);

    /**
     * 验证短信验证码
     */
    @FormUrlEncoded
    @POST("sms_verify_code")
    l_2<ApiResponse<UserInfo>> verifySmsCode(
            @Field("verify_code") String smsCode,
            @Field("mobile") String phone,
            @Field("open_id") String openId);

    /**
     * 淘宝授权成功回调接口
     */
    @GET("taobao_auth")
    l_2<ApiResponse> taobaoAuth(@Query("code") String code, @Query("state") String from);

    /**
     * 获取淘宝授权链接
     */
    @GET("get_taobao_url")
    l_2<ApiResponse<String>> getTaobaoUrl();

    /**
     * 主页
     */
    @GET("home")
    l_2<ApiResponse<HomeActData>> getHome();

    /**
     * 专场活动列表
     */
    @GET("free_list")
    l_2<ApiResponse<FreeActList>> getFreeList(@Query("id") String activityId);

    /**
     * 专场首页
     */
    @GET("free_index")
    l_2<ApiResponse<LorreTecActInfo>> getFreeIndex();

    /**
     * 专场商品详情
     */
    @GET("free_detail")
    l_2<ApiResponse<GoodsDetail>> getFreeDetail(@Query("id") String planningId, @Query("product_id") String productId);

    // 专场商品购买详情
    @GET("get_free")
    b0<ApiResponse<FreeGoodsBuyInfo>> getFree(@Query("id") String planningId, @Query("product_id") String productId);

    // 秒杀
    @FormUrlEncoded
    @POST("limit_buy")
    l_2<ApiResponse<PanicData>> getLimitBuy(@Field("hour_type") int hourType);

    /**
     * 热搜
     */
    @GET("hot_search")
    l_2<ApiResponse<TaoBaoHotSearch>> getHotSearch();

    /**
     * This takes no parameters and is parsed as YouPinHotSearch. The hot_search call above uses
     * TaoBaoHotSearch, so the two replies are not interchangeable.
     */
    @GET("fine_search")
    l_2<ApiResponse<YouPinHotSearch>> getFineSearch();

    /**
     * 畅销百货
     */
    @GET("get_haodanku_new/{id}")
    l_2<ApiResponse<HaoDanKuData>> getHaoDanKuGoods(
            @Path("id") String id, @Query("sort") int sort, @Query("coupon_min") int coupon, @Query("page") long page, @Query("type") String type, @Query("url") String url);

    /**
     * 主页热门活动列表
     */
    @GET("hot_events")
    l_2<ApiResponse<HomeHotActData>> getHotEvents();

    /**
     * The long course id is substituted into the path, so 42 becomes get_school_detail/42. The
     * reply is parsed with the same GoodsDetail type as the goods-detail calls.
     */
    @GET("get_school_detail/{id}")
    l_2<ApiResponse<GoodsDetail>> getSchoolDetail(@Path("id") long courseId);

    // 获取推荐商品列表
    @GET("get_related_products/{id}")
    l_2<ApiResponse<List<GoodsDetail>>> getRelatedProducts(@Path("id") String productId);

    /**
     * 获取商品详情
     */
    @GET("get_goods_detail/{id}")
    l_2<ApiResponse<GoodsDetail>> getGoodsDetail(@Path("id") String productId, @Query("type") String type);

    /**
     * 获取商品分享信息
     *
     * @param goodsId 商品信息
     */
    @GET("get_share_detail/{id}")
    l_2<ApiResponse<GoodsShareInfo>> getShareDetail(@Path("id") String goodsId, @Query("type") int type);

    /**
     * 添加一键采购分享记录
     *
     * @param shareId 分享Id
     */
    @POST("share_increase/{id}")
    l_2<ApiResponse> increaseShare(@Path("id") String shareId);


    /**
     * 查询版本U盟推送信息
     */
    @FormUrlEncoded
    @POST("edit_umeng")
    l_2<ApiResponse> editUmeng(@Field("user_id") String userId, @Field("models") String models);

    /**
     * 分类
     */
    @GET("get_type_lists/{id}")
    l_2<ApiResponse<List<GiftType>>> getGiftTypes(@Path("id") int id);

    /**
     * 商品列表
     */
    @GET("get_vip_goods")
    l_2<ApiResponse<GiftGoodsList>> getVipGoods(
            @Query("sort") String sort, @Query("page") int page
            , @Query("gift_type") long type, @Query("type") int iskeyword, @Query("keyword") String keyword
    );

    /**
     * This has no doc comment. The fields are form-encoded; has_coupon and page are always sent,
     * and a null keyword or sort is dropped from the body. The reply is a bare list, not a
     * BaseList, so there is no paging wrapper.
     */
    @FormUrlEncoded
    @POST("search_goods")
    l_2<ApiResponse<List<GoodsInfo>>> searchGoods(
            @Field("keyword") String keyword, @Field("sort") String sort, @Field("has_coupon") int hasCoupon, @Field("page") int page
    );


    /**
     * 会员专区
     */
    @GET("vip_goods_list")
    l_2<ApiResponse<BaseList<SddVipGoodsInfo>>> getVipGoodsList(@Query("page") int page, @Query("size") int size);

    /**
     * 添加采购收藏
     *
     * @param num_iid 商品skuId
     */
    @FormUrlEncoded
    @POST("add_collection")
    l_2<ApiResponse> addCollection(@Field("num_iid") String num_iid);

    /**
     * 收藏列表
     */
    @GET("get_collection_list")
    l_2<ApiResponse<MyCollectGoodsBean>> getCollectionList(@Query("page") int page, @Query("size") int size);

    /**
     * 专题列表
     *
     * @param adspace 专题ID
     * @param sort 排序
     * @param page 页码
     */
    @GET("get_topic_info")
    l_2<ApiResponse<BaseList<GiftGoods>>> getTopicInfo(
            @Query("id") String adspace, @Query("sort") String sort, @Query("page") int page
    );

    /**
     * 获取小程序码
     */
    @GET("get_mini_code")
    l_2<ApiResponse<ShareUrl>> getMiniCode(@Query("pid") String pid);


    /**
     * This sends the same request as removeCollection below: the same path and the same num_iid
     * field. The two differ only in the declared response type, so either can be used to delete.
     * Changing the endpoint in one does not change the other.
     */
    @FormUrlEncoded
    @POST("del_collection")
    l_2<ApiResponse<Object>> deleteCollection(@Field("num_iid") String num_iid);

    /**
     * This is the same del_collection call as deleteCollection above, but with a raw ApiResponse.
     * Keep the two in step if the path or field name changes.
     */
    @FormUrlEncoded
    @POST("del_collection")
    l_2<ApiResponse> removeCollection(@Field("num_iid") String num_iid);

    /**
     * 添加收货人信息
     */
    @FormUrlEncoded
    @POST("address_insert")
    l_2<ApiResponse<AddressBean>> insertAddress(@Field("userName") String userName, @Field("mobile") String mobile,
                                                        @Field("isDefault") String isDefault, @Field("provinceCode") String provinceCode,
                                                        @Field("cityCode") String cityCode, @Field("countyCode") String countyCode,
                                                        @Field("provinceName") String provinceName,
                                                        @Field("cityName") String cityName, @Field("countyName") String countyName,
                                                        @Field("address") String address);

    /**
     * 修改收货人信息
     */
    @FormUrlEncoded
    @POST("address_update/{id}")
    l_2<ApiResponse> updateAddress(@Path("id") String addressId, @Field("userName") String userName, @Field("mobile") String mobile,
                                           @Field("isDefault") String isDefault, @Field("provinceCode") String provinceCode,
                                           @Field("cityCode") String cityCode, @Field("countyCode") String countyCode,
                                           @Field("provinceName") String provinceName,
                                           @Field("cityName") String cityName, @Field("countyName") String countyName,
                                           @Field("address") String address);


    /**
     * 获取地址
     */
    @GET("address_list")
    l_2<ApiResponse<List<AddressInfo>>> getAddressList(@Query("page") int page);

    /**
     * 获取选中的地址
     */
    @GET("address_select")
    l_2<ApiResponse<AddressInfo>> selectAddress();

    /**
     * Unlike address_update, which puts the id in the path, deletion sends it as a form field. A
     * null id is dropped from the body rather than throwing.
     */
    @FormUrlEncoded
    @POST("address_del")
    l_2<ApiResponse> deleteAddress(@Field("id") String addressId);


    /**
     * 购物车列表
     */
    @GET("cart_list")
    l_2<ApiResponse<ShopCarList>> getCartList(@Query("page") int page, @Query("size") int size);

    /**
     * num is a primitive and always sent. product_id and type are dropped from the body if null.
     */
    @FormUrlEncoded
    @POST("cart_product")
    l_2<ApiResponse> addCartProduct(@Field("product_id") String productId, @Field("num") int num, @Field("type") String type);

    /**
     * Only product_id is sent, and it is dropped if null. The reply is a raw ApiResponse with no
     * typed payload.
     */
    @FormUrlEncoded
    @POST("del_cart_product")
    l_2<ApiResponse> deleteCartProduct(@Field("product_id") String productId);


    @POST("create_order")
    l_2<ApiResponse<CreateOrderInfo>> createOrder(@Body RequestBody postBody);

    @POST("creat_order_from_cart")
    l_2<ApiResponse<CreateOrderInfo>> createOrderFromCart(@Body RequestBody postBody);

    /**
     * 退出登录
     */
    @POST("logout")
    l_2<ApiResponse> logout();


    /**
     * 会员中心
     */
    @GET("personal/person_center")
    l_2<ApiResponse<MyUserCenterInfo>> getPersonCenter();

    /**
     * 个人信息
     */
    @GET("personal/person_info")
    l_2<ApiResponse<MyUserInfo>> getPersonInfo();

    /**
     * 更新个人信息
     */
    @FormUrlEncoded
    @POST("personal/update_person_info")
    l_2<ApiResponse> updatePersonInfo(
            @Field("name") String name, @Field("sex") String sex, @Field("birthday") String birthday, @Field("headimgurl") String headimgurl
    );

    /**
     * page, type and size are primitives and are always sent. A caller cannot leave one out to
     * fall back on a server default.
     */
    @GET("personal/today_order")
    l_2<ApiResponse<MyTodayOrderInfo>> getTodayOrders(@Query("page") int page, @Query("type") int type, @Query("size") int size);

    /**
     * Here type is a String, not an int as in the neighbouring list calls. Passing null drops it
     * from the query, whereas an int would always be sent. The reply is parsed as
     * MyTodayOrderInfo, the same type as getTodayOrders.
     */
    @GET("team_income_list")
    l_2<ApiResponse<MyTodayOrderInfo>> getTeamIncomeList(@Query("type") String type, @Query("page") int page);

    /**
     * The payload is wrapped in BaseList, unlike the MyTodayOrderInfo returned by the order lists
     * above. Paging fields are therefore read from the wrapper.
     */
    @GET("personal/send_more_income")
    l_2<ApiResponse<BaseList<GiveMoreIncomeDetail>>> getSendMoreIncome(@Query("type") int type, @Query("page") int page, @Query("size") int size);


    @Deprecated
    @GET("personal/moth_order")
    l_2<ApiResponse<MyMonthOrderInfo>> getMonthOrders(@Query("page") int page, @Query("month") int month, @Query("size") int size);


    /**
     * 获取订单列表
     */
    @GET("personal/my_order")
    l_2<ApiResponse<OrderList>> getMyOrders(@Query("order_type") int orderType, @Query("page") int page);

    /**
     * 获取历史收益
     */
    @GET("personal/history_income")
    l_2<ApiResponse<MyHistoryIncomeInfo>> getHistoryIncome(@Query("page") int page, @Query("size") int size);


    /**
     * 获取邀请素材
     */
    @GET("get_invite_souece")
    l_2<ApiResponse<InviteFriend>> getInviteSource(@Query("page") int page, @Query("size") int size);


    /**
     * 按日获取历史收益
     */
    @GET("personal/history_income_by_day")
    l_2<ApiResponse<MyHistoryMonthInfo>> getHistoryIncomeByDay(@Query("page") int page, @Query("month") int month, @Query("size") int size);


    /**
     * 获取账户余额
     */
    @GET("coin")
    l_2<ApiResponse<YouMI>> getCoin();


    /**
     * 获取账户明细
     */
    @GET("coin_list")
    l_2<ApiResponse<MyMoneyDetailInfo>> getCoinList(@Query("page") int page);

    /**
     * 抵扣明细
     */
    @GET("deduction_list")
    l_2<ApiResponse<BaseList<DeductMoneyDetail>>> getDeductionList(@Query("page") int page);


    /**
     * 获取账户明细
     */
    @GET("personal/account_detail")
    l_2<ApiResponse<MyMoneyDetailInfo>> getAccountDetail(@Query("page") int page);



    /**
     * 账单列表
     */
    @GET("electronic_detailed_hws")
    l_2<ApiResponse<MyMoneyDetailInfo>> getElectronicDetails(@Query("page") int page,@Query("size") int size);

    /**
     * 提现推广账户余额
     */
    @GET("withdraw/get_agent_account")
    l_2<ApiResponse<MyRemainMoneyAgentInfo>> getAgentAccount();

    /**
     * 给推广账户转账
     */
    @FormUrlEncoded
    @POST("withdraw/agent_money")
    l_2<ApiResponse<MyServicePrecent>> requestAgentMoney(@Field("money") String changeRemainAgentMoney);


    /**
     * 查询当前提现额度
     */
    @GET("withdraw/get_money_agent")
    l_2<ApiResponse<MyRemainMoneyInfo>> getMoneyAgent();


    /**
     * 获取提现服务费百分比
     */
    @FormUrlEncoded
    @POST("withdraw/withdraw_service_precent")
    l_2<ApiResponse<MyServicePrecent>> getWithdrawServicePercent(@Field("money") String money);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("withdraw/user_withdraw")
    l_2<ApiResponse<Object>> userWithdraw(@Field("json") String json, @Field("json2") String json2);


    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("withdraw/agent_withdraw")
    l_2<ApiResponse<Object>> agentWithdraw(@Field("money") String money);

    /**
     * 积分转移
     */
    @FormUrlEncoded
    @POST("transfer")
    l_2<ApiResponse> transferMoney(@Field("json") String json, @Field("json2") String json2);

    /**
     * 提现明细
     */
    @GET("withdraw/agent_account_list")
    l_2<ApiResponse<MyMoneyDetailInfo>> getAgentAccountList(@Query("page") int page);


    /**
     * 信用卡结算
     */
    @GET("credit_card/settlement")
    l_2<ApiResponse<MyMonthOrderInfo>> getCreditCardSettlement(@Query("page") int page, @Query("size") int size);

    /**
     * 获取订单激活码
     */
    @FormUrlEncoded
    @POST("get_acode")
    l_2<ApiResponse<List<String>>> getActivationCodes(@Field("order_id") String orderId);

    /**
     * 天使用户信息
     */
    @GET("angel_info")
    l_2<ApiResponse<AngleUserInfo>> getAngelInfo();

    /**
     * This is a GET with no parameters. It returns BaseAngleInfo, a different type from the
     * AngleUserInfo returned by angel_info.
     */
    @GET("angel_message")
    l_2<ApiResponse<BaseAngleInfo>> getAngelMessage();

    /**
     * 女神填写信息
     */
    @FormUrlEncoded
    @POST("angel_info_insert")
    l_2<ApiResponse> insertAngelInfo(@Field("name") String username, @Field("mobile") String phoneNum,
                                             @Field("identity") String identity, @Field("areaName") String areaName, @Field("address") String address, @Field("mailbox") String mailbox
    );

    /**
     * 女神填写信息
     */
    @FormUrlEncoded
    @POST("angel_order")
    l_2<ApiResponse> createAngelOrder(@Field("encodedPassword") String encodedPassword
    );

    /**
     * 获取签单图
     */
    @GET("angel_contract")
    l_2<ApiResponse<AgreementInfo>> getAngelContract();


    /**
     * 确认签单并添加代言人
     */
    @FormUrlEncoded
    @POST("angel_contract_confirm")
    l_2<ApiResponse<AgreementInfo>> confirmAngelContract(@Field("pic1") String bitmap1, @Field("pic2") String bitmap2);


    /**
     * 下单
     */
    @POST("star_order_ensure")
    l_2<ApiResponse<UserMoneyInfo>> ensureStarOrder();

    /**
     * 下单
     */
    @FormUrlEncoded
    @POST("star_order_pay")
    l_2<ApiResponse> payStarOrder(@Field("encoded_info") String code);

    /**
     * The long is sent as a form field named "id", not "user_id". Its decimal string goes in the
     * body, for example 42 becomes id=42.
     */
    @FormUrlEncoded
    @POST("set_user_twenty_second")
    l_2<ApiResponse> setUserTwentySecond(@Field("id") long userId);


    /**
     * 订单结算
     */
    @FormUrlEncoded
    @POST("personal/settlement")
    l_2<ApiResponse> settleOrder(@Field("order_id") String orderId);

    /**
     * 手机号邀请详情
     */
    @FormUrlEncoded
    @POST("verify_invite")
    l_2<ApiResponse<InvitePeopleInfoBean>> verifyInvite(@Field("invitation_code") String orderId);

    /**
     * 绑定邀请
     */
    @FormUrlEncoded
    @POST("bind_invite")
    l_2<ApiResponse<UserInfo>> bindInvite(@Field("invitation_code") String orderId);

    /**
     * 设置提现密码
     */
    @FormUrlEncoded
    @POST("withdraw/set_withdraw_pass")
    l_2<ApiResponse> setWithdrawPassword(@Field("encoded_password") String orderId);

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("personal/confirm_order")
    l_2<ApiResponse> confirmOrder(@Field("order_id") String orderId, @Field("order_type") int orderType);

    /**
     * 订单详情
     */
    @GET("personal/order_detail")
    l_2<ApiResponse<OrderDetailInfo>> getOrderDetail(@Query("order_id") String orderId, @Query("order_type") int orderType);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("personal/cancel_order")
    l_2<ApiResponse> cancelOrder(@Field("order_type") int orderType, @Field("order_id") String orderId);

    /**
     * 判断是否可以购买
     */
    @FormUrlEncoded
    @POST("star/buy/verify")
    l_2<ApiResponse> verifyStarBuy(@Field("product_id") String productId);

    /**
     * 社区列表
     */
    @GET("get_community_list/{type}")
    l_2<ApiResponse<CicleRecommendInfo>> getCommunityList(@Path("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * 我的社区列表
     */
    @GET("circle/get_my_circle")
    l_2<ApiResponse<CicleInfo>> getMyCircles(@Query("page") int page);

    /**
     * 创建社区接口
     */
    @FormUrlEncoded
    @POST("circle/create_circle")
    l_2<ApiResponse<Object>> createCircle(@Field("product_id") String productId, @Field("order_id") String orderId, @Field("order_type") int orderType, @Field("content") String content
            , @Field("imgurl") String imgUrl, @Field("type") int type);

    /**
     * 唯一专区
     */
    @GET("get_unique_area")
    l_2<ApiResponse<List<BannerAndIconInfo>>> getUniqueArea();

    /**
     * 系统弹窗信息
     */
    @GET("system_pop_Info")
    l_2<ApiResponse<BannerAndIconInfo>> getSystemPopInfo();

    /**
     * 根据社区id，获取社区分享内容
     */
    @FormUrlEncoded
    @POST("circle/get_product_info")
    l_2<ApiResponse<CicleProductnfo>> getCircleProductInfo(@Field("product_id") String productId, @Field("order_id") String orderId, @Field("order_type") int orderType);

    /**
     * 启动页图
     */
    @GET("get_loading_img")
    l_2<ApiResponse<AdInfo>> getLoadingImage();


    /**
     * 社区列表
     */
    @GET("circle/get_circle")
    l_2<ApiResponse<CicleInfo>> getCircles(@Query("page") int page, @Query("size") int size);

    /**
     * This shares the personal/my_order path with getMyOrders, but adds size and status and parses
     * the reply as CicleOrderInfo instead of OrderList. The isHap argument goes out under the name
     * "status". A change to the server path affects both methods.
     */
    @GET("personal/my_order")
    l_2<ApiResponse<CicleOrderInfo>> getCircleOrders(@Query("page") int page, @Query("size") int size, @Query("order_type") int orderType, @Query("status") int isHap);


    /**
     * 推荐商品
     */
    @GET("goods_recommend")
    l_2<ApiResponse<CircleReommendGoodsData>> getGoodsRecommend(@Query("page") long page);


    /**
     * 直播用户信息
     */
    @GET("get_live_user")
    l_2<ApiResponse<LiveUserInfo>> getLiveUser();


    /**
     * 直播列表
     */
    @GET("get_live_list")
    l_2<ApiResponse<LiveListInfo>> getLiveList(@Query("page") int page);

    /**
     * 创建主播到服务器
     */
    @FormUrlEncoded
    @POST("set_live_record")
    l_2<ApiResponse<LiveRecord>> setLiveRecord(@Field("cid") String cid, @Field("open") String open);


    /**
     * 下载文件
     */
    @GET
    @Streaming
    b0<ResponseBody> downloadFile(@Url String realUrl);


    /**
     * 获取分享信息
     */
    @GET("share_message")
    l_2<ApiResponse<ShareMsg>> getShareMessage(@Query("type") int type,  @Query("pid") String pid);

    /**
     * 课堂列表
     *
     * @param page 页数
     */
    @GET("get_school_list")
    l_2<ApiResponse<BaseList<Subject>>> getSchoolList(@Query("page") int page);


    /**
     * 获取专业目录
     */
    @GET("get_school_catalogue/{id}")
    l_2<ApiResponse<List<SubjectTableInfo>>> getSchoolCatalogue(@Path("id") long id);

    /**
     * 课程升级
     */
    @FormUrlEncoded
    @POST("level_up")
    l_2<ApiResponse> levelUp(@Field("course_id") long id);


    /**
     * 获取课堂分享详情
     */
    @GET("course_share/{id}")
    l_2<ApiResponse<SubjectShareInfo>> getCourseShare(@Path("id") long courseId);

    /**
     * 推广人列表
     */
    @GET("personal/get_invite")
    l_2<ApiResponse<MyInviteBean>> getInvite(@Query("page") int page, @Query("user_type") int userType, @Query("size") int size);

    /**
     * 会员订单
     */
    @GET("personal/vip_order")
    l_2<ApiResponse<MyVipBean>> getVipOrders(@Query("page") int page, @Query("type") int type, @Query("size") int size);

    /**
     * 导航
     */
    @GET("get_navigates")
    l_2<ApiResponse<List<NavInfo>>> getNavigates(@Query("nav_id") String navId);


    /**
     * 导航商品
     */
    @FormUrlEncoded
    @POST("navigates_goods")
    l_2<ApiResponse> createNavigatesGoods(@Field("name") String name, @Field("sort") String sort);

    /**
     * 联合支付
     */
    @FormUrlEncoded
    @POST("multiplepay")
    l_2<ApiResponse<PayResultInfo>> payMultiple(@Field("id") String id, @Field("weixin_money") int weixinMoney, @Field("ali_money") int aliMoney, @Field("account") String account
            , @Field("order_type") int orderType, @Field("encoded_password") String encodedPassword, @Field("deduction_account") String deductionAccount);


    /**
     * 查询是否可获取ID或者是否开通权限
     */
    @GET("oil/check_code")
    l_2<ApiResponse<OilCardInfo>> checkOilCode(@Query("ymCode") String ymCode);

    /**
     * 操作流程完成
     */
    @GET("oil/receive_code")
    l_2<ApiResponse> getOilReceiveCode(@Query("ymCode") String ymCode);


    /**
     * 全国加油
     */
    @FormUrlEncoded
    @POST("oil/getH5Url")
    l_2<ApiResponse<OilType4Data>> getOilH5Url(@Field("gasId") String gasId, @Field("gunNo") int gunNo);


    /**
     * 全国加油
     */
    @POST("oil/long_get_token")
    l_2<ApiResponse<OilType4Data>> getOilLongToken();

    /**
     * 记录拼单的订单ID
     */
    @POST("oil/tuan_record")
    l_2<ApiResponse> recordOilTuan();


    /**
     * 全国加油
     */
    @POST("oil/free_get")
    l_2<ApiResponse> getOilFree();

    /**
     * 美团
     */
    @POST("meituan/get_url")
    l_2<ApiResponse<MeiTuanData>> getMeiTuanUrl();

    /******************************
     * 视频接口
     *
     *****************************/

    /**
     * 添加视频评论
     */
    @FormUrlEncoded
    @POST("video_comment_add")
    l_2<ApiResponse<CommentInfo>> addVideoComment(
            @Field("id") String id, @Field("content") String content, @Field("type") String type);

    /**
     * 获取视频评论
     */
    @GET("get_comment_list")
    l_2<ApiResponse<BaseList<CommentInfo>>> getCommentList(@Query("video_id") String id, @Query("page") int page);


    /**
     * 获取视频
     */
    @GET("video_home")
    l_2<ApiResponse<List<VideoClipInfo>>> getVideoHome();

    /**
     * 获取视频列表
     */
    @GET("video_list")
    l_2<ApiResponse<BaseList<VideoClipInfo>>> getVideoList(@Query("page") int page, @Query("size") int size);

    /**
     * 获取视频详情
     */
    @GET("video_detail")
    l_2<ApiResponse<VideoOtherInfo>> getVideoDetail(@Query("id") String id);

    /**
     * 获取宣传素材标签
     */
    @GET("get_publicity_lable")
    l_2<ApiResponse<List<MaterialLabel>>>   getPublicityLabels();

    /**
     * 获取宣传素材列表
     */
    @GET("get_publicity_list")
    l_2<ApiResponse<BaseList<MaterialContent>>>  getPublicityList(@Query("label_id") String labelId, @Query("page") int page);

    /**
     * This returns MyMonthOrderInfo, the same type as getMonthOrders and getCreditCardSettlement,
     * so one parser serves all three paths.
     */
    @GET("personal/pending_rebate_list")
    l_2<ApiResponse<MyMonthOrderInfo>> getPendingRebateList(@Query("page") int page, @Query("size") int size);

    /**
     * This has the same parameters and response type as getPendingRebateList; only the path
     * differs. The two stay interchangeable at the call site.
     */
    @GET("personal/pending_rebate_jd_list")
    l_2<ApiResponse<MyMonthOrderInfo>> getPendingRebateJdList(@Query("page") int page, @Query("size") int size);

    /**
     * 获取推广人的信息
     */
    @GET("personal/team_detailed")
    l_2<ApiResponse<TeamAllowance>> getTeamDetailed();

    /**
     * 点赞视频评论
     */
    @GET("video_comment_like")
    l_2<ApiResponse> likeVideoComment(@Query("video_comment_id") String id);

    /**
     * 分享视频
     */
    @GET("video_share")
    l_2<ApiResponse> shareVideo(@Query("id") String id);

    /**
     * 点赞视频
     */
    @GET("video_like")
    l_2<ApiResponse> likeVideo(@Query("id") String id);

    /**
     * 获取专区推荐商品
     */
    @GET("ten_recommend_goods")
    l_2<ApiResponse<List<GoodsInfo>>> getTenRecommendGoods();

    /**
     * 注销账号
     */
    @GET("account_cancel")
    l_2<ApiResponse> cancelAccount();

    /**
     * 查询激活码
     */
    @FormUrlEncoded
    @POST("guimi_code")
    l_2<ApiResponse<GuiMIHuiBean>> getGuiMiCode(@Field("activation_code") String activationCode);

    /**
     * 激活卡
     */
    @FormUrlEncoded
    @POST("guimi_activation")
    l_2<ApiResponse<GuiMiResult>> activateGuiMi(@Field("activation_code") String activationCode, @Field("mobile") String mobile, @Field("verify_code") String verifyCode);

    /**************
     * 赠送专区
     ***************/

    /**
     * 赠品档口
     */
    @GET("send_goods_list")
    l_2<ApiResponse<SddFreeGoodsList>> getSendGoodsList();

    /**
     * 赠品列表
     */
    @GET("send_goods_list_all")
    l_2<ApiResponse<SddFreeGoodsData>> getSendGoodsListAll(@Query("goodsId") String goodsId, @Query("shareId") String userId, @Query("page") int page, @Query("size") int size);

    /**
     * This is a GET with order_id as a query parameter. A null id drops it, and the request still
     * goes out without it. The reply is a plain list of strings.
     */
    @GET("personal/pending_gift_explain")//待处理赠品明细
    l_2<ApiResponse<List<String>>> getPendingGiftExplain(@Query("order_id") String orderId);

    /**
     * This parses into UserInfo, the same type the login, SMS-verify and bindInvite calls return.
     * A field added to UserInfo affects all of them.
     */
    @GET("get_user_info")
    l_2<ApiResponse<UserInfo>> getUserInfo();


    /**
     * 发单
     */
    @FormUrlEncoded
    @POST("send_order_create")
    l_2<ApiResponse<SddFreeGoodsData>> createSendOrder(@Field("consignee") String consignee, @Field("area_id") String provinceName, @Field("area_id2") String countyName, @Field("area_id3") String townName,
                                                               @Field("area_name") String areaName, @Field("mobile") String mobile, @Field("address") String address,
                                                               @Field("note") String note, @Field("product_id") String goodsId);

    /**
     * type, page and size are primitives and always sent. The reply is paged through BaseList.
     */
    @GET("gift_order_list")
    l_2<ApiResponse<BaseList<SddFreeGoodsOrderInfo>>> getGiftOrderList(@Query("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * 确认赠品
     */
    @FormUrlEncoded
    @POST("confirm_gift")
    l_2<ApiResponse> confirmGift(@Field("order_id") String orderId, @Field("status") int status);

    @POST("send_more_info")
    l_2<ApiResponse<SddUserData>> getSendMoreInfo();

    /**
     * This is a bodyless POST with a raw ApiResponse. Only the response status carries
     * information.
     */
    @POST("pick_select")
    l_2<ApiResponse> pickSelect();

    /**
     * Both coordinate pairs are primitive doubles, so all four are always sent. Each is rendered
     * as its decimal string, for example 116.397 becomes lng=116.397. The lng/lat pair and the
     * lng1/lat1 pair are separate parameters, and swapping arguments at a call site changes the
     * request without any compile error.
     */
    @GET("oil/detail")
    l_2<ApiResponse<OilStationDetailData>> getOilStationDetail(@Query("gasId") String gasId, @Query("lng") double lng
            , @Query("lat") double lat, @Query("lng1") double lng1, @Query("lat1") double lat1, @Query("type") int type);


    /**
     * The reply is paged through BaseList, with both page and size always sent.
     */
    @GET("oil/account_detail")
    l_2<ApiResponse<BaseList<OilCardOrderDetail>>> getOilOrderList(@Query("page") int page, @Query("size") int size);

    /**
     * This is a bodyless POST, yet it returns OilCardData. Any user context has to come from
     * outside the request parameters.
     */
    @POST("oil/user_data")
    l_2<ApiResponse<OilCardData>> getOilUserData();

    /**
     * 搜索加油站
     */
    @GET("oil/search_list")
    l_2<ApiResponse<List<OilStationData>>> searchOilStations(
            @Query("itemName") int itemName, @Query("lng") double lng
            , @Query("lat") double lat, @Query("page") int page, @Query("type") String type
            , @Query("gasName") String gasName);

    /**
     * 获取banner
     */
    @GET("oil/banner")
    l_2<ApiResponse<OilBannerData>> getOilBanner();


    /**
     * 获取信用卡链接
     */
    @GET("credit_card/get_url")
    l_2<ApiResponse<CreditCard>> getCreditCardUrl();

    /**
     * 发送提现短信
     */
    @POST("withdraw/send_sms")
    l_2<ApiResponse> sendWithdrawSms();

    /**
     * 查询支付宝和微信
     */
    @GET("alipay")
    l_2<ApiResponse> getAlipay();

    /**
     * 提现验证码验证
     */
    @FormUrlEncoded
    @POST("withdraw/verify_code_widthdraw")
    l_2<ApiResponse> verifyWithdrawCode(@Field("verify_code") String cash);

    /**
     * The id is put into the path and URL-encoded by Retrofit. A null order_id therefore throws
     * before any request is made, while a null pay_type just drops the query parameter. The reply
     * is a raw ApiResponse, so any payload has to be read untyped.
     */
    @GET("query_order/{id}")
    l_2<ApiResponse> queryOrder(@Path("id") String order_id, @Query("pay_type") String pay_type);

    /**
     * This is a bodyless POST that returns ZhongTaiData. It takes no arguments, so every call
     * sends an identical request.
     */
    @POST("zhongtai/get_url")
    l_2<ApiResponse<ZhongTaiData>> zhongtaiGoods();
}
