// Stand-in for the app's backend, which is not to be had: the oil card (balance, redeeming card codes,
// the free card, history) and gas stations (search by position with the distance computed here, banner,
// station detail, pay page links), and AMap's input tips for the AMap search stand-in. Seed "oil": stations
// (lat/lng in WGS-84, the frame the app's search sends), card codes, the free card's amount, the top-up goods
// (top_up: bought as goods, its face_value goes onto the card), tips, places.
package server;

import static server.GoodsListApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class OilApi {

    /** A user's oil card: balance and history (newest first). */
    public static final class Card {
        public BigDecimal money = BigDecimal.ZERO;
        public int nums;
        public BigDecimal totalDiscount = BigDecimal.ZERO;
        public boolean freeClaimed;
        public final List<JsonObject> lines = new ArrayList<>();
    }

    private static final Map<StubServer, OilApi> INSTANCES = new WeakHashMap<>();
    private static final int PAGE_SIZE = 10;
    private static final double NEARBY_METERS = 50_000;

    private final JsonObject seed;
    /** card code → {code, money, used_by} */
    private final Map<String, JsonObject> codes = new HashMap<>();
    private final Map<Long, Card> cards = new HashMap<>();

    private OilApi(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : array(seed, "cards")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            codes.put(c.get("code").getAsString(), c);
        }
    }

    /** The oil state of a server (for the tests). */
    public static synchronized OilApi of(StubServer s) {
        return INSTANCES.get(s);
    }

    public synchronized Card card(Store.User u) {
        return cards.computeIfAbsent(u.id, id -> new Card());
    }

    static void register(StubServer s) {
        JsonObject seed = s.store().seed().has("oil") ? s.store().seed().getAsJsonObject("oil") : new JsonObject();
        OilApi api = new OilApi(seed);
        synchronized (OilApi.class) {
            INSTANCES.put(s, api);
        }
        s.route("oil/user_data", c -> api.userData(c.user()));
        s.route("oil/check_code", c -> {
            c.user();
            JsonObject info = new JsonObject();
            info.addProperty("code", api.usableCode(c.need("ymCode", "加油卡无效")).get("code").getAsString());
            return info;
        });
        s.route("oil/receive_code", c -> api.receive(c.user(), c.need("ymCode", "加油卡无效")));
        // the free card: once per user; 501 when it was claimed before (the app then opens the card screen)
        s.route("oil/free_get", c -> {
            Store.User u = c.user();
            Card card = api.card(u);
            synchronized (api) {
                if (card.freeClaimed) throw new Call.Fail(501, "您已领取过免费加油卡");
                card.freeClaimed = true;
                api.credit(u, card, money(seed, "free_money"), "免费领取加油卡", "新用户福利");
            }
            return null;
        });
        s.route("oil/account_detail", c -> api.history(c.user(), Math.max(1, c.integer("page", 1)), Math.max(1, c.integer("size", 20))));
        s.route("oil/search_list", api::search);
        s.route("oil/banner", c -> {
            JsonObject o = new JsonObject();
            JsonArray banner = array(seed, "banner").deepCopy();
            for (JsonElement b : banner) {
                JsonObject bo = b.getAsJsonObject();
                if (bo.has("image_url")) bo.addProperty("image_url", c.url(bo.get("image_url").getAsString()));
            }
            o.add("banner", banner);
            o.add("discount", array(seed, "discount").deepCopy());
            return o;
        });
        s.route("oil/detail", c -> {
            c.user();
            JsonObject st = api.station(c.need("gasId", "油站不存在"));
            // the app sends the detail its GCJ-02 position (the search gets it in WGS-84)
            double[] from = wgs84(position(c, "lat", "lng"));
            return api.detail(c, st, from);
        });
        s.route("oil/getH5Url", c -> {
            c.user();
            JsonObject st = api.station(c.need("gasId", "油站不存在"));
            int gun = c.integer("gunNo", -1);
            if (!hasGun(st, gun)) throw new Call.Fail(400, "油枪号无效");
            JsonObject o = new JsonObject();
            o.addProperty("url", c.url("oil/h5/pay?gasId=" + enc(st.get("gasId").getAsString()) + "&gunNo=" + gun));
            return o;
        });
        s.route("oil/long_get_token", c -> {
            Store.User u = c.user();
            JsonObject o = new JsonObject();
            o.addProperty("url", c.url("oil/h5/"));
            o.addProperty("appName", "solravo");
            o.addProperty("token", "oil-" + u.id + "-" + Long.toHexString(c.token.hashCode()));
            return o;
        });
        // AMap's input tips (asked by the AMap search stand-in): seed places whose name or address holds the keywords
        s.route("assistant/inputtips", c -> {
            String key = c.str("keywords");
            JsonArray tips = new JsonArray();
            for (JsonElement e : array(seed, "places")) {
                JsonObject p = e.getAsJsonObject();
                // Only the seed's places are searched, and a tip is kept only when its district
                // holds the city parameter. AMap's own input tips search its whole place data, and
                // unless citylimit is set they do not drop tips from outside the given city.
                if (key.isEmpty() || !(str(p, "name") + str(p, "address")).contains(key) || !str(p, "district").contains(c.str("city"))) continue;
                JsonObject t = new JsonObject();
                t.add("name", p.get("name"));
                t.add("district", p.get("district"));
                t.add("address", p.get("address"));
                t.addProperty("location", p.get("lng").getAsString() + "," + p.get("lat").getAsString());
                tips.add(t);
            }
            return tips;
        });
        // the fuel pay page that getH5Url and long_get_token point at; paying is not to be had here
        s.route("oil/h5/*", c -> {
            String name = c.params.containsKey("gasId") ? api.station(c.str("gasId")).get("gasName").getAsString() : "";
            return new StubServer.Raw("text/html; charset=utf-8",
                    "<html><body><h3>" + name + "</h3><p>油枪 " + c.str("gunNo") + "</p><p>支付暂不可用</p></body></html>");
        });
    }

    private synchronized JsonObject userData(Store.User u) {
        Card card = card(u);
        JsonObject o = new JsonObject();
        o.addProperty("money", card.money.setScale(2).toPlainString());
        o.addProperty("nums", String.valueOf(card.nums));
        o.addProperty("totalDiscount", card.totalDiscount.setScale(2).toPlainString());
        o.addProperty("tips", str(seed, "tips"));
        o.addProperty("address", str(seed, "address"));
        o.addProperty("imgUrl", str(seed, "imgUrl"));
        return o;
    }

    private synchronized JsonObject usableCode(String code) throws Call.Fail {
        JsonObject c = codes.get(code);
        if (c == null) throw new Call.Fail(400, "加油卡无效");
        if (c.has("used_by")) throw new Call.Fail(400, "该加油卡已被使用");
        return c;
    }

    private synchronized Object receive(Store.User u, String code) throws Call.Fail {
        JsonObject c = usableCode(code);
        c.addProperty("used_by", u.id);
        credit(u, card(u), new BigDecimal(c.get("money").getAsString()), "加油卡充值", "卡号 " + code);
        return null;
    }

    /** A paid order line (OrderApi): the oil top-up goods (seed "top_up") puts its face value a piece onto the card. */
    synchronized void topUp(Store.User u, JsonObject line) {
        JsonObject top = seed.has("top_up") ? seed.getAsJsonObject("top_up") : null;
        if (top == null || !str(top, "id").equals(str(line, "product_id"))) return;
        BigDecimal amount = money(top, "face_value").multiply(BigDecimal.valueOf(line.get("num").getAsInt()));
        credit(u, card(u), amount, "购买加油卡", str(line, "product_name"));
    }

    private void credit(Store.User u, Card card, BigDecimal amount, String what, String detail) {
        card.money = card.money.add(amount);
        u.isOil = "1";
        JsonObject line = new JsonObject();
        line.addProperty("accountTypeDes", what);
        JsonArray d = new JsonArray();
        d.add(detail);
        line.add("accountTypeDesDetail", d);
        line.addProperty("money", "+" + amount.setScale(2).toPlainString());
        line.addProperty("biz_type", 1);
        line.addProperty("ctime", Store.now());
        card.lines.add(0, line);
    }

    private synchronized JsonObject history(Store.User u, int page, int size) {
        return HomeApi.paged(card(u).lines, page, size);
    }

    /**
     * Stations within 50 km of (lat, lng) that sell oil number itemName, nearest first, 10 a page; a search by
     * name (type 2) keeps those whose name holds gasName (type 1 searches around a destination, whose keyword
     * gasName then is). Each row carries that oil's prices and the distance in metres.
     */
    private Object search(Call c) throws Call.Fail {
        double[] from = position(c, "lat", "lng");
        int oilNo = c.integer("itemName", 92);
        String name = "2".equals(c.str("type")) ? c.str("gasName") : "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array(seed, "stations")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject oil = oil(st, oilNo);
            double d = distance(from, st);
            if (oil == null || d > NEARBY_METERS || !st.get("gasName").getAsString().contains(name)) continue;
            JsonObject row = new JsonObject();
            for (String k : new String[]{"gasId", "gasName", "province", "city", "county", "gasAddress", "type"}) {
                row.add(k, st.get(k));
            }
            row.addProperty("price", oil.get("price").getAsString());
            row.addProperty("priceGun", oil.get("priceGun").getAsString());
            row.addProperty("distance", Math.round(d));
            row.addProperty("lat", st.get("lat").getAsString());
            row.addProperty("lng", st.get("lng").getAsString());
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(r -> r.get("distance").getAsDouble()));
        int page = Math.max(1, c.integer("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) out.add(rows.get(i));
        return out;
    }

    private JsonObject detail(Call c, JsonObject st, double[] from) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"gasId", "gasName", "gasType", "province", "city", "county", "gasAddress", "logo", "type"}) {
            o.add(k, st.get(k));
        }
        o.addProperty("lat", st.get("lat").getAsString());
        o.addProperty("lng", st.get("lng").getAsString());
        o.addProperty("distance", Math.round(distance(from, st)));
        o.addProperty("url", c.url("oil/h5/station?gasId=" + enc(st.get("gasId").getAsString())));
        JsonArray detail = new JsonArray();
        for (JsonElement e : array(st, "oils")) {
            JsonObject oil = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("oilNo", oil.get("oilNo"));
            d.add("oilName", oil.get("oilName"));
            d.add("oilType", oil.get("oilType"));
            d.add("priceYfq", oil.get("price"));
            d.add("priceGun", oil.get("priceGun"));
            d.add("productId", oil.get("productId"));
            JsonArray guns = new JsonArray();
            for (JsonElement g : array(oil, "guns")) {
                JsonObject go = new JsonObject();
                go.add("gunNo", g);
                guns.add(go);
            }
            d.add("gunNos", guns);
            detail.add(d);
        }
        o.add("detail", detail);
        return o;
    }

    private JsonObject station(String gasId) throws Call.Fail {
        for (JsonElement e : array(seed, "stations")) {
            if (gasId.equals(e.getAsJsonObject().get("gasId").getAsString())) return e.getAsJsonObject();
        }
        throw new Call.Fail(400, "油站不存在");
    }

    private static JsonObject oil(JsonObject st, int oilNo) {
        for (JsonElement e : array(st, "oils")) {
            if (e.getAsJsonObject().get("oilNo").getAsInt() == oilNo) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean hasGun(JsonObject st, int gun) {
        for (JsonElement o : array(st, "oils")) {
            for (JsonElement g : array(o.getAsJsonObject(), "guns")) if (g.getAsInt() == gun) return true;
        }
        return false;
    }

    /** The request's position; refused when missing or out of range. */
    private static double[] position(Call c, String latName, String lngName) throws Call.Fail {
        try {
            double lat = Double.parseDouble(c.str(latName));
            double lng = Double.parseDouble(c.str(lngName));
            if (Math.abs(lat) <= 90 && Math.abs(lng) <= 180) return new double[]{lat, lng};
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Call.Fail(400, "位置信息有误");
    }

    /** A GCJ-02 position (AMap's) in WGS-84, as the app's CoordinateConverter.gcj02ToWgs84 takes it back. */
    static double[] wgs84(double[] gcj) {
        double lat = gcj[0], lng = gcj[1];
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) return gcj;
        double x = lng - 105, y = lat - 35, a = 6378245.0, ee = 0.00669342162296594323, pi = Math.PI;
        double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20 * Math.sin(6 * x * pi) + 20 * Math.sin(2 * x * pi)) * 2 / 3
                + (20 * Math.sin(y * pi) + 40 * Math.sin(y / 3 * pi)) * 2 / 3
                + (160 * Math.sin(y / 12 * pi) + 320 * Math.sin(y * pi / 30)) * 2 / 3;
        double dLng = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20 * Math.sin(6 * x * pi) + 20 * Math.sin(2 * x * pi)) * 2 / 3
                + (20 * Math.sin(x * pi) + 40 * Math.sin(x / 3 * pi)) * 2 / 3
                + (150 * Math.sin(x / 12 * pi) + 300 * Math.sin(x / 30 * pi)) * 2 / 3;
        double rad = lat / 180 * pi, m = 1 - ee * Math.sin(rad) * Math.sin(rad), sm = Math.sqrt(m);
        dLat = dLat * 180 / ((a * (1 - ee)) / (m * sm) * pi);
        dLng = dLng * 180 / (a / sm * Math.cos(rad) * pi);
        return new double[]{lat - dLat, lng - dLng};
    }

    /** Great-circle distance in metres from the position to the station. */
    private static double distance(double[] from, JsonObject st) {
        double lat1 = Math.toRadians(from[0]);
        double lat2 = Math.toRadians(st.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(st.get("lng").getAsDouble() - from[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static JsonArray array(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static BigDecimal money(JsonObject o, String name) {
        return new BigDecimal(o.has(name) ? o.get(name).getAsString() : "0");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
