package app.util;

/**
 * Order status codes as the order list and detail screens show them.
 */
public class OrderStatusHelper {

    public static String getStatusText(int status) {
        switch (status) {
            case 0:
                return "待付款";
            case 1:
                return "待发货";
            case 2:
                return "待收货";
            case 3:
                return "已收货";
            case 4:
                return "已结算";
            case 5:
                return "已失效";
            case 6:
                return "已完成";
            case 7:
                return "已取消";
            default:
                return "";
        }
    }

    /**
     * The goods page type for a goods (GoodsIconMapper's code: 1 Taobao, else the own goods' product
     * type), or fallback where it has none.
     */
    public static int resolveGoodsPageType(int goodType, int productType, int fallback) {
        int code = GoodsIconMapper.INSTANCE.getGoodsPageType(goodType, productType);
        return code != -1 ? code : fallback;
    }

    /** As resolveGoodsPageType: the goods detail's page type, or pageType where the goods has none. */
    public static int resolveType(int goodType, int productType, int pageType) {
        return resolveGoodsPageType(goodType, productType, pageType);
    }
}
