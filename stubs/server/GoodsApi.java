// Stand-in for the app's backend, which is not to be had: goods detail endpoints (detail, related goods, free-order
// detail and buy, cart, share counts and messages, the Taobao authorisation link). The goods are OrderApi.goods
// (seed "home.goods" and the lists' goods); seed "goods_detail.own" marks the app's own goods (good_type 2) with
// their product_type, as the lists' goods carry theirs.
// Favourites are MeApi's. The cart and share counts are kept here per user / per goods.
package server;

import static server.GoodsListApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public final class GoodsApi {

    private static final Map<String, Integer> SHARES = new HashMap<>();

    private GoodsApi() {
    }

    static void register(StubServer s) {
        s.route("get_goods_detail/*", c -> detail(c, goods(c, last(c.path)), true));
        s.route("free_detail", c -> {
            JsonObject d = detail(c, goods(c, c.need("product_id", "缺少商品")), true);
            d.addProperty("good_type", 0); // a free-order goods: its page keeps the free-buy bar
            return d;
        });
        s.route("get_related_products/*", c -> {
            JsonObject g = goods(c, last(c.path));
            JsonArray out = new JsonArray();
            for (JsonObject o : HomeApi.list(c, "goods")) {
                if (str(o, "category").equals(str(g, "category")) && !str(o, "id").equals(str(g, "id"))) out.add(detail(c, o, false));
            }
            return out;
        });
        // 200 gives the buy link; a goods with a coupon answers 5002 with the coupon link to claim first
        s.route("get_free", c -> {
            c.user();
            JsonObject g = goods(c, c.need("product_id", "缺少商品"));
            JsonObject o = new JsonObject();
            boolean coupon = num(g, "couponPrice") > 0;
            o.addProperty("send_url", c.url("taobao/" + (coupon ? "coupon/" : "item/") + str(g, "num_iid")));
            if (coupon) throw new Call.Fail(5002, "请先领取优惠券", o);
            return o;
        });
        s.route("share_increase/*", c -> {
            synchronized (SHARES) {
                SHARES.merge(last(c.path), 1, Integer::sum);
            }
            return null;
        });
        s.route("share_message", c -> {
            Store.User u = c.user();
            // a goods' share, or without pid the app's own (e.g. after a purchase)
            String pid = c.str("pid").isEmpty() ? "" : str(goods(c, c.str("pid")), "id");
            JsonObject o = new JsonObject(); // ShareMsg
            o.addProperty("shareID", c.str("type") + "_" + pid + "_" + u.id);
            o.addProperty("url", c.url("share/" + (pid.isEmpty() ? "app?type=" + c.str("type") + "&" : pid + "?")
                    + "code=" + u.invitation_code));
            return o;
        });
        s.route("get_mini_code", c -> {
            JsonObject o = new JsonObject(); // ShareUrl
            o.addProperty("url", c.url("img/mini_" + str(goods(c, c.need("pid", "缺少商品")), "id") + ".png"));
            return o;
        });
        s.route("get_taobao_url", c -> c.url("taobao/oauth?state=" + c.user().id));
        // the Taobao authorisation's end: the user (state) gets a relation id; the app watches for the success page
        s.route("taobao/oauth", c -> {
            Store.User u = c.store.users.get(Long.parseLong(c.need("state", "缺少用户")));
            if (u == null) throw new Call.Fail(400, "用户不存在");
            if (u.relation_id.isEmpty()) u.relation_id = "R" + u.id;
            return new StubServer.Redirect(c.url("feedback-auth.html?type=success"));
        });
    }

    /** The seed goods with this id or num_iid; refused when there is none. */
    static JsonObject goods(Call c, String id) throws Call.Fail {
        JsonObject g = OrderApi.goods(c, id);
        if (g == null) throw new Call.Fail(400, "商品已下架");
        return g;
    }

    /** The goods as GoodsDetail; is_collection from the caller's favourites. */
    private static JsonObject detail(Call c, JsonObject g, boolean full) {
        String id = str(g, "id");
        String numIid = str(g, "num_iid");
        JsonObject own = c.seed("goods_detail").has("own") ? c.seed("goods_detail").getAsJsonObject("own") : new JsonObject();
        JsonObject d = new JsonObject();
        d.addProperty("num_iid", numIid);
        d.addProperty("title", str(g, "title"));
        d.addProperty("pict_url", image(c, g));
        d.addProperty("price", str(g, "discountPrice"));
        d.addProperty("zk_final_price", str(g, "zkFinalPrice"));
        d.addProperty("reserve_price", str(g, "zkFinalPrice"));
        d.addProperty("coupon_price", str(g, "couponPrice"));
        d.addProperty("coupon_info", num(g, "couponPrice") > 0 ? "无门槛减" + str(g, "couponPrice") + "元" : "");
        d.addProperty("coupon_start_time", LocalDate.now().toString());
        d.addProperty("coupon_end_time", LocalDate.now().plusDays(7).toString());
        d.addProperty("get_money", str(g, "buyAwardPrice"));
        d.addProperty("upgrade_money", str(g, "buyAwardPrice"));
        d.addProperty("volume", (int) num(g, "salesNum"));
        d.addProperty("nick", str(g, "shopName"));
        d.addProperty("user_type", "2".equals(str(g, "source")) ? 1 : 0);
        d.addProperty("item_url", c.url("taobao/item/" + numIid));
        d.addProperty("coupon_click_url", c.url("taobao/coupon/" + numIid));
        // the app's own goods: marked in goods_detail.own, or a list's goods with its product_type
        JsonObject mark = own.has(id) ? own.getAsJsonObject(id) : g.has("product_type") ? g : null;
        boolean isOwn = mark != null;
        d.addProperty("good_type", isOwn ? 2 : 1);
        d.addProperty("product_type", isOwn ? mark.get("product_type").getAsInt() : 0);
        d.addProperty("yo_money", isOwn && mark.has("yo_money") ? mark.get("yo_money").getAsInt() : 0);
        if (!full) return d;
        synchronized (SHARES) {
            d.addProperty("share_num", String.valueOf(SHARES.getOrDefault(id, 0) + SHARES.getOrDefault(numIid, 0)));
        }
        JsonObject images = new JsonObject();
        JsonArray urls = new JsonArray();
        urls.add(image(c, g));
        images.add("urls", urls);
        d.add("small_images", images);
        JsonObject logo = new JsonObject();
        logo.addProperty("pict_url", c.url("img/shop.png"));
        d.add("shop_logo", logo);
        JsonArray desc = new JsonArray();
        desc.add(c.url("img/desc_" + id + ".png"));
        d.add("desc", desc);
        Store.User u = c.userOrNull();
        boolean fav = false;
        if (u != null) {
            synchronized (MeApi.class) {
                fav = MeApi.of(u).favourites.containsKey(id) || MeApi.of(u).favourites.containsKey(numIid);
            }
        }
        d.addProperty("is_collection", fav ? 1 : 0);
        return d;
    }

    private static String image(Call c, JsonObject g) {
        String url = str(g, "imageUrl");
        return url.isEmpty() ? c.url("img/goods_" + str(g, "id") + ".png") : c.url(url);
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
