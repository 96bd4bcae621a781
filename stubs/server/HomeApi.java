// Stand-in for the app's backend, which is not to be had: home feed endpoints (home, areas, hot events,
// recommended goods, flash sale, video strip, popups, category navigation and goods, live list), from seed "home".
package server;

import static server.GoodsListApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

final class HomeApi {

    /** The flash-sale hours of a day; slots 1-5 are yesterday's, 6-10 today's, 11-15 tomorrow's. */
    static final int[] PANIC_HOURS = {0, 10, 12, 15, 20};

    private HomeApi() {
    }

    static void register(StubServer s) {
        s.route("home", c -> {
            JsonObject h = c.seed("home");
            JsonObject o = new JsonObject();
            o.add("banner_list", h.get("banners"));
            o.add("icon_list", h.get("icons"));
            o.add("special", h.get("special"));
            return o;
        });
        s.route("get_unique_area", c -> c.seed("home").get("unique_area"));
        s.route("hot_events", c -> c.seed("home").get("hot_events"));
        s.route("video_home", c -> {
            JsonArray l = new JsonArray(); // with the counts and the asking user's like of the short videos
            for (JsonElement e : c.seed("home").getAsJsonArray("videos")) l.add(ContentApi.video(c, e.getAsJsonObject()));
            return l;
        });
        s.route("system_pop_Info", c -> c.seed("home").get("system_pop"));
        s.route("free_index", c -> {
            c.user();
            JsonElement f = c.seed("home").get("free_index");
            if (f == null || f.isJsonNull()) throw new Call.Fail(501, "暂无活动");
            return f;
        });
        // recommended goods: the seed's goods in order, page by page
        s.route("get_product_list", c -> page(list(c, "goods"), c.integer("page", 1), c.integer("size", 10)));
        // a category's goods: keyword matches a goods' category or title; has_coupon=1 keeps those with a coupon
        s.route("search_goods", c -> {
            String keyword = c.str("keyword");
            boolean coupon = "1".equals(c.str("has_coupon"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : list(c, "goods")) {
                if (!keyword.isEmpty() && !(str(g, "category").equals(keyword) || str(g, "title").contains(keyword))) continue;
                if (coupon && num(g, "couponPrice") <= 0) continue;
                found.add(g);
            }
            String sort = c.str("sort");
            String key = sort.startsWith("price") ? "zkFinalPrice" : sort.startsWith("total_sales") ? "salesNum" : null;
            if (key != null) {
                Comparator<JsonObject> by = Comparator.comparingDouble(g -> num(g, key));
                found.sort(sort.endsWith("_des") ? by.reversed() : by);
            }
            return page(found, c.integer("page", 1), 10);
        });
        // nav_id "" gives the top tabs (parent 0), else that tab's sub-categories
        s.route("get_navigates", c -> {
            long parent = c.str("nav_id").isEmpty() ? 0 : Long.parseLong(c.str("nav_id"));
            JsonArray out = new JsonArray();
            for (JsonObject n : list(c, "navigates")) {
                if (n.get("parent_id").getAsLong() == parent) out.add(n);
            }
            return out;
        });
        s.route("get_live_list", c -> {
            JsonObject o = new JsonObject();
            o.add("data", page(list(c, "lives"), c.integer("page", 1), 10));
            return o;
        });
        s.route("limit_buy", c -> limitBuy(c, c.integer("hour_type", 0), Calendar.getInstance()));
    }

    /**
     * hour_type 0 asks for the running slot. The answer: limit, hour_type (asked), hour_type_now (running),
     * time and next_time (seconds: now and the next slot's start), data (the goods of that slot's hour,
     * none for a slot of tomorrow).
     */
    static JsonObject limitBuy(Call c, int asked, Calendar now) {
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int slot = 0;
        while (slot + 1 < PANIC_HOURS.length && PANIC_HOURS[slot + 1] <= hour) slot++;
        int running = 6 + slot;
        int type = asked <= 0 ? running : asked;
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (slot + 1 < PANIC_HOURS.length) {
            next.set(Calendar.HOUR_OF_DAY, PANIC_HOURS[slot + 1]);
        } else {
            next.add(Calendar.DAY_OF_MONTH, 1);
            next.set(Calendar.HOUR_OF_DAY, PANIC_HOURS[0]);
        }
        JsonArray goods = new JsonArray();
        if (type <= 10) {
            String h = String.valueOf(PANIC_HOURS[(type - 1) % 5]);
            for (JsonObject g : list(c, "panic_goods")) {
                if (str(g, "hour").equals(h)) goods.add(g);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("limit", true);
        o.addProperty("hour_type", type);
        o.addProperty("hour_type_now", running);
        o.addProperty("time", now.getTimeInMillis() / 1000);
        o.addProperty("next_time", next.getTimeInMillis() / 1000);
        o.add("data", goods);
        return o;
    }

    static List<JsonObject> list(Call c, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement a = c.seed("home").get(key);
        if (a != null && a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Page (from 1) of the given size; past the end an empty list. */
    static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    /** One page (from 1, at least one row) in the envelope {data, current_page, last_page, count}. */
    static JsonObject paged(List<JsonObject> all, int page, int size) {
        page = Math.max(page, 1);
        size = Math.max(size, 1);
        JsonObject o = new JsonObject();
        o.add("data", page(all, page, size));
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (all.size() + size - 1) / size));
        o.addProperty("count", String.valueOf(all.size()));
        return o;
    }

    private static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
