// Stand-in for the app's backend, which is not to be had: ordering endpoints (shipping addresses, cart, goods
// orders, balance payment, star-store payment, activation codes of bought cards). Addresses, cart and orders are
// kept per user; goods come from the seed's "home.goods"; balances and the pay password are those of WalletApi.
// WeChat Pay and Alipay are not to be had: an order sent to them stays unpaid.
package server;

import static server.GoodsListApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class OrderApi {

    /** A user's addresses (AddressInfo), cart (ShopCarGoods) and orders, oldest first. */
    public static class Account {
        public final List<JsonObject> addresses = new ArrayList<>();
        public final List<JsonObject> cart = new ArrayList<>();
        /**
         * {id, user_id, goods: [{product_id, product_name, product_img, sale_price, num, note}], amount (cents),
         * amount_paid (yuan), product_type, consignee, mobile, area_name, address, area_id, area_id2, area_id3,
         * status (0 unpaid, 1 paid), pay_type, out_trade_no, ctime, pay_time, codes}.
         */
        public final List<JsonObject> orders = new ArrayList<>();
    }

    private static final Map<Store, Map<Long, Account>> ACCOUNTS = new WeakHashMap<>();
    private static long nextId = 1;

    private OrderApi() {
    }

    /** The user's ordering state on this server (made on first use). */
    public static synchronized Account of(Store store, Store.User u) {
        return ACCOUNTS.computeIfAbsent(store, k -> new HashMap<>()).computeIfAbsent(u.id, k -> new Account());
    }

    /** The user's orders, oldest first (for the orders area and income). */
    public static List<JsonObject> orders(Store store, Store.User u) {
        return of(store, u).orders;
    }

    private static synchronized String newId() {
        return String.valueOf(nextId++);
    }

    static void register(StubServer s) {
        // ---- addresses ----
        s.route("address_list", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : of(c.store, c.user()).addresses) out.add(a);
            return out;
        });
        s.route("address_select", c -> {
            List<JsonObject> all = of(c.store, c.user()).addresses;
            for (JsonObject a : all) if ("1".equals(a.get("isDefault").getAsString())) return a;
            return all.isEmpty() ? JsonNull.INSTANCE : all.get(0);
        });
        s.route("address_insert", c -> {
            Account acc = of(c.store, c.user());
            JsonObject a = address(c, new JsonObject());
            a.addProperty("id", newId());
            acc.addresses.add(a);
            keepOneDefault(acc, a);
            JsonObject b = new JsonObject(); // AddressBean
            for (String[] k : new String[][]{{"id", "id"}, {"userName", "user_name"}, {"mobile", "mobile"},
                    {"provinceName", "province_name"}, {"cityName", "city_name"}, {"countyName", "county_name"},
                    {"address", "address"}, {"isDefault", "is_default"}, {"provinceCode", "province_code"},
                    {"cityCode", "city_code"}, {"countyCode", "county_code"}}) {
                b.add(k[1], a.get(k[0]));
            }
            return b;
        });
        s.route("address_update/*", c -> {
            Account acc = of(c.store, c.user());
            JsonObject a = find(acc.addresses, "id", c.path.substring(c.path.lastIndexOf('/') + 1));
            if (a == null) throw new Call.Fail(400, "地址不存在");
            address(c, a);
            keepOneDefault(acc, a);
            return null;
        });
        s.route("address_del", c -> {
            Account acc = of(c.store, c.user());
            JsonObject a = find(acc.addresses, "id", c.str("id"));
            if (a == null) throw new Call.Fail(400, "地址不存在");
            acc.addresses.remove(a);
            return null;
        });
        // ---- cart: type "add" adds num, any other type sets it ----
        s.route("cart_list", c -> {
            JsonArray data = new JsonArray();
            for (JsonObject item : of(c.store, c.user()).cart) {
                JsonObject o = item.deepCopy();
                o.addProperty("is_deleted", goods(c, str(item, "product_id")) == null ? 1 : 0);
                data.add(o);
            }
            JsonObject o = new JsonObject(); // ShopCarList
            o.add("data", HomeApi.page(asList(data), c.integer("page", 1), c.integer("size", 10)));
            return o;
        });
        s.route("cart_product", c -> {
            Account acc = of(c.store, c.user());
            String id = c.need("product_id", "请选择商品");
            int num = c.integer("num", 0);
            JsonObject item = find(acc.cart, "product_id", id);
            if (item == null) {
                JsonObject g = goods(c, id);
                if (g == null) throw new Call.Fail(400, "商品不存在");
                item = new JsonObject();
                item.addProperty("product_id", id);
                item.addProperty("product_name", str(g, "title"));
                item.addProperty("product_img", c.url(str(g, "imageUrl")));
                item.addProperty("sale_price", WalletApi.yuan(price(g)));
                item.addProperty("num", 0);
                item.addProperty("notes", "");
                acc.cart.add(item);
            }
            int total = "add".equals(c.str("type")) ? item.get("num").getAsInt() + num : num;
            if (total < 1) throw new Call.Fail(400, "商品数量不能小于1");
            item.addProperty("num", total);
            return null;
        });
        // product_id: one id or several joined by commas
        s.route("del_cart_product", c -> {
            List<String> ids = List.of(c.need("product_id", "请选择商品").split(","));
            of(c.store, c.user()).cart.removeIf(i -> ids.contains(str(i, "product_id")));
            return null;
        });
        // ---- orders ----
        s.route("create_order", c -> {
            Store.User u = c.user();
            // a goods, else a course of the business college (content.school), whose order the paid course is
            JsonObject g = goods(c, c.need("product_id", "请选择商品"));
            if (g == null) g = course(c, c.str("product_id"));
            if (g == null) throw new Call.Fail(400, "商品不存在");
            int num = Math.max(1, c.integer("num", 1));
            return created(newOrder(c, u, List.of(line(c, g, num, c.str("note")))));
        });
        s.route("creat_order_from_cart", c -> {
            Store.User u = c.user();
            Account acc = of(c.store, u);
            JsonElement list = JsonParser.parseString(c.need("json", "请选择商品"));
            List<JsonObject> lines = new ArrayList<>();
            List<JsonObject> bought = new ArrayList<>();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = find(acc.cart, "product_id", str(e.getAsJsonObject(), "product_id"));
                JsonObject g = item == null ? null : goods(c, str(item, "product_id"));
                if (g == null) throw new Call.Fail(400, "商品已失效");
                lines.add(line(c, g, item.get("num").getAsInt(), str(e.getAsJsonObject(), "note")));
                bought.add(item);
            }
            if (lines.isEmpty()) throw new Call.Fail(400, "请选择商品");
            JsonObject order = newOrder(c, u, lines);
            acc.cart.removeAll(bought);
            return created(order);
        });
        // balance alone needs the pay password; WeChat Pay or Alipay leave the order to that service (unpaid here)
        s.route("multiplepay", c -> {
            Store.User u = c.user();
            JsonObject order = unpaid(c, u, c.str("id"));
            // the seed's goods carry no type: the order takes the one the app pays it as (3: hot product)
            if (order.get("product_type").getAsInt() == 0) order.addProperty("product_type", c.integer("order_type", 0));
            boolean wx = c.integer("weixin_money", 0) == 1;
            boolean ali = c.integer("ali_money", 0) == 1;
            JsonObject o = new JsonObject(); // PayResultInfo
            if (!wx && !ali) {
                checkPayPassword(u, Rsa.decrypt(c.str("encoded_password")));
                WalletApi.Wallet w = WalletApi.wallet(c.store, u);
                long amount = order.get("amount").getAsLong();
                // deduction_account 1: the goods' deduction (deduction_account a piece) comes from the deductible money
                long deduction = 0;
                if (!"0".equals(c.str("deduction_account")) && !c.str("deduction_account").isEmpty()) {
                    for (JsonElement e : order.getAsJsonArray("goods")) {
                        JsonObject l = e.getAsJsonObject();
                        deduction += l.get("deduction").getAsLong() * l.get("num").getAsInt();
                    }
                    if (deduction > w.deduction) throw new Call.Fail(400, "可抵扣余额不足");
                }
                if (amount - deduction > u.balance) throw new Call.Fail(4004, "余额不足");
                u.balance -= amount - deduction;
                w.deduction -= deduction;
                WalletApi.record(w, "money", "购买商品", -(amount - deduction));
                if (deduction > 0) WalletApi.record(w, "deduction", "购买商品抵扣", -deduction);
                paid(c, u, order, "accountpay");
                o.addProperty("pay_type", "accountpay");
                o.addProperty("out_trade_no", str(order, "id"));
                return o;
            }
            String tradeNo = "T" + str(order, "id") + "-" + System.currentTimeMillis();
            order.addProperty("out_trade_no", tradeNo);
            order.addProperty("pay_type", wx ? "wxpay" : "alipay");
            JsonObject data = new JsonObject();
            if (wx) {
                data.addProperty("appid", "wx-stand-in");
                data.addProperty("partnerid", "stand-in");
                data.addProperty("prepayid", tradeNo);
                data.addProperty("noncestr", tradeNo);
                data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.addProperty("package", "Sign=WXPay");
                data.addProperty("sign", "stand-in");
            } else {
                data.addProperty("alipay_order", "out_trade_no=" + tradeNo + "&total_amount=" + str(order, "amount_paid"));
            }
            o.addProperty("pay_type", str(order, "pay_type"));
            o.addProperty("out_trade_no", tradeNo);
            o.add("data", data);
            return o;
        });
        // by order id or out_trade_no: 200 once paid
        s.route("query_order/*", c -> {
            Store.User u = c.user();
            String id = c.path.substring(c.path.lastIndexOf('/') + 1);
            JsonObject order = find(of(c.store, u).orders, "id", id);
            if (order == null) order = find(of(c.store, u).orders, "out_trade_no", id);
            if (order == null) throw new Call.Fail(400, "订单不存在");
            if (order.get("status").getAsInt() != 1) throw new Call.Fail(400, "订单未支付");
            return null;
        });
        // the star store's buy button: a logged-in member of the star store's company (3) and a star-store goods
        s.route("star/buy/verify", c -> {
            Store.User u = c.user();
            JsonObject g = goods(c, c.need("product_id", "请选择商品"));
            if (g == null) throw new Call.Fail(400, "商品不存在");
            if (!"5".equals(str(g, "product_type"))) throw new Call.Fail(400, "该商品不是星店商品");
            if (u.company_id != 3) throw new Call.Fail(400, "星店商品仅限星店会员购买");
            return null;
        });
        // star store: the star-coin balance (current) and the money balance (amount)
        s.route("star_order_ensure", c -> {
            Store.User u = c.user();
            JsonObject o = new JsonObject(); // UserMoneyInfo
            o.addProperty("amount", WalletApi.yuan(u.balance));
            o.addProperty("current", WalletApi.yuan(WalletApi.wallet(c.store, u).currency));
            return o;
        });
        // encoded_info: RSA JSON {pay_type (1 star coins, 2 balance, 3 star coins then balance), pay_pwd, order_id}
        s.route("star_order_pay", c -> {
            Store.User u = c.user();
            String clear = Rsa.decrypt(c.str("encoded_info"));
            JsonObject p;
            try {
                p = JsonParser.parseString(clear).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Call.Fail(400, "参数错误");
            }
            JsonObject order = unpaid(c, u, str(p, "order_id"));
            checkPayPassword(u, str(p, "pay_pwd"));
            WalletApi.Wallet w = WalletApi.wallet(c.store, u);
            String type = str(p, "pay_type");
            long amount = order.get("amount").getAsLong();
            if (!List.of("1", "2", "3").contains(type)) throw new Call.Fail(400, "请选择支付方式");
            long coins = "2".equals(type) ? 0 : Math.min(w.currency, amount);
            long money = amount - coins;
            if ("1".equals(type) && money > 0 || money > u.balance) throw new Call.Fail(4004, "余额不足");
            w.currency -= coins;
            u.balance -= money;
            if (coins > 0) WalletApi.record(w, "currency", "星店铺购物", -coins);
            if (money > 0) WalletApi.record(w, "money", "星店铺购物", -money);
            // an order paid here is a star-store order (7)
            order.addProperty("product_type", 7);
            paid(c, u, order, "star");
            return null;
        });
        // a bought order's codes; other orders' codes come from the income orders (IncomeApi, registered before)
        StubServer.Handler incomeOrders = s.handler("get_acode");
        s.route("get_acode", c -> {
            JsonObject order = find(of(c.store, c.user()).orders, "id", c.str("order_id"));
            if (order == null && incomeOrders != null) return incomeOrders.handle(c);
            if (order == null) throw new Call.Fail(400, "订单不存在");
            return order.has("codes") ? order.get("codes") : new JsonArray();
        });
    }

    private static void checkPayPassword(Store.User u, String clear) throws Call.Fail {
        if (u.pay_password.isEmpty()) throw new Call.Fail(400, "请先设置支付密码");
        if (!u.pay_password.equals(clear)) throw new Call.Fail(4003, "支付密码错误");
    }

    private static JsonObject unpaid(Call c, Store.User u, String id) throws Call.Fail {
        JsonObject order = find(of(c.store, u).orders, "id", id);
        if (order == null) throw new Call.Fail(400, "订单不存在");
        if (order.get("status").getAsInt() != 0) throw new Call.Fail(400, "订单已支付");
        return order;
    }

    /**
     * Marks the order paid; a hot product (product_type 3) brings one activation code per piece, a course (6) is
     * the buyer's, the oil top-up goods (seed "oil.top_up") puts its face value onto the buyer's oil card.
     */
    private static void paid(Call c, Store.User u, JsonObject order, String payType) {
        order.addProperty("status", 1);
        order.addProperty("pay_type", payType);
        order.addProperty("pay_time", Store.now());
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("product_type").getAsInt() == 6) ContentApi.bought(c.store, u, str(l, "product_id"));
            OilApi.of(c.server).topUp(u, l);
        }
        if (order.get("product_type").getAsInt() == 3) {
            JsonArray codes = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("goods")) {
                for (int i = 0; i < e.getAsJsonObject().get("num").getAsInt(); i++) {
                    String code = "GM" + (100000 + c.store.activationCodes.size() + 1);
                    JsonObject card = new JsonObject();
                    card.addProperty("activation_code", code);
                    card.addProperty("nickname", str(e.getAsJsonObject(), "product_name"));
                    card.addProperty("headimgurl", "");
                    card.addProperty("inviter", u.invitation_code);
                    c.store.activationCodes.put(code, card);
                    codes.add(code);
                }
            }
            order.add("codes", codes);
        }
    }

    private static JsonObject line(Call c, JsonObject g, int num, String note) {
        JsonObject l = new JsonObject();
        l.addProperty("product_id", str(g, "num_iid").isEmpty() ? str(g, "id") : str(g, "num_iid"));
        l.addProperty("product_name", str(g, "title"));
        l.addProperty("product_img", c.url(str(g, "imageUrl")));
        l.addProperty("sale_price", WalletApi.yuan(price(g)));
        l.addProperty("num", num);
        l.addProperty("note", note);
        l.addProperty("product_type", g.has("product_type") ? g.get("product_type").getAsInt() : 0);
        l.addProperty("deduction", Math.round(Double.parseDouble(str(g, "deduction_account").isEmpty() ? "0" : str(g, "deduction_account")) * 100));
        return l;
    }

    private static JsonObject newOrder(Call c, Store.User u, List<JsonObject> lines) {
        JsonObject o = new JsonObject();
        o.addProperty("id", newId());
        o.addProperty("user_id", u.id);
        JsonArray goods = new JsonArray();
        long cents = 0;
        for (JsonObject l : lines) {
            goods.add(l);
            cents += Math.round(Double.parseDouble(str(l, "sale_price")) * 100) * l.get("num").getAsInt();
        }
        o.add("goods", goods);
        o.addProperty("amount", cents);
        o.addProperty("amount_paid", WalletApi.yuan(cents));
        o.addProperty("product_type", lines.get(0).get("product_type").getAsInt());
        for (String k : new String[]{"consignee", "mobile", "area_name", "address", "area_id", "area_id2", "area_id3"}) {
            o.addProperty(k, c.str(k));
        }
        o.addProperty("status", 0);
        o.addProperty("pay_type", "");
        o.addProperty("out_trade_no", "");
        o.addProperty("ctime", Store.now());
        synchronized (OrderApi.class) {
            of(c.store, u).orders.add(o);
        }
        return o;
    }

    private static JsonObject created(JsonObject order) {
        JsonObject o = new JsonObject(); // CreateOrderInfo
        o.add("id", order.get("id"));
        o.add("amount_paid", order.get("amount_paid"));
        o.add("vip_order_type", order.get("product_type"));
        return o;
    }

    /** The address form fields into a (AddressInfo names); the region name joins the three names. */
    private static JsonObject address(Call c, JsonObject a) throws Call.Fail {
        a.addProperty("userName", c.need("userName", "姓名不能为空"));
        a.addProperty("mobile", c.need("mobile", "手机号码不能为空"));
        a.addProperty("address", c.need("address", "地址详情不能为空"));
        for (String k : new String[]{"provinceCode", "cityCode", "countyCode", "provinceName", "cityName", "countyName"}) {
            a.addProperty(k, c.need(k, "所在地区不能为空"));
        }
        a.addProperty("isDefault", "1".equals(c.str("isDefault")) ? "1" : "0");
        a.addProperty("areaName", c.str("provinceName") + c.str("cityName") + c.str("countyName"));
        return a;
    }

    /** A new default address takes the mark from the others. */
    private static void keepOneDefault(Account acc, JsonObject a) {
        if (!"1".equals(str(a, "isDefault"))) return;
        for (JsonObject o : acc.addresses) if (o != a) o.addProperty("isDefault", "0");
    }

    /**
     * A goods by num_iid or id, or null: of the seed's home.goods, else of the lists' goods_lists.vip_goods or the oil
     * top-up goods oil.top_up (their sale_price the price, their product_type their goods page) or the life
     * circle's recommended content.circle_goods.
     */
    static JsonObject goods(Call c, String id) {
        for (JsonObject g : HomeApi.list(c, "goods")) {
            if (id.equals(str(g, "num_iid")) || id.equals(str(g, "id"))) return g;
        }
        List<JsonObject> own = GoodsListApi.list(c, "vip_goods");
        if (c.seed("oil").has("top_up")) own.add(c.seed("oil").getAsJsonObject("top_up"));
        for (JsonObject g : own) {
            if (!id.equals(str(g, "id"))) continue;
            g.addProperty("num_iid", id);
            g.addProperty("price", str(g, "sale_price"));
            g.addProperty("discountPrice", str(g, "sale_price"));
            return g;
        }
        for (JsonElement e : ContentApi.list(c, "circle_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!id.equals(str(g, "product_id"))) continue;
            g.addProperty("id", id);
            g.addProperty("num_iid", id);
            g.addProperty("discountPrice", str(g, "price"));
            g.addProperty("zkFinalPrice", str(g, "price"));
            g.addProperty("imageUrl", g.getAsJsonArray("imgurl").get(0).getAsString());
            return g;
        }
        return null;
    }

    /** A course of the seed's content.school by id, as goods: its sale price, goods type 6 (a course); or null. */
    private static JsonObject course(Call c, String id) {
        for (JsonElement e : ContentApi.list(c, "school")) {
            JsonObject k = e.getAsJsonObject();
            if (!id.equals(str(k, "id"))) continue;
            JsonObject g = new JsonObject();
            g.addProperty("id", id);
            g.addProperty("title", str(k, "product_name"));
            g.addProperty("imageUrl", str(k, "product_img"));
            g.addProperty("price", str(k, "sale_price"));
            g.addProperty("product_type", 6);
            return g;
        }
        return null;
    }

    /** Unit price in cents: the goods' price, else its price after the coupon, else its list price. */
    private static long price(JsonObject g) {
        for (String k : new String[]{"price", "discountPrice", "zkFinalPrice"}) {
            if (!str(g, k).isEmpty()) return Math.round(Double.parseDouble(str(g, k)) * 100);
        }
        return 0;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (value.equals(str(o, key))) return o;
        return null;
    }

    private static List<JsonObject> asList(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }
}
