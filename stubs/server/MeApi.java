// Stand-in for the app's backend, which is not to be had: the "Me" endpoints (user centre, profile,
// picture upload, favourites, the angel plan). Per-user state lives here, keyed by the Store's user.
package server;

import static server.GoodsListApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class MeApi {

    /** What the server keeps for one user beyond Store.User. */
    public static final class Me {
        public String birthday = "";
        /** num_iid → the goods as MyCollectGoodsBean.DataBean; newest last. */
        public final LinkedHashMap<String, JsonObject> favourites = new LinkedHashMap<>();
        /** Angel plan: 0 not joined, 1 paid, 2 details given, 3 contract signed. */
        public int angelStatus;
        public JsonObject angelInfo;
        public String contract = "";
    }

    private static final Map<Store.User, Me> ME = new WeakHashMap<>();
    private static final Map<String, byte[]> UPLOADS = new LinkedHashMap<>();

    private MeApi() {
    }

    public static synchronized Me of(Store.User u) {
        return ME.computeIfAbsent(u, k -> new Me());
    }

    /** Adds goods (at least num_iid) to the user's favourites; the goods detail's add_collection ends here. */
    public static synchronized void addFavourite(Store.User u, JsonObject goods) {
        of(u).favourites.put(goods.get("num_iid").getAsString(), goods);
    }

    static void register(StubServer s) {
        s.route("personal/person_center", c -> center(c, c.user()));
        s.route("personal/person_info", c -> {
            Store.User u = c.user();
            JsonObject o = new JsonObject(); // MyUserInfo
            o.addProperty("nickname", u.nickname);
            o.addProperty("name", u.nickname);
            o.addProperty("headimgurl", u.headimgurl);
            o.addProperty("sex", u.sex);
            o.addProperty("birthday", of(u).birthday);
            o.addProperty("mobile", u.mobile);
            o.addProperty("role", u.level_name);
            o.addProperty("invitationCode", u.invitation_code);
            Store.User parent = u.parent_invitation_code.isEmpty() ? null : c.store.userByInvitationCode(u.parent_invitation_code);
            o.addProperty("parentName", parent == null ? "" : parent.nickname);
            o.addProperty("isAngel", of(u).angelStatus == 3 ? 1 : 0);
            o.addProperty("taobaoName", "");
            return o;
        });
        // fields left out keep their value; an empty name is refused
        s.route("personal/update_person_info", c -> {
            Store.User u = c.user();
            if (c.params.containsKey("name") && c.str("name").isEmpty()) throw new Call.Fail(400, "昵称不能为空");
            String sex = c.str("sex");
            if (!sex.isEmpty() && !sex.matches("[12]")) throw new Call.Fail(400, "性别不正确");
            if (!c.str("name").isEmpty()) u.nickname = c.str("name");
            if (!sex.isEmpty()) u.sex = Integer.parseInt(sex);
            if (c.params.containsKey("birthday")) of(u).birthday = c.str("birthday");
            if (c.params.containsKey("headimgurl")) u.headimgurl = c.str("headimgurl");
            u.mtime = Store.now();
            return null;
        });
        // multipart "file" → {url}; the picture is then served under uploads/
        s.route("upload", c -> {
            c.user();
            byte[] file = filePart(c);
            if (file == null || file.length == 0) throw new Call.Fail(400, "请选择图片");
            String name;
            synchronized (UPLOADS) {
                name = "uploads/" + (UPLOADS.size() + 1) + ".jpg";
                UPLOADS.put(name, file);
            }
            JsonObject o = new JsonObject();
            o.addProperty("url", c.url(name));
            return o;
        });
        s.route("uploads/*", c -> {
            byte[] b;
            synchronized (UPLOADS) {
                b = UPLOADS.get(c.path);
            }
            if (b == null) throw new Call.Fail(404, "no such picture");
            return new StubServer.Raw("image/jpeg", b);
        });
        s.route("add_collection", c -> {
            Store.User u = c.user();
            String id = c.need("num_iid", "缺少商品");
            JsonObject goods = goods(c, id);
            addFavourite(u, goods);
            return null;
        });
        s.route("get_collection_list", c -> {
            List<JsonObject> all;
            synchronized (MeApi.class) {
                all = new ArrayList<>(of(c.user()).favourites.values());
            }
            java.util.Collections.reverse(all);
            return HomeApi.paged(all, c.integer("page", 1), c.integer("size", 20)); // MyCollectGoodsBean
        });
        s.route("del_collection", c -> {
            Store.User u = c.user();
            synchronized (MeApi.class) {
                if (of(u).favourites.remove(c.need("num_iid", "缺少商品")) == null) throw new Call.Fail(400, "未收藏该商品");
            }
            return null;
        });
        angel(s);
    }

    /** The angel plan: seed "angel_plan" {price (cents), image, contract_image}. */
    private static void angel(StubServer s) {
        // the plan's pictures (seed "angel_plan"): plain solid placeholders, there is no artwork
        s.route("angel/*", c -> {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(75, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(java.awt.Color.PINK);
            g.fillRect(0, 0, 75, 100);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return new StubServer.Raw("image/png", out.toByteArray());
        });
        s.route("angel_message", c -> {
            Store.User u = c.user();
            JsonObject plan = c.seed("angel_plan");
            JsonObject o = new JsonObject(); // BaseAngleInfo
            o.addProperty("angelMoney", yuan(plan.get("price").getAsLong()));
            o.addProperty("userMoney", yuan(u.balance));
            o.addProperty("angelImage", c.url(plan.get("image").getAsString()));
            o.addProperty("status", of(u).angelStatus);
            o.addProperty("contract", of(u).contract);
            return o;
        });
        // pay the plan's price from the balance with the pay password (RSA)
        s.route("angel_order", c -> {
            Store.User u = c.user();
            long price = c.seed("angel_plan").get("price").getAsLong();
            synchronized (MeApi.class) {
                if (of(u).angelStatus > 0) throw new Call.Fail(400, "已加入天使计划");
                if (u.pay_password.isEmpty()) throw new Call.Fail(400, "请先设置支付密码");
                if (!u.pay_password.equals(Rsa.decrypt(c.str("encodedPassword")))) throw new Call.Fail(4003, "支付密码错误");
                if (u.balance < price) throw new Call.Fail(4004, "余额不足");
                u.balance -= price;
                of(u).angelStatus = 1;
                WalletApi.record(WalletApi.wallet(c.store, u), "money", "天使计划", -price);
            }
            return null;
        });
        s.route("angel_info", c -> {
            JsonObject info = of(c.user()).angelInfo;
            return info == null ? new JsonObject() : info.deepCopy();
        });
        s.route("angel_info_insert", c -> {
            Me me = of(c.user());
            if (me.angelStatus < 1) throw new Call.Fail(400, "请先加入天使计划");
            if (me.angelInfo != null) throw new Call.Fail(400, "资料已提交，不可更改");
            JsonObject info = new JsonObject(); // AngleUserInfo
            String[][] fields = {{"name", "请填写姓名"}, {"mobile", "请填写联系电话"}, {"identity", "请填写身份证号"},
                    {"areaName", "请选择所在地区"}, {"address", "请填写详细地址"}, {"mailbox", "请填写邮箱"}};
            for (String[] f : fields) info.addProperty(f[0], c.need(f[0], f[1]));
            me.angelInfo = info;
            me.angelStatus = 2;
            return null;
        });
        s.route("angel_contract", c -> {
            c.user();
            JsonObject o = new JsonObject(); // AgreementInfo
            o.addProperty("url", c.url(c.seed("angel_plan").get("contract_image").getAsString()));
            return o;
        });
        // pic1: the uploaded signature; the signed contract is kept as that picture
        s.route("angel_contract_confirm", c -> {
            Me me = of(c.user());
            if (me.angelStatus != 2) throw new Call.Fail(400, me.angelStatus < 2 ? "请先完善资料" : "合同已签署");
            String pic = c.need("pic1", "请签名");
            synchronized (UPLOADS) {
                if (!UPLOADS.containsKey(pic.replaceFirst("^.*/(uploads/)", "$1"))) throw new Call.Fail(400, "签名图片不存在");
            }
            me.contract = pic;
            me.angelStatus = 3;
            JsonObject o = new JsonObject();
            o.addProperty("url", pic);
            return o;
        });
    }

    /** MyUserCenterInfo: counts and sums from the store; feature flags from seed "me_features". */
    private static JsonObject center(Call c, Store.User u) {
        JsonObject o = c.seed("me_features");
        if (u.role_id >= 20) o.addProperty("angelPlan", "1");
        int invited = 0;
        for (Store.User x : c.store.allUsers()) if (String.valueOf(u.id).equals(x.parent_id)) invited++;
        o.addProperty("inviteNum", invited);
        o.addProperty("account", yuan(u.balance));
        for (String k : new String[]{"todayIncome", "vipAccount", "historyTotalIncome", "teamAccount", "creditCardAccount"}) {
            o.addProperty(k, "0.00");
        }
        // star coins and deductible money as the wallet has them, the send-more income as its list sums it
        WalletApi.Wallet w = WalletApi.wallet(c.store, u);
        o.addProperty("coin", yuan(w.currency));
        o.addProperty("deductionAccount", yuan(w.deduction));
        o.addProperty("sendMoreIncome", SendMoreApi.of(c.server).income(c, u));
        IncomeApi.center(c, u, o);
        JsonObject info = new JsonObject();
        info.addProperty("nickname", u.nickname);
        info.addProperty("headimgurl", u.headimgurl);
        info.addProperty("invitation_code", u.invitation_code);
        info.addProperty("isVip", u.role_id >= 7 ? 1 : 0);
        info.addProperty("isAngel", of(u).angelStatus == 3 ? 1 : 0);
        info.addProperty("region_agent", u.region_agent);
        o.add("userInfo", info);
        return o;
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    /** The goods (seed home.goods, by num_iid or id) as MyCollectGoodsBean.DataBean; a bare entry when unknown. */
    private static JsonObject goods(Call c, String id) {
        JsonObject home = c.seed("home");
        JsonObject o = new JsonObject();
        o.addProperty("num_iid", id);
        o.addProperty("product_id", id);
        for (JsonElement e : home.has("goods") ? home.getAsJsonArray("goods") : new JsonArray()) {
            JsonObject g = e.getAsJsonObject();
            if (!id.equals(str(g, "num_iid")) && !id.equals(str(g, "id"))) continue;
            o.addProperty("product_id", g.has("id") ? str(g, "id") : id);
            String[][] names = {{"title", "title"}, {"imageUrl", "imageUrl"}, {"source", "source"}, {"buyAwardPrice", "buyAwardPrice"},
                    {"coupon_price", "couponPrice"}, {"discountPrice", "discountPrice"}, {"salesNum", "salesNum"}, {"nick", "shopName"}};
            for (String[] n : names) if (g.has(n[1])) o.add(n[0], g.get(n[1]));
        }
        return o;
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(Call c) {
        int b = c.contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + c.contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            return data.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
