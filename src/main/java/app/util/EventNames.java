/*
 * Event name strings for product detail page actions (collect, purchase, share) and two gift page
 * events, grouped by page kind. As compile-time String constants, their values are inlined into
 * code that uses them.
 */
package app.util;

public class EventNames {

    public static final String taobaoCollectEvent = "taobaoProductDetailPageCollectClick";
    public static final String taobaoPurchaseEvent = "taobaoProductDetailPagePurchaseClick";
    public static final String taobaoShareEvent = "taobaoProductDetailPageShareClick";

    public static final String hotShareEvent="hotProductDetailPageShareClick";
    public static final String hotPurchaseEvent="hotProductDetailPagePurchaseClick";

    public static final String giftShareEvent = "giftProductDetailPageShareClick";
    public static final String giftPurchaseEvent = "giftProductDetailPagePurchaseClick";
    public static final String giftToSongduoduoEvent="GifttoSongduoduo";
    public static final String giftTaobaoProductPageEvent="GifttaobaoProductDetailPage";




}
