// Stand-in for the app's backend, which is not to be had: goods lists and search (hot words, the gift-pack
// mall and goods zones of get_vip_goods with their category tabs, topic lists, coupon goods, free-order
// activities, the MeiTuan page), from seed "goods_lists"; the Taobao
// search itself is HomeApi's search_goods over seed "home.goods".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class GoodsListApi {

    private GoodsListApi() {
    }

    static void register(StubServer s) {
        s.route("hot_search", c -> c.seed("goods_lists").get("hot_search"));
        s.route("fine_search", c -> c.seed("goods_lists").get("fine_search"));
        // the category tabs of a list: get_type_lists/{id}
        s.route("get_type_lists/*", c -> types(c, c.path.substring(c.path.lastIndexOf('/') + 1)));
        // the goods of one list type: gift_type 0 = every category; keyword in the title; sort <key>_des|_asc
        s.route("get_vip_goods", c -> {
            String type = c.str("type").isEmpty() ? "0" : c.str("type");
            String category = c.str("gift_type");
            String keyword = c.str("keyword");
            // what the asking user may deduct: their deductible money (WalletApi)
            Store.User u = c.userOrNull();
            String deduction = WalletApi.yuan(u == null ? 0 : WalletApi.wallet(c.store, u).deduction);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : list(c, "vip_goods")) {
                if (!str(g, "type").equals(type)) continue;
                if (!category.isEmpty() && !category.equals("0") && !str(g, "gift_type_id").equals(category)) continue;
                if (!keyword.isEmpty() && !str(g, "title").contains(keyword)) continue;
                g.addProperty("user_deduction_account", deduction);
                found.add(g);
            }
            sort(found, c.str("sort"));
            JsonObject o = new JsonObject();
            o.add("list", HomeApi.paged(found, c.integer("page", 1), 10));
            o.add("type", types(c, type));
            return o;
        });
        // a topic's goods: get_topic_info(id, sort, page)
        s.route("get_topic_info", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : list(c, "topic_goods")) {
                if (str(g, "topic_id").equals(c.str("id"))) found.add(g);
            }
            sort(found, c.str("sort"));
            return HomeApi.paged(found, c.integer("page", 1), 10);
        });
        // coupon goods of one list (the app sends the list id as "url"): sort 1/2 price up/down, 4/7 sales
        // down/up, 0 the seed order; "page" is the min_id cursor the last answer gave (1 = first page)
        s.route("get_haodanku_new/*", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : list(c, "coupon_goods")) {
                if (str(g, "list").equals(c.str("url"))) found.add(g);
            }
            String key = null;
            switch (c.str("sort")) {
                case "1": key = "itemendprice_asc"; break;
                case "2": key = "itemendprice_des"; break;
                case "4": key = "itemsale_des"; break;
                case "7": key = "itemsale_asc"; break;
                default: break;
            }
            if (key != null) sort(found, key);
            int page = Math.max(1, c.integer("page", 1));
            JsonObject o = new JsonObject();
            o.addProperty("min_id", page + 1);
            o.add("data", HomeApi.page(found, page, 10));
            return o;
        });
        // a 0-yuan free-order activity: its free goods, personal goods and the seconds left until its end
        s.route("free_list", c -> {
            for (JsonObject a : list(c, "free_acts")) {
                if (!str(a, "id").equals(c.str("id"))) continue;
                JsonObject o = a.deepCopy();
                long end = java.time.LocalDateTime.parse(str(a, "end_time").replace(' ', 'T'))
                        .atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
                o.addProperty("distance_time", Math.max(0, end - System.currentTimeMillis() / 1000));
                return o;
            }
            throw new Call.Fail(501, "活动不存在");
        });
        // the MeiTuan red-packet page, carrying the user's invitation code
        s.route("meituan/get_url", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("channelUrl", str(c.seed("goods_lists"), "meituan_url") + "?sid=" + c.user().invitation_code);
            return o;
        });
    }

    /** Sorts by the field the key names ("sale_price_des", "volume_asc", ...); an empty key keeps the seed order. */
    static void sort(List<JsonObject> goods, String sort) {
        int end = sort.lastIndexOf('_');
        if (end <= 0) return;
        String key = sort.substring(0, end);
        Comparator<JsonObject> by = Comparator.comparingDouble(g -> num(g, key));
        goods.sort(sort.endsWith("_des") ? by.reversed() : by);
    }

    private static JsonArray types(Call c, String listId) {
        JsonArray out = new JsonArray();
        for (JsonObject t : list(c, "gift_types")) {
            if (str(t, "list_id").equals(listId)) out.add(t);
        }
        return out;
    }

    static List<JsonObject> list(Call c, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement a = c.seed("goods_lists").get(key);
        if (a != null && a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A field as text, "" when absent or null; the server classes share it. */
    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
