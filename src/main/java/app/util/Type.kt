/*
 * Groups the app's shared constants into nested objects: string keys that name event messages, and
 * integer codes for service goods, member levels, orders, materials and goods kinds. Because the
 * class is abstract and its constructor is private, Type is never instantiated. Callers read
 * values such as Type.LevelType.CODE_1 directly.
 */
package app.util

abstract class Type private constructor() {
    object EventMsgType {
        //登陆相关
        const val EVENT_LOGIN_SUCCESS = "Login_success"
        const val EVENT_LOGIN_IN = "Login_In"
        const val EVENT_LOGIN_OUT = "Login_out"

        //通知商城更新购物车数量
        const val EVENT_NOTIFY_SHOP_CAR_DATA = "notify_shop_car_data"
        // 通知购买成功
        const val EVENT_BUY_COMPLETE = "buy_complete"
        // 通知更新数据
        const val EVENT_UPDATE_DATA = "update_data"
        // 通知显示弹窗数据
        const val EVENT_SHOW_DIALOG = "show_dialog"
        // 通知显示网络加载弹窗
        const val EVENT_SHOW_NET_DIALOG = "show_net_dialog"

        // 网络加载弹窗消失
        const val EVENT_NET_DIALOG_DISMISS = "net_dialog_dismiss"

        const val EVENT_ANGLE_AGREEMENT_SIGN = "angle_agreement_sign"

        public const val EVENT_VIDEO_COMMENT_SUCCESS = "video_comment_success"

        const val EVENT_UPDATE_ADDRESS: String = "update_address"

        const val EVENT_SDD_UPDATE_DATA: String = "sdd_update_data"

        const val EVENT_UPDATE_USER_INFO: String = "update_user_info"

        /**
         * These two are Int, unlike the String event keys around them, so they compare only
         * against Int values.
         */
        const val EVENT_NONE: Int = -1

        const val EVENT_ZERO: Int = 0

        const val EVENT_HOME_SCROLL_TOP: String = "home_scroll_top"

        const val EVENT_CUSTOM_AD_MSG: String = "custom_ad_msg"

        const val EVENT_HANDLE_OIL_CARD_DATA: String = "handle_oil_card_data"

        /*美团信息处理*/
        const val EVENT_HANDLE_MEITUAN_DATA: String = "handle_meituan_data"

        const val EVENT_HANDLE_ZHONGTAI_DATA: String = "handle_zhongtai_data"

        /*信用卡信息处理*/
        const val EVENT_HANDLE_CREDIT_CARD_DATA: String = "handle_credit_card_data"

    }

    /**
     * Codes 1 to 4 identify the kinds of service goods described on each constant.
     */
    object ServiceConfigGoodsType {
        /**
         * 首页轮播广告
         */
        const val CODE_1_SERVICE: Int = 1

        /**
         * 广告服务购买
         */
        const val CODE_2_SERVICE = 2

        /**
         * 服务购买
         */
        const val CODE_3_SERVICE = 3

        /**
         * 折纸
         */
        const val CODE_4_SERVICE = 4
    }

    /**
     * 会员升级
     */
    object LevelType {
        // 普通会员
        const val CODE_1 = 1

        // 营销商
        const val CODE_2 = 2

        // 批发商
        const val CODE_3 = 3

        // 银牌会员
        const val CODE_4 = 4

        // 金牌代理商(城市)
        const val CODE_5 = 5

        // 省级代理(铂金)
        const val CODE_6 = 6

        // 钻石代理商(国家)
        const val CODE_7 = 7

        /**
         * CODE_8, CODE_9 and CODE_11 have no label here. Levels run from 1 to 11.
         */
        const val CODE_8 = 8
        const val CODE_9 = 9

        // 超级代理商
        const val CODE_10_LEVEL = 10
        const val CODE_11 = 11

    }

    /**
     * Two numbering schemes share this object. CODE_1_ORDER and CODE_2_ORDER reuse the values 1
     * and 2 of CODE_1_ORDER_ALT and CODE_2_ORDER_ALT, so a value alone does not tell which meaning
     * applies.
     */
    object OrderType {
        // 集团职位
        const val CODE_1_ORDER = 1

        // 创始人
        const val CODE_2_ORDER = 2

        // 所有订单
        const val CODE_0_ORDER = 0

        // 商品订单
        const val CODE_1_ORDER_ALT = 1

        // 游戏订单
        const val CODE_2_ORDER_ALT = 2

        // 话费充值
        const val CODE_3_ORDER = 3

        // 推广转让
        const val CODE_4_ORDER = 4

        // 抽奖订单
        const val CODE_5_ORDER = 5

        // 服务订单
        const val CODE_6_ORDER = 6

        // 联创活动
        const val CODE_7_ORDER = 7
    }

    object MaterialType {
        /**
         * 0 selects all materials, and each of 1 to 7 picks one category.
         */
        const val CODE_0_MATERIAL = 0 // 全部
        const val CODE_1_MATERIAL = 1 // 平台官方
        const val CODE_2_MATERIAL = 2 // 商品推广
        const val CODE_3_MATERIAL = 3 // 麻区营销
        const val CODE_4_MATERIAL =
            4 // 我的素材、个人素材
        const val CODE_5_MATERIAL = 5 // 直推素材
        const val CODE_6_MATERIAL = 6 // 服务素材
        const val CODE_7_MATERIAL = 7 // 个人服务素材

    }

    object GoodsType {
        /**
         * CODE_0, CODE_4, CODE_7 and CODE_40 carry no label here.
         */
        const val CODE_0: Int = 0
        const val CODE_4: Int = 4
        const val CODE_7: Int = 7

        // 商品
        const val CODE_10: Int = 10

        // 麻区 含有 <=100金额商品
        const val CODE_10_ALT: Int = 10

        // 会员
        const val CODE_20: Int = 20

        // <*转让*>
        const val CODE_30: Int = 30

        const val CODE_40: Int = 40

        // 服务
        const val CODE_50: Int = 50

        // 汽车
        const val CODE_60: Int = 60

    }
}
