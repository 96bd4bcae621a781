// Stand-in for the app's backend, which is not to be had: my orders (by type, paged), the order detail, cancelling
// and confirming receipt, and the shipping that the seller's back office does (ship). The orders are OrderApi's.
// Order types: the lists and details number them as the app's goods types, less one from the course (6) on
// (course 5, star store 6, send-more gift pack 7, free gift 8, JD 9); the orders keep the goods type (product_type).
// Status: 0 unpaid, 1 paid (to ship), 2 shipped, 3 received, 7 cancelled.
package server;

import static server.GoodsListApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class OrderListApi {
    private static final String[] STATUS = {"待付款", "待发货", "待收货", "已收货", "已结算", "已失效", "已完成", "已取消"};
    private static final int PAGE_SIZE = 10;

    private OrderListApi() {
    }

    static void register(StubServer s) {
        // newest first
        s.route("personal/my_order", c -> {
            List<JsonObject> all = OrderApi.orders(c.store, c.user());
            int type = c.integer("order_type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) if (listType(all.get(i)) == type) rows.add(row(all.get(i)));
            int page = Math.max(1, c.integer("page", 1));
            JsonObject o = new JsonObject(); // OrderList
            o.add("data", HomeApi.page(rows, page, PAGE_SIZE));
            o.addProperty("current_page", page);
            return o;
        });
        s.route("personal/order_detail", c -> detail(order(c)));
        s.route("personal/cancel_order", c -> {
            JsonObject order = order(c);
            if (order.get("status").getAsInt() != 0) throw new Call.Fail(400, "订单不可取消");
            order.addProperty("status", 7);
            return null;
        });
        s.route("personal/confirm_order", c -> {
            JsonObject order = order(c);
            if (order.get("status").getAsInt() != 2) throw new Call.Fail(400, "订单未发货");
            order.addProperty("status", 3);
            order.addProperty("confirm_time", Store.now());
            return null;
        });
    }

    /** The seller ships a paid order: carrier, tracking number and the tracking messages, newest first. */
    public static void ship(Store store, Store.User u, String orderId, String company, String trackNo, String... messages) {
        JsonObject order = find(OrderApi.orders(store, u), orderId);
        if (order == null || order.get("status").getAsInt() != 1) throw new IllegalStateException("not a paid order: " + orderId);
        JsonArray info = new JsonArray();
        for (String m : messages) {
            JsonObject e = new JsonObject(); // WuliuInfo
            e.addProperty("time", Store.now());
            e.addProperty("ftime", Store.now());
            e.addProperty("context", m);
            info.add(e);
        }
        order.addProperty("express_company", company);
        order.addProperty("track_no", trackNo);
        order.add("express_info", info);
        order.addProperty("shipped_time", Store.now());
        order.addProperty("status", 2);
    }

    private static int listType(JsonObject order) {
        int t = order.get("product_type").getAsInt();
        return t < 5 ? t : t - 1;
    }

    private static JsonObject order(Call c) throws Call.Fail {
        JsonObject order = find(OrderApi.orders(c.store, c.user()), c.str("order_id"));
        if (order == null) throw new Call.Fail(400, "订单不存在");
        return order;
    }

    private static JsonObject find(List<JsonObject> orders, String id) {
        for (JsonObject o : orders) if (id.equals(o.get("id").getAsString())) return o;
        return null;
    }

    /** The order number shown to the user: the order's time and its id. */
    private static String sn(JsonObject order) {
        return str(order, "ctime").replaceAll("\\D", "") + order.get("id").getAsString();
    }

    private static int pieces(JsonObject order) {
        int n = 0;
        for (JsonElement e : order.getAsJsonArray("goods")) n += e.getAsJsonObject().get("num").getAsInt();
        return n;
    }

    /** A list row (OrderInfo); its goods (OrderGoods) for the grouped rows. */
    private static JsonObject row(JsonObject order) {
        JsonObject first = order.getAsJsonArray("goods").get(0).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.add("id", order.get("id"));
        o.add("order_id", order.get("id"));
        o.addProperty("sn", sn(order));
        o.add("ctime", order.get("ctime"));
        o.add("price", order.get("amount_paid"));
        o.addProperty("num", String.valueOf(pieces(order)));
        o.add("status", order.get("status"));
        o.addProperty("order_type", listType(order));
        o.add("product_id", first.get("product_id"));
        o.add("item_title", first.get("product_name"));
        o.add("item_picture", first.get("product_img"));
        o.addProperty("user_income", "0");
        JsonArray goods = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = new JsonObject();
            g.add("order_id", order.get("id"));
            g.add("product_id", e.getAsJsonObject().get("product_id"));
            g.addProperty("order_type", listType(order));
            g.add("item_title", e.getAsJsonObject().get("product_name"));
            goods.add(g);
        }
        o.add("order_detail", goods);
        return o;
    }

    /** OrderDetailInfo: the order, its amounts by how it was paid, and one OrderDetailGoods per goods line. */
    private static JsonObject detail(JsonObject order) {
        int status = order.get("status").getAsInt();
        String total = str(order, "amount_paid");
        String payType = status == 0 || status == 7 ? "" : str(order, "pay_type");
        boolean byBalance = "accountpay".equals(payType);
        JsonObject o = new JsonObject();
        o.add("id", order.get("id"));
        o.addProperty("sn", sn(order));
        o.addProperty("status", status);
        o.addProperty("statueDes", STATUS[status]);
        o.addProperty("order_type", listType(order));
        o.add("product_type", order.get("product_type"));
        o.addProperty("num", String.valueOf(pieces(order)));
        for (String k : new String[]{"ctime", "consignee", "mobile", "area_name", "shipped_time", "confirm_time",
                "track_no", "express_company"}) {
            o.addProperty(k, str(order, k));
        }
        o.addProperty("address", str(order, "area_name") + str(order, "address"));
        o.addProperty("paid_time", str(order, "pay_time"));
        o.addProperty("amount_paid", total);
        o.addProperty("amount", total);
        o.addProperty("order_total", total);
        o.addProperty("yo_money_paid", "0");
        o.addProperty("deduction_account_paid", "0");
        o.addProperty("pay_type", byBalance ? "3" : "wxpay".equals(payType) ? "1" : "alipay".equals(payType) ? "2"
                : "star".equals(payType) ? "6" : "");
        o.addProperty("balance_paid", byBalance ? total : "0");
        o.addProperty("cash_paid", byBalance ? "0" : total);
        JsonArray codes = order.has("codes") ? order.getAsJsonArray("codes") : new JsonArray();
        o.add("acode", codes);
        int shipped = order.has("track_no") ? 1 : 0;
        o.addProperty("expressState", shipped);
        JsonArray lines = new JsonArray();
        int code = 0;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = new JsonObject();
            g.add("id", order.get("id"));
            g.addProperty("sn", sn(order));
            g.addProperty("status", status);
            g.add("product_id", l.get("product_id"));
            g.add("product_name", l.get("product_name"));
            g.add("product_img", l.get("product_img"));
            g.add("amount", l.get("sale_price"));
            g.add("num", l.get("num"));
            g.add("note", l.get("note"));
            g.add("product_type", order.get("product_type"));
            g.addProperty("expressState", shipped);
            g.addProperty("express_company", str(order, "express_company"));
            g.addProperty("track_no", str(order, "track_no"));
            g.add("expressInfo", order.has("express_info") ? order.get("express_info") : new JsonArray());
            // the order's activation codes, one per piece in the order of the lines
            JsonArray mine = new JsonArray();
            for (int i = 0; i < l.get("num").getAsInt() && code < codes.size(); i++) mine.add(codes.get(code++));
            g.add("acode", mine);
            lines.add(g);
        }
        o.add("order_detail", lines);
        o.add("expressInfo", order.has("express_info") ? order.get("express_info") : new JsonArray());
        return o;
    }
}
