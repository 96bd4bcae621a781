// Stand-in for the app's backend, which is not to be had: sharing and invitation (a goods' share
// details from the goods of OrderApi.goods, the invite themes from seed "share.invite_themes", a course's share card
// from seed "content.school"). The links carry the asking user's invitation code.
package server;

import static server.GoodsListApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ShareApi {

    private ShareApi() {
    }

    static void register(StubServer s) {
        // GoodsShareInfo of one goods; type 1 taobao layout, 2 gift layout (same fields)
        s.route("get_share_detail/*", c -> {
            Store.User u = c.user();
            JsonObject g = goods(c, c.path.substring(c.path.lastIndexOf('/') + 1));
            String id = str(g, "id");
            JsonObject o = new JsonObject();
            o.addProperty("title", str(g, "title"));
            o.addProperty("pict_url", c.url("img/goods-" + id + ".png"));
            JsonObject small = new JsonObject();
            JsonArray pics = new JsonArray();
            pics.add(c.url("img/goods-" + id + "-2.png"));
            small.add("string", pics);
            o.add("small_images", small);
            o.addProperty("price", str(g, "discountPrice"));
            o.addProperty("zk_final_price", str(g, "zkFinalPrice"));
            o.addProperty("reserve_price", str(g, "zkFinalPrice"));
            o.addProperty("coupon_price", str(g, "couponPrice"));
            o.addProperty("volume", str(g, "salesNum"));
            String link = c.url("s/goods/" + id + "?code=" + u.invitation_code);
            o.addProperty("share_url", link);
            o.addProperty("short_url", link);
            o.addProperty("get_money", str(g, "buyAwardPrice"));
            o.addProperty("tkl_code", "￥" + str(g, "num_iid") + "￥");
            return o;
        });
        // InviteFriend: {data: themes of the page}
        s.route("get_invite_souece", c -> {
            c.user();
            List<JsonObject> themes = new ArrayList<>();
            JsonElement a = c.seed("share").get("invite_themes");
            if (a != null) for (JsonElement e : a.getAsJsonArray()) themes.add(e.getAsJsonObject());
            JsonArray data = HomeApi.page(themes, c.integer("page", 1), c.integer("size", 10));
            for (JsonElement e : data) e.getAsJsonObject().addProperty("img_url", c.url(e.getAsJsonObject().get("img_url").getAsString()));
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });
        // SubjectShareInfo of a course
        s.route("course_share/*", c -> {
            Store.User u = c.user();
            String id = c.path.substring(c.path.lastIndexOf('/') + 1);
            for (JsonElement e : ContentApi.list(c, "school")) {
                JsonObject k = e.getAsJsonObject();
                if (!id.equals(k.get("id").getAsString())) continue;
                JsonObject o = new JsonObject();
                o.addProperty("share_img", c.url(k.get("product_img").getAsString()));
                o.addProperty("share_txt", k.get("product_name").getAsString());
                o.addProperty("url", c.url("s/course/" + id + "?code=" + u.invitation_code));
                return o;
            }
            throw new Call.Fail(400, "课程不存在");
        });
    }

    /** The goods by id or num_iid, as the goods detail finds it. */
    private static JsonObject goods(Call c, String id) throws Call.Fail {
        JsonObject g = OrderApi.goods(c, id);
        if (g == null) throw new Call.Fail(400, "商品不存在");
        return g;
    }
}
