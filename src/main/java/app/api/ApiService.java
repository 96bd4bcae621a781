/*
 * Declares, as a Retrofit interface, the HTTP calls the app makes to its backend: WeChat and SMS
 * sign-in, home and product listings, collections, cart, addresses and orders, earnings and
 * withdrawals, community posts, courses, videos, fuel stations and gift orders. Each method names
 * one path relative to the base URL of whichever Retrofit instance creates it. Annotations place
 * each argument in the query string, a form body, a path segment or a raw body. Almost every reply
 * is parsed into a RequestResponse wrapper and returned as an RxJava Flowable; only getFree and
 * downloadFile return an Observable. The methods keep no shared state, and nothing here fixes an
 * order of calls.
 */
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

import app.crypto.error.RequestResponse;
import io.reactivex.Observable;
import io.reactivex.Flowable;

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
    Flowable<RequestResponse<BannerAndIconInfo>> getAdvertBanner();

    /**
     * 根据地区名搜索商品
     */
    @GET("get_product_list")
    Flowable<RequestResponse<List<GoodsInfo>>> getProductList(@Query("page") int page, @Query("size") int size, @Query("version") int version, @Query("id") String lastGoodsId);

    /**
     * 获取当前app版本信息
     */
    @GET("app_version_info")
    Flowable<RequestResponse<VersionInfo>> getAppVersion();

    /**
     * 获取系统参数和告警信息
     */
    @GET("get_system_info")
    Flowable<RequestResponse<SystemInfo>> getSystemInfo(@Query("system") int system);

    /**
     * 获取收款人基本信息
     */
    @GET("get_user_baseinfo")
    Flowable<RequestResponse<PayeeInfo>> getUserBaseInfo(@Query("mobile") String mobile);

    /**
     * 获取七牛上传授权
     */
    @GET("qiniu/token")
    Flowable<RequestResponse<QiniuTokenInfo>> getQiniuToken();

    /**
     * 配置参数
     */
    @GET("config")
    Flowable<RequestResponse<ConfigInfo>> getConfig();

    /**
     * 用户登录
     *
     * @param accessToken 用户的access_token, 第三方登陆必需
     * @param refreshToken 用户的refresh_token, 第三方登陆必需, 前提是登陆类型为微信登陆的时候
     */
    @FormUrlEncoded
    @POST("wx_login")
    Flowable<RequestResponse<UserInfo>> loginWeixin(
            @Field("access_token") String accessToken, @Field("refresh_token") String refreshToken, @Field("open_id") String openId, @Field("unid") String unid
    );

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("sy_mobile")
    Flowable<RequestResponse<UserInfo>> loginWithSyToken(@Field("sy_token") String syToken, @Field("platform") String platform);

    /**
     * 绑定微信用户
     */
    @FormUrlEncoded
    @POST("bind_wx")
    Flowable<RequestResponse> bindWeixin(
            @Field("access_token") String accessToken, @Field("refresh_token") String refreshToken, @Field("open_id") String openId, @Field("unid") String unid
    );

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("sms_send_code")
    Flowable<RequestResponse<BingPhoneBean>> sendSmsCode(@Field("mobile") String mobile);

    /**
     * 验证短信验证码
     */
    @FormUrlEncoded
    @POST("sms_verify_code")
    Flowable<RequestResponse<UserInfo>> verifySmsCode(
            @Field("verify_code") String smsCode,
            @Field("mobile") String phone,
            @Field("open_id") String openId);

    /**
     * 淘宝授权成功回调接口
     */
    @GET("taobao_auth")
    Flowable<RequestResponse> taobaoAuth(@Query("code") String code, @Query("state") String from);

    /**
     * 获取淘宝授权链接
     */
    @GET("get_taobao_url")
    Flowable<RequestResponse<String>> getTaobaoUrl();

    /**
     * 主页
     */
    @GET("home")
    Flowable<RequestResponse<HomeActData>> getHome();

    /**
     * 专场活动列表
     */
    @GET("free_list")
    Flowable<RequestResponse<FreeActList>> getFreeList(@Query("id") String activityId);

    /**
     * 专场首页
     */
    @GET("free_index")
    Flowable<RequestResponse<LorreTecActInfo>> getFreeIndex();

    /**
     * 专场商品详情
     */
    @GET("free_detail")
    Flowable<RequestResponse<GoodsDetail>> getFreeDetail(@Query("id") String planningId, @Query("product_id") String productId);

    // 专场商品购买详情
    @GET("get_free")
    Observable<RequestResponse<FreeGoodsBuyInfo>> getFree(@Query("id") String planningId, @Query("product_id") String productId);

    // 秒杀
    @FormUrlEncoded
    @POST("limit_buy")
    Flowable<RequestResponse<PanicData>> getLimitBuy(@Field("hour_type") int hourType);

    /**
     * 热搜
     */
    @GET("hot_search")
    Flowable<RequestResponse<TaoBaoHotSearch>> getHotSearch();

    /**
     * A GET with no parameters. It differs from getHotSearch only in its path and in parsing the
     * reply as YouPinHotSearch instead of TaoBaoHotSearch, so the reply model follows from which
     * of the two is called.
     */
    @GET("fine_search")
    Flowable<RequestResponse<YouPinHotSearch>> getFineSearch();

    /**
     * 畅销百货
     */
    @GET("get_haodanku_new/{id}")
    Flowable<RequestResponse<HaoDanKuData>> getHaoDanKuGoods(
            @Path("id") String id, @Query("sort") int sort, @Query("coupon_min") int coupon, @Query("page") long page, @Query("type") String type, @Query("url") String url);

    /**
     * 主页热门活动列表
     */
    @GET("hot_events")
    Flowable<RequestResponse<HomeHotActData>> getHotEvents();

    /**
     * The long course id is written into the path as decimal text, so id 42 requests
     * get_school_detail/42. The reply reuses the GoodsDetail model that getFreeDetail and
     * getGoodsDetail also return, so a field change in that model affects all three calls.
     */
    @GET("get_school_detail/{id}")
    Flowable<RequestResponse<GoodsDetail>> getSchoolDetail(@Path("id") long courseId);

    // 获取推荐商品列表
    @GET("get_related_products/{id}")
    Flowable<RequestResponse<List<GoodsDetail>>> getRelatedProducts(@Path("id") String productId);

    /**
     * 获取商品详情
     */
    @GET("get_goods_detail/{id}")
    Flowable<RequestResponse<GoodsDetail>> getGoodsDetail(@Path("id") String productId, @Query("type") String type);

    /**
     * 获取商品分享信息
     *
     * @param goodsId 商品信息
     */
    @GET("get_share_detail/{id}")
    Flowable<RequestResponse<GoodsShareInfo>> getShareDetail(@Path("id") String goodsId, @Query("type") int type);

    /**
     * 添加一键采购分享记录
     *
     * @param shareId 分享Id
     */
    @POST("share_increase/{id}")
    Flowable<RequestResponse> increaseShare(@Path("id") String shareId);


    /**
     * 查询版本U盟推送信息
     */
    @FormUrlEncoded
    @POST("edit_umeng")
    Flowable<RequestResponse> editUmeng(@Field("user_id") String userId, @Field("models") String models);

    /**
     * 分类
     */
    @GET("get_type_lists/{id}")
    Flowable<RequestResponse<List<GiftType>>> getGiftTypes(@Path("id") int id);

    /**
     * 商品列表
     */
    @GET("get_vip_goods")
    Flowable<RequestResponse<GiftGoodsList>> getVipGoods(
            @Query("sort") String sort, @Query("page") int page
            , @Query("gift_type") long type, @Query("type") int listType, @Query("keyword") String keyword
    );

    /**
     * The search criteria go in a form-encoded POST body rather than the query string used by most
     * listings here. hasCoupon and page are primitives and are always present, 0 included. A null
     * keyword or sort is dropped from the body instead of being sent empty; for example, keyword
     * "tea", a null sort, hasCoupon 1 and page 1 produce keyword=tea&has_coupon=1&page=1.
     */
    @FormUrlEncoded
    @POST("search_goods")
    Flowable<RequestResponse<List<GoodsInfo>>> searchGoods(
            @Field("keyword") String keyword, @Field("sort") String sort, @Field("has_coupon") int hasCoupon, @Field("page") int page
    );


    /**
     * 会员专区
     */
    @GET("vip_goods_list")
    Flowable<RequestResponse<BaseList<SddVipGoodsInfo>>> getVipGoodsList(@Query("page") int page, @Query("size") int size);

    /**
     * 添加采购收藏
     *
     * @param num_iid 商品skuId
     */
    @FormUrlEncoded
    @POST("add_collection")
    Flowable<RequestResponse> addCollection(@Field("num_iid") String num_iid);

    /**
     * 收藏列表
     */
    @GET("get_collection_list")
    Flowable<RequestResponse<MyCollectGoodsBean>> getCollectionList(@Query("page") int page, @Query("size") int size);

    /**
     * 专题列表
     *
     * @param adspace 专题ID
     * @param sort 排序
     * @param page 页码
     */
    @GET("get_topic_info")
    Flowable<RequestResponse<BaseList<GiftGoods>>> getTopicInfo(
            @Query("id") String adspace, @Query("sort") String sort, @Query("page") int page
    );

    /**
     * 获取小程序码
     */
    @GET("get_mini_code")
    Flowable<RequestResponse<ShareUrl>> getMiniCode(@Query("pid") String pid);


    /**
     * Builds the same del_collection form as removeCollection. The only difference is the declared
     * payload, RequestResponse<Object>, so the converter is asked to build the wrapper with an
     * Object-typed payload.
     */
    @FormUrlEncoded
    @POST("del_collection")
    Flowable<RequestResponse<Object>> deleteCollection(@Field("num_iid") String num_iid);

    /**
     * Sends exactly the same request as deleteCollection. The wrapper is declared without a type
     * argument, so callers receive a raw RequestResponse and need a cast for anything they read
     * from its payload.
     */
    @FormUrlEncoded
    @POST("del_collection")
    Flowable<RequestResponse> removeCollection(@Field("num_iid") String num_iid);

    /**
     * 添加收货人信息
     */
    @FormUrlEncoded
    @POST("address_insert")
    Flowable<RequestResponse<AddressBean>> insertAddress(@Field("userName") String userName, @Field("mobile") String mobile,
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
    Flowable<RequestResponse> updateAddress(@Path("id") String addressId, @Field("userName") String userName, @Field("mobile") String mobile,
                                           @Field("isDefault") String isDefault, @Field("provinceCode") String provinceCode,
                                           @Field("cityCode") String cityCode, @Field("countyCode") String countyCode,
                                           @Field("provinceName") String provinceName,
                                           @Field("cityName") String cityName, @Field("countyName") String countyName,
                                           @Field("address") String address);


    /**
     * 获取地址
     */
    @GET("address_list")
    Flowable<RequestResponse<List<AddressInfo>>> getAddressList(@Query("page") int page);

    /**
     * 获取选中的地址
     */
    @GET("address_select")
    Flowable<RequestResponse<AddressInfo>> selectAddress();

    /**
     * The address id travels as a form field named id, whereas updateAddress puts it in the path.
     * Changing how one of these endpoints takes its id therefore leaves the other's request shape
     * unchanged.
     */
    @FormUrlEncoded
    @POST("address_del")
    Flowable<RequestResponse> deleteAddress(@Field("id") String addressId);


    /**
     * 购物车列表
     */
    @GET("cart_list")
    Flowable<RequestResponse<ShopCarList>> getCartList(@Query("page") int page, @Query("size") int size);

    /**
     * num is a primitive int and is always present, so num 3 sends num=3 along with the product
     * id. type is a String and is left out of the form when null, as is a null productId.
     */
    @FormUrlEncoded
    @POST("cart_product")
    Flowable<RequestResponse> addCartProduct(@Field("product_id") String productId, @Field("num") int num, @Field("type") String type);

    /**
     * Only product_id is sent, so a cart entry is removed by product alone, with no quantity or
     * type field as addCartProduct has.
     */
    @FormUrlEncoded
    @POST("del_cart_product")
    Flowable<RequestResponse> deleteCartProduct(@Field("product_id") String productId);


    @POST("create_order")
    Flowable<RequestResponse<CreateOrderInfo>> createOrder(@Body RequestBody postBody);

    /**
     * Takes the same kind of body and returns the same CreateOrderInfo reply as createOrder. Only
     * the path differs, so callers build the body the same way and choose the endpoint by path.
     */
    @POST("creat_order_from_cart")
    Flowable<RequestResponse<CreateOrderInfo>> createOrderFromCart(@Body RequestBody postBody);

    /**
     * 退出登录
     */
    @POST("logout")
    Flowable<RequestResponse> logout();


    /**
     * 会员中心
     */
    @GET("personal/person_center")
    Flowable<RequestResponse<MyUserCenterInfo>> getPersonCenter();

    /**
     * 个人信息
     */
    @GET("personal/person_info")
    Flowable<RequestResponse<MyUserInfo>> getPersonInfo();

    /**
     * 更新个人信息
     */
    @FormUrlEncoded
    @POST("personal/update_person_info")
    Flowable<RequestResponse> updatePersonInfo(
            @Field("name") String name, @Field("sex") String sex, @Field("birthday") String birthday, @Field("headimgurl") String headimgurl
    );

    /**
     * All three query values are primitives and always sent, in declaration order. With page 2,
     * type 1 and size 20, the request becomes personal/today_order?page=2&type=1&size=20.
     */
    @GET("personal/today_order")
    Flowable<RequestResponse<MyTodayOrderInfo>> getTodayOrders(@Query("page") int page, @Query("type") int type, @Query("size") int size);

    /**
     * Returns the same MyTodayOrderInfo model as getTodayOrders, but type here is a String. A null
     * type is therefore dropped from the URL instead of being sent as a number. The order of the
     * query parameters is type, then page.
     */
    @GET("team_income_list")
    Flowable<RequestResponse<MyTodayOrderInfo>> getTeamIncomeList(@Query("type") String type, @Query("page") int page);

    /**
     * Unlike getTodayOrders, the reply is a BaseList of GiveMoreIncomeDetail items. type is placed
     * before page and size in the query string, and all three are always sent.
     */
    @GET("personal/send_more_income")
    Flowable<RequestResponse<BaseList<GiveMoreIncomeDetail>>> getSendMoreIncome(@Query("type") int type, @Query("page") int page, @Query("size") int size);


    @Deprecated
    @GET("personal/moth_order")
    Flowable<RequestResponse<MyMonthOrderInfo>> getMonthOrders(@Query("page") int page, @Query("month") int month, @Query("size") int size);


    /**
     * 获取订单列表
     */
    @GET("personal/my_order")
    Flowable<RequestResponse<OrderList>> getMyOrders(@Query("order_type") int orderType, @Query("page") int page);

    /**
     * 获取历史收益
     */
    @GET("personal/history_income")
    Flowable<RequestResponse<MyHistoryIncomeInfo>> getHistoryIncome(@Query("page") int page, @Query("size") int size);


    /**
     * 获取邀请素材
     */
    @GET("get_invite_souece")
    Flowable<RequestResponse<InviteFriend>> getInviteSource(@Query("page") int page, @Query("size") int size);


    /**
     * 按日获取历史收益
     */
    @GET("personal/history_income_by_day")
    Flowable<RequestResponse<MyHistoryMonthInfo>> getHistoryIncomeByDay(@Query("page") int page, @Query("month") int month, @Query("size") int size);


    /**
     * 获取账户余额
     */
    @GET("coin")
    Flowable<RequestResponse<YouMI>> getCoin();


    /**
     * 获取账户明细
     */
    @GET("coin_list")
    Flowable<RequestResponse<MyMoneyDetailInfo>> getCoinList(@Query("page") int page);

    /**
     * 抵扣明细
     */
    @GET("deduction_list")
    Flowable<RequestResponse<BaseList<DeductMoneyDetail>>> getDeductionList(@Query("page") int page);


    /**
     * 获取账户明细
     */
    @GET("personal/account_detail")
    Flowable<RequestResponse<MyMoneyDetailInfo>> getAccountDetail(@Query("page") int page);



    /**
     * 账单列表
     */
    @GET("electronic_detailed_hws")
    Flowable<RequestResponse<MyMoneyDetailInfo>> getElectronicDetails(@Query("page") int page,@Query("size") int size);

    /**
     * 提现推广账户余额
     */
    @GET("withdraw/get_agent_account")
    Flowable<RequestResponse<MyRemainMoneyAgentInfo>> getAgentAccount();

    /**
     * 给推广账户转账
     */
    @FormUrlEncoded
    @POST("withdraw/agent_money")
    Flowable<RequestResponse<MyServicePrecent>> requestAgentMoney(@Field("money") String changeRemainAgentMoney);


    /**
     * 查询当前提现额度
     */
    @GET("withdraw/get_money_agent")
    Flowable<RequestResponse<MyRemainMoneyInfo>> getMoneyAgent();


    /**
     * 获取提现服务费百分比
     */
    @FormUrlEncoded
    @POST("withdraw/withdraw_service_precent")
    Flowable<RequestResponse<MyServicePrecent>> getWithdrawServicePercent(@Field("money") String money);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("withdraw/user_withdraw")
    Flowable<RequestResponse<Object>> userWithdraw(@Field("json") String json, @Field("json2") String json2);


    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("withdraw/agent_withdraw")
    Flowable<RequestResponse<Object>> agentWithdraw(@Field("money") String money);

    /**
     * 积分转移
     */
    @FormUrlEncoded
    @POST("transfer")
    Flowable<RequestResponse> transferMoney(@Field("json") String json, @Field("json2") String json2);

    /**
     * 提现明细
     */
    @GET("withdraw/agent_account_list")
    Flowable<RequestResponse<MyMoneyDetailInfo>> getAgentAccountList(@Query("page") int page);


    /**
     * 信用卡结算
     */
    @GET("credit_card/settlement")
    Flowable<RequestResponse<MyMonthOrderInfo>> getCreditCardSettlement(@Query("page") int page, @Query("size") int size);

    /**
     * 获取订单激活码
     */
    @FormUrlEncoded
    @POST("get_acode")
    Flowable<RequestResponse<List<String>>> getActivationCodes(@Field("order_id") String orderId);

    /**
     * 天使用户信息
     */
    @GET("angel_info")
    Flowable<RequestResponse<AngleUserInfo>> getAngelInfo();

    /**
     * A GET without parameters. Its reply is parsed as BaseAngleInfo, a different model from the
     * AngleUserInfo that getAngelInfo returns, so the two calls cannot be swapped without changing
     * the code that reads the reply.
     */
    @GET("angel_message")
    Flowable<RequestResponse<BaseAngleInfo>> getAngelMessage();

    /**
     * 女神填写信息
     */
    @FormUrlEncoded
    @POST("angel_info_insert")
    Flowable<RequestResponse> insertAngelInfo(@Field("name") String username, @Field("mobile") String phoneNum,
                                             @Field("identity") String identity, @Field("areaName") String areaName, @Field("address") String address, @Field("mailbox") String mailbox
    );

    /**
     * 女神填写信息
     */
    @FormUrlEncoded
    @POST("angel_order")
    Flowable<RequestResponse> createAngelOrder(@Field("encodedPassword") String encodedPassword
    );

    /**
     * 获取签单图
     */
    @GET("angel_contract")
    Flowable<RequestResponse<AgreementInfo>> getAngelContract();


    /**
     * 确认签单并添加代言人
     */
    @FormUrlEncoded
    @POST("angel_contract_confirm")
    Flowable<RequestResponse<AgreementInfo>> confirmAngelContract(@Field("pic1") String bitmap1, @Field("pic2") String bitmap2);


    /**
     * 下单
     */
    @POST("star_order_ensure")
    Flowable<RequestResponse<UserMoneyInfo>> ensureStarOrder();

    /**
     * 下单
     */
    @FormUrlEncoded
    @POST("star_order_pay")
    Flowable<RequestResponse> payStarOrder(@Field("encoded_info") String code);

    /**
     * The long argument goes out under the form key id, not user_id; userId 1001 produces the body
     * id=1001. The reply is a raw RequestResponse with no typed payload.
     */
    @FormUrlEncoded
    @POST("set_user_twenty_second")
    Flowable<RequestResponse> setUserTwentySecond(@Field("id") long userId);


    /**
     * 订单结算
     */
    @FormUrlEncoded
    @POST("personal/settlement")
    Flowable<RequestResponse> settleOrder(@Field("order_id") String orderId);

    /**
     * 手机号邀请详情
     */
    @FormUrlEncoded
    @POST("verify_invite")
    Flowable<RequestResponse<InvitePeopleInfoBean>> verifyInvite(@Field("invitation_code") String invitationCode);

    /**
     * 绑定邀请
     */
    @FormUrlEncoded
    @POST("bind_invite")
    Flowable<RequestResponse<UserInfo>> bindInvite(@Field("invitation_code") String invitationCode);

    /**
     * 设置提现密码
     */
    @FormUrlEncoded
    @POST("withdraw/set_withdraw_pass")
    Flowable<RequestResponse> setWithdrawPassword(@Field("encoded_password") String encodedPassword);

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("personal/confirm_order")
    Flowable<RequestResponse> confirmOrder(@Field("order_id") String orderId, @Field("order_type") int orderType);

    /**
     * 订单详情
     */
    @GET("personal/order_detail")
    Flowable<RequestResponse<OrderDetailInfo>> getOrderDetail(@Query("order_id") String orderId, @Query("order_type") int orderType);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("personal/cancel_order")
    Flowable<RequestResponse> cancelOrder(@Field("order_type") int orderType, @Field("order_id") String orderId);

    /**
     * 判断是否可以购买
     */
    @FormUrlEncoded
    @POST("star/buy/verify")
    Flowable<RequestResponse> verifyStarBuy(@Field("product_id") String productId);

    /**
     * 社区列表
     */
    @GET("get_community_list/{type}")
    Flowable<RequestResponse<CicleRecommendInfo>> getCommunityList(@Path("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * 我的社区列表
     */
    @GET("circle/get_my_circle")
    Flowable<RequestResponse<CicleInfo>> getMyCircles(@Query("page") int page);

    /**
     * 创建社区接口
     */
    @FormUrlEncoded
    @POST("circle/create_circle")
    Flowable<RequestResponse<Object>> createCircle(@Field("product_id") String productId, @Field("order_id") String orderId, @Field("order_type") int orderType, @Field("content") String content
            , @Field("imgurl") String imgUrl, @Field("type") int type);

    /**
     * 唯一专区
     */
    @GET("get_unique_area")
    Flowable<RequestResponse<List<BannerAndIconInfo>>> getUniqueArea();

    /**
     * 系统弹窗信息
     */
    @GET("system_pop_Info")
    Flowable<RequestResponse<BannerAndIconInfo>> getSystemPopInfo();

    /**
     * 根据社区id，获取社区分享内容
     */
    @FormUrlEncoded
    @POST("circle/get_product_info")
    Flowable<RequestResponse<CicleProductnfo>> getCircleProductInfo(@Field("product_id") String productId, @Field("order_id") String orderId, @Field("order_type") int orderType);

    /**
     * 启动页图
     */
    @GET("get_loading_img")
    Flowable<RequestResponse<AdInfo>> getLoadingImage();


    /**
     * 社区列表
     */
    @GET("circle/get_circle")
    Flowable<RequestResponse<CicleInfo>> getCircles(@Query("page") int page, @Query("size") int size);

    /**
     * This shares the personal/my_order path with getMyOrders, but adds size and status and parses
     * the reply as CicleOrderInfo instead of OrderList. The status argument goes out under the name
     * "status". A change to the server path affects both methods.
     */
    @GET("personal/my_order")
    Flowable<RequestResponse<CicleOrderInfo>> getCircleOrders(@Query("page") int page, @Query("size") int size, @Query("order_type") int orderType, @Query("status") int status);


    /**
     * 推荐商品
     */
    @GET("goods_recommend")
    Flowable<RequestResponse<CircleReommendGoodsData>> getGoodsRecommend(@Query("page") long page);


    /**
     * 直播用户信息
     */
    @GET("get_live_user")
    Flowable<RequestResponse<LiveUserInfo>> getLiveUser();


    /**
     * 直播列表
     */
    @GET("get_live_list")
    Flowable<RequestResponse<LiveListInfo>> getLiveList(@Query("page") int page);

    /**
     * 创建主播到服务器
     */
    @FormUrlEncoded
    @POST("set_live_record")
    Flowable<RequestResponse<LiveRecord>> setLiveRecord(@Field("cid") String cid, @Field("open") String open);


    /**
     * 下载文件
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String realUrl);


    /**
     * 获取分享信息
     */
    @GET("share_message")
    Flowable<RequestResponse<ShareMsg>> getShareMessage(@Query("type") int type,  @Query("pid") String pid);

    /**
     * 课堂列表
     *
     * @param page 页数
     */
    @GET("get_school_list")
    Flowable<RequestResponse<BaseList<Subject>>> getSchoolList(@Query("page") int page);


    /**
     * 获取专业目录
     */
    @GET("get_school_catalogue/{id}")
    Flowable<RequestResponse<List<SubjectTableInfo>>> getSchoolCatalogue(@Path("id") long id);

    /**
     * 课程升级
     */
    @FormUrlEncoded
    @POST("level_up")
    Flowable<RequestResponse> levelUp(@Field("course_id") long id);


    /**
     * 获取课堂分享详情
     */
    @GET("course_share/{id}")
    Flowable<RequestResponse<SubjectShareInfo>> getCourseShare(@Path("id") long courseId);

    /**
     * 推广人列表
     */
    @GET("personal/get_invite")
    Flowable<RequestResponse<MyInviteBean>> getInvite(@Query("page") int page, @Query("user_type") int userType, @Query("size") int size);

    /**
     * 会员订单
     */
    @GET("personal/vip_order")
    Flowable<RequestResponse<MyVipBean>> getVipOrders(@Query("page") int page, @Query("type") int type, @Query("size") int size);

    /**
     * 导航
     */
    @GET("get_navigates")
    Flowable<RequestResponse<List<NavInfo>>> getNavigates(@Query("nav_id") String navId);


    /**
     * 导航商品
     */
    @FormUrlEncoded
    @POST("navigates_goods")
    Flowable<RequestResponse> createNavigatesGoods(@Field("name") String name, @Field("sort") String sort);

    /**
     * 联合支付
     */
    @FormUrlEncoded
    @POST("multiplepay")
    Flowable<RequestResponse<PayResultInfo>> payMultiple(@Field("id") String id, @Field("weixin_money") int weixinMoney, @Field("ali_money") int aliMoney, @Field("account") String account
            , @Field("order_type") int orderType, @Field("encoded_password") String encodedPassword, @Field("deduction_account") String deductionAccount);


    /**
     * 查询是否可获取ID或者是否开通权限
     */
    @GET("oil/check_code")
    Flowable<RequestResponse<OilCardInfo>> checkOilCode(@Query("ymCode") String ymCode);

    /**
     * 操作流程完成
     */
    @GET("oil/receive_code")
    Flowable<RequestResponse> getOilReceiveCode(@Query("ymCode") String ymCode);


    /**
     * 全国加油
     */
    @FormUrlEncoded
    @POST("oil/getH5Url")
    Flowable<RequestResponse<OilType4Data>> getOilH5Url(@Field("gasId") String gasId, @Field("gunNo") int gunNo);


    /**
     * 全国加油
     */
    @POST("oil/long_get_token")
    Flowable<RequestResponse<OilType4Data>> getOilLongToken();

    /**
     * 记录拼单的订单ID
     */
    @POST("oil/tuan_record")
    Flowable<RequestResponse> recordOilTuan();


    /**
     * 全国加油
     */
    @POST("oil/free_get")
    Flowable<RequestResponse> getOilFree();

    /**
     * 美团
     */
    @POST("meituan/get_url")
    Flowable<RequestResponse<MeiTuanData>> getMeiTuanUrl();

    /******************************
     * 视频接口
     *
     *****************************/

    /**
     * 添加视频评论
     */
    @FormUrlEncoded
    @POST("video_comment_add")
    Flowable<RequestResponse<CommentInfo>> addVideoComment(
            @Field("id") String id, @Field("content") String content, @Field("type") String type);

    /**
     * 获取视频评论
     */
    @GET("get_comment_list")
    Flowable<RequestResponse<BaseList<CommentInfo>>> getCommentList(@Query("video_id") String id, @Query("page") int page);


    /**
     * 获取视频
     */
    @GET("video_home")
    Flowable<RequestResponse<List<VideoClipInfo>>> getVideoHome();

    /**
     * 获取视频列表
     */
    @GET("video_list")
    Flowable<RequestResponse<BaseList<VideoClipInfo>>> getVideoList(@Query("page") int page, @Query("size") int size);

    /**
     * 获取视频详情
     */
    @GET("video_detail")
    Flowable<RequestResponse<VideoOtherInfo>> getVideoDetail(@Query("id") String id);

    /**
     * 获取宣传素材标签
     */
    @GET("get_publicity_lable")
    Flowable<RequestResponse<List<MaterialLabel>>>   getPublicityLabels();

    /**
     * 获取宣传素材列表
     */
    @GET("get_publicity_list")
    Flowable<RequestResponse<BaseList<MaterialContent>>>  getPublicityList(@Query("label_id") String labelId, @Query("page") int page);

    /**
     * Shares the MyMonthOrderInfo reply model with getMonthOrders, getCreditCardSettlement and
     * getPendingRebateJdList. A field added to or renamed in that model must suit all four
     * replies. page and size are always sent.
     */
    @GET("personal/pending_rebate_list")
    Flowable<RequestResponse<MyMonthOrderInfo>> getPendingRebateList(@Query("page") int page, @Query("size") int size);

    /**
     * The same as getPendingRebateList apart from its path, so the two lists are distinguished
     * only by which endpoint is called. Both parse into MyMonthOrderInfo.
     */
    @GET("personal/pending_rebate_jd_list")
    Flowable<RequestResponse<MyMonthOrderInfo>> getPendingRebateJdList(@Query("page") int page, @Query("size") int size);

    /**
     * 获取推广人的信息
     */
    @GET("personal/team_detailed")
    Flowable<RequestResponse<TeamAllowance>> getTeamDetailed();

    /**
     * 点赞视频评论
     */
    @GET("video_comment_like")
    Flowable<RequestResponse> likeVideoComment(@Query("video_comment_id") String id);

    /**
     * 分享视频
     */
    @GET("video_share")
    Flowable<RequestResponse> shareVideo(@Query("id") String id);

    /**
     * 点赞视频
     */
    @GET("video_like")
    Flowable<RequestResponse> likeVideo(@Query("id") String id);

    /**
     * 获取专区推荐商品
     */
    @GET("ten_recommend_goods")
    Flowable<RequestResponse<List<GoodsInfo>>> getTenRecommendGoods();

    /**
     * 注销账号
     */
    @GET("account_cancel")
    Flowable<RequestResponse> cancelAccount();

    /**
     * 查询激活码
     */
    @FormUrlEncoded
    @POST("guimi_code")
    Flowable<RequestResponse<GuiMIHuiBean>> getGuiMiCode(@Field("activation_code") String activationCode);

    /**
     * 激活卡
     */
    @FormUrlEncoded
    @POST("guimi_activation")
    Flowable<RequestResponse<GuiMiResult>> activateGuiMi(@Field("activation_code") String activationCode, @Field("mobile") String mobile, @Field("verify_code") String verifyCode);

    /**************
     * 赠送专区
     ***************/

    /**
     * 赠品档口
     */
    @GET("send_goods_list")
    Flowable<RequestResponse<SddFreeGoodsList>> getSendGoodsList();

    /**
     * 赠品列表
     */
    @GET("send_goods_list_all")
    Flowable<RequestResponse<SddFreeGoodsData>> getSendGoodsListAll(@Query("goodsId") String goodsId, @Query("shareId") String userId, @Query("page") int page, @Query("size") int size);

    /**
     * Sends the order id as a query parameter; a null orderId drops it, and the request goes out
     * with no query string. The reply payload is a plain list of strings rather than a model
     * object.
     */
    @GET("personal/pending_gift_explain")//待处理赠品明细
    Flowable<RequestResponse<List<String>>> getPendingGiftExplain(@Query("order_id") String orderId);

    /**
     * Takes no arguments. The reply is parsed into the same UserInfo model that loginWeixin,
     * loginWithSyToken, verifySmsCode and bindInvite return, so changes to that model affect every
     * one of these calls.
     */
    @GET("get_user_info")
    Flowable<RequestResponse<UserInfo>> getUserInfo();


    /**
     * 发单
     */
    @FormUrlEncoded
    @POST("send_order_create")
    Flowable<RequestResponse<SddFreeGoodsData>> createSendOrder(@Field("consignee") String consignee, @Field("area_id") String provinceCode, @Field("area_id2") String cityCode, @Field("area_id3") String countyCode,
                                                               @Field("area_name") String areaName, @Field("mobile") String mobile, @Field("address") String address,
                                                               @Field("note") String note, @Field("product_id") String goodsId);

    /**
     * type, page and size are primitives and always present in the query string. The reply is a
     * BaseList of SddFreeGoodsOrderInfo, the same paging wrapper used by the video, comment and
     * publicity lists.
     */
    @GET("gift_order_list")
    Flowable<RequestResponse<BaseList<SddFreeGoodsOrderInfo>>> getGiftOrderList(@Query("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * 确认赠品
     */
    @FormUrlEncoded
    @POST("confirm_gift")
    Flowable<RequestResponse> confirmGift(@Field("order_id") String orderId, @Field("status") int status);

    /**
     * A POST with no body parameter and no form annotation. Retrofit still sends it as a POST,
     * supplying an empty request body, and the reply is parsed as SddUserData.
     */
    @POST("send_more_info")
    Flowable<RequestResponse<SddUserData>> getSendMoreInfo();

    /**
     * A bodyless POST, which Retrofit sends with an empty body. The wrapper is raw, so callers can
     * read the RequestResponse fields but get no typed payload.
     */
    @POST("pick_select")
    Flowable<RequestResponse> pickSelect();

    /**
     * Sends the gas id, two coordinate pairs (lng/lat and lng1/lat1) and an int type, all as query
     * parameters. Doubles are written with Double.toString, so 116.397 is sent as 116.397, but a
     * value below 0.001, such as 0.0005, is sent as 5.0E-4. A null gasId is omitted, while the
     * four doubles and type are always present.
     */
    @GET("oil/detail")
    Flowable<RequestResponse<OilStationDetailData>> getOilStationDetail(@Query("gasId") String gasId, @Query("lng") double lng
            , @Query("lat") double lat, @Query("lng1") double lng1, @Query("lat1") double lat1, @Query("type") int type);


    /**
     * page and size are always sent. The reply is a BaseList of OilCardOrderDetail, the same
     * paging wrapper that getVipGoodsList and getCommentList use.
     */
    @GET("oil/account_detail")
    Flowable<RequestResponse<BaseList<OilCardOrderDetail>>> getOilOrderList(@Query("page") int page, @Query("size") int size);

    /**
     * A bodyless POST like getSendMoreInfo, so Retrofit sends an empty body. The reply is parsed
     * as OilCardData.
     */
    @POST("oil/user_data")
    Flowable<RequestResponse<OilCardData>> getOilUserData();

    /**
     * 搜索加油站
     */
    @GET("oil/search_list")
    Flowable<RequestResponse<List<OilStationData>>> searchOilStations(
            @Query("itemName") int itemName, @Query("lng") double lng
            , @Query("lat") double lat, @Query("page") int page, @Query("type") String type
            , @Query("gasName") String gasName);

    /**
     * 获取banner
     */
    @GET("oil/banner")
    Flowable<RequestResponse<OilBannerData>> getOilBanner();


    /**
     * 获取信用卡链接
     */
    @GET("credit_card/get_url")
    Flowable<RequestResponse<CreditCard>> getCreditCardUrl();

    /**
     * 发送提现短信
     */
    @POST("withdraw/send_sms")
    Flowable<RequestResponse> sendWithdrawSms();

    /**
     * 查询支付宝和微信
     */
    @GET("alipay")
    Flowable<RequestResponse> getAlipay();

    /**
     * 提现验证码验证
     */
    @FormUrlEncoded
    @POST("withdraw/verify_code_widthdraw")
    Flowable<RequestResponse> verifyWithdrawCode(@Field("verify_code") String verifyCode);

    /**
     * The order id fills the {id} path segment and is URL-encoded there; a null id makes Retrofit
     * throw before any request is made. pay_type is placed in the query string and dropped when
     * null, so id A1 with pay_type 2 gives query_order/A1?pay_type=2.
     */
    @GET("query_order/{id}")
    Flowable<RequestResponse> queryOrder(@Path("id") String order_id, @Query("pay_type") String pay_type);

    /**
     * A POST with no arguments and no body, so Retrofit sends an empty body. The reply payload is
     * parsed as ZhongTaiData.
     */
    @POST("zhongtai/get_url")
    Flowable<RequestResponse<ZhongTaiData>> zhongtaiGoods();
}
