// Stand-in for the app's backend, which is not to be had: start-up endpoints (system info, splash ad,
// config and the region data it points at, version info, the current user, live user info).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CoreApi {

    private CoreApi() {
    }

    static void register(StubServer s) {
        // system=1: the announcement for that system from seed "system_info"; all fields empty when there is none
        s.route("get_system_info", c -> {
            JsonObject all = c.seed("system_info");
            JsonObject info = all.has(c.str("system")) ? all.getAsJsonObject(c.str("system")) : new JsonObject();
            for (String k : new String[]{"title", "vice_title", "time", "title_time"}) {
                if (!info.has(k)) info.addProperty(k, "");
            }
            return info;
        });
        // the splash ad (BannerAndIconInfo); an empty object when the seed has none
        s.route("get_advert_banner", c -> c.seed("advert_banner"));
        s.route("config", c -> {
            JsonObject conf = c.seed("config");
            if (conf.has("address")) {
                JsonObject a = conf.getAsJsonObject("address");
                a.addProperty("value", c.url(a.get("value").getAsString()));
            }
            return conf;
        });
        // the region data (not wrapped): see regions()
        s.route("address_data", c -> new StubServer.Raw("application/json; charset=utf-8",
                StubServer.GSON.toJson(regions(c.store.seed().getAsJsonArray("regions")))));
        s.route("app_version_info", c -> {
            JsonObject v = c.seed("version_info");
            if (v.has("download_url")) v.addProperty("download_url", c.url(v.get("download_url").getAsString()));
            return v;
        });
        // pictures named by the seed's image urls: a plain PNG in one colour taken from the name
        s.route("img/*", c -> {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new java.awt.Color(c.path.hashCode() & 0xffffff));
            g.fillRect(0, 0, 64, 64);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return new StubServer.Raw("image/png", out.toByteArray());
        });
        // the update download that version_info points at (a placeholder body: there is no real build to serve)
        s.route("download/*", c -> new StubServer.Raw("application/vnd.android.package-archive", "stand-in apk " + c.path));
        s.route("get_user_info", c -> c.store.info(c.user(), c.token));
        s.route("get_live_user", c -> {
            c.user();
            JsonObject o = new JsonObject();
            o.addProperty("is_anchor", 0);
            o.add("live_info", null);
            return o;
        });
    }

    /**
     * Seed "regions" is a plain tree [{code, name, children: [...]}] (province, city, county). The answer
     * carries it in both shapes the pickers read:
     * {"province": [names], "provinces": [{code, name, citys: [names], cities: [{code, name, districts: [names],
     * counties: [{code, name}]}]}]} — app.widget.picker.Area reads province/provinces/citys/cities/districts,
     * the JD-style address selector reads code/name at each level.
     */
    static JsonObject regions(JsonArray tree) {
        JsonObject area = new JsonObject();
        JsonArray names = new JsonArray();
        JsonArray provinces = new JsonArray();
        for (JsonElement pe : tree == null ? new JsonArray() : tree) {
            JsonObject p = pe.getAsJsonObject();
            names.add(p.get("name"));
            JsonObject po = node(p);
            JsonArray citys = new JsonArray();
            JsonArray cities = new JsonArray();
            for (JsonElement ce : children(p)) {
                JsonObject ci = ce.getAsJsonObject();
                citys.add(ci.get("name"));
                JsonObject co = node(ci);
                JsonArray districts = new JsonArray();
                JsonArray counties = new JsonArray();
                for (JsonElement de : children(ci)) {
                    districts.add(de.getAsJsonObject().get("name"));
                    counties.add(node(de.getAsJsonObject()));
                }
                co.add("districts", districts);
                co.add("counties", counties);
                cities.add(co);
            }
            po.add("citys", citys);
            po.add("cities", cities);
            provinces.add(po);
        }
        area.add("province", names);
        area.add("provinces", provinces);
        return area;
    }

    private static JsonObject node(JsonObject n) {
        JsonObject o = new JsonObject();
        o.add("code", n.get("code"));
        o.add("name", n.get("name"));
        return o;
    }

    private static JsonArray children(JsonObject n) {
        return n.has("children") ? n.getAsJsonArray("children") : new JsonArray();
    }
}
