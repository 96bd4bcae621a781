// Stand-in for the app's backend, which is not to be had: send-more gifting. A member (three_role_id =
// role_id >= 10) shares a link (share_message type 5 gives a share id); a user who opens the gift list
// through that share id, or a user invited by a member, may claim one free gift (pick_select, then
// send_order_create with the address), which waits for the giver's review (gift_order_list, confirm_gift);
// an accepted gift uses one of the giver's quota and earns the giver income, settled on request; a paid order of
// a VIP goods by a user the giver invited earns the giver that goods' commission (gift-pack income). Seed
// "send_more": quota, gift_income, free goods and VIP goods (ids of seed "home.goods" with their extra fields).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class SendMoreApi {

    /** One gift claim. apply_state: 0 waiting for the giver, 1 accepted, 2 refused. */
    public static final class Gift {
        public long id;
        public long giver;
        public long receiver;
        public String productId;
        public String consignee;
        public String mobile;
        public String address;
        public int applyState;
        public String ctime = Store.now();
        /** The giver's income for an accepted gift: 0 waiting for settlement, 1 settled. */
        public int incomeStatus;
    }

    private static final Map<StubServer, SendMoreApi> INSTANCES = new WeakHashMap<>();

    private final JsonObject seed;
    public final List<Gift> gifts = new ArrayList<>();
    /** share id → giver; receiver → giver of the share they opened last. */
    private final Map<String, Long> shares = new HashMap<>();
    private final Map<Long, Long> via = new HashMap<>();
    private long nextId = 1;

    private SendMoreApi(JsonObject seed) {
        this.seed = seed;
    }

    /** The send-more state of a server (for the tests). */
    public static synchronized SendMoreApi of(StubServer s) {
        return INSTANCES.get(s);
    }

    /** A gift the receiver claimed from the giver (what send_order_create records). */
    public synchronized Gift claim(Store.User giver, Store.User receiver, String productId, String consignee, String mobile, String address) {
        Gift g = new Gift();
        g.id = nextId++;
        g.giver = giver.id;
        g.receiver = receiver.id;
        g.productId = productId;
        g.consignee = consignee;
        g.mobile = mobile;
        g.address = address;
        gifts.add(0, g);
        return g;
    }

    /** A new share id of the giver (what share_message type 5 hands out). */
    public synchronized String share(Store.User giver) {
        String id = "sdd" + giver.id + "x" + nextId++;
        shares.put(id, giver.id);
        return id;
    }

    static void register(StubServer s) {
        JsonObject seed = s.store().seed().has("send_more") ? s.store().seed().getAsJsonObject("send_more") : new JsonObject();
        SendMoreApi api = new SendMoreApi(seed);
        synchronized (SendMoreApi.class) {
            INSTANCES.put(s, api);
        }
        s.route("send_more_info", c -> api.info(c.user()));
        s.route("send_goods_list", c -> {
            List<JsonObject> all = api.freeGoods(c);
            JsonObject o = new JsonObject(); // SddFreeGoodsList: the zone's two rows
            o.add("one", HomeApi.page(all.subList(0, (all.size() + 1) / 2), 1, all.size()));
            o.add("two", HomeApi.page(all.subList((all.size() + 1) / 2, all.size()), 1, all.size()));
            return o;
        });
        s.route("send_goods_list_all", api::goodsListAll);
        s.route("vip_goods_list", c -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : array(seed, "vip_goods")) {
                JsonObject v = e.getAsJsonObject();
                JsonObject g = OrderApi.goods(c, v.get("goods_id").getAsString());
                if (g == null) continue;
                JsonObject o = new JsonObject(); // SddVipGoodsInfo
                o.addProperty("id", str(g, "id"));
                o.addProperty("productName", str(g, "title"));
                o.addProperty("productImg", c.url(str(g, "imageUrl")));
                o.addProperty("banner", c.url(str(v, "banner")));
                o.addProperty("productPoint", str(v, "productPoint"));
                o.addProperty("commission", str(v, "commission"));
                o.addProperty("salePrice", str(g, "zkFinalPrice"));
                o.addProperty("volume", str(g, "salesNum"));
                all.add(o);
            }
            return HomeApi.paged(all, c.integer("page", 1), c.integer("size", 20));
        });
        // type 5 is send-more's; other types go to the handler registered before this one
        StubServer.Handler earlier = s.handler("share_message");
        s.route("share_message", c -> {
            if (c.integer("type", 0) != 5) {
                if (earlier == null) throw new Call.Fail(400, "不支持的分享");
                return earlier.handle(c);
            }
            Store.User u = c.user();
            if (u.role_id < 10) throw new Call.Fail(400, "开通会员后才能赠送");
            String id = api.share(u);
            JsonObject o = new JsonObject(); // ShareMsg
            o.addProperty("shareID", id);
            o.addProperty("url", c.url("img/sdd_" + id + ".png"));
            return o;
        });
        // the claim check before the address: 50006 already claimed, 50007 cannot claim (no share, no quota)
        s.route("pick_select", c -> {
            synchronized (api) {
                api.giverFor(c, c.user());
            }
            return null;
        });
        s.route("send_order_create", c -> {
            Store.User u = c.user();
            String product = str(OrderApi.goods(c, c.need("product_id", "缺少商品")), "id");
            if (!api.isFree(product)) throw new Call.Fail(400, "该商品不是赠品");
            String consignee = c.need("consignee", "请填写收货人");
            String mobile = c.need("mobile", "请填写手机号");
            String address = c.str("area_name") + c.need("address", "请填写详细地址");
            Store.User giver;
            synchronized (api) {
                giver = api.giverFor(c, u);
                api.claim(giver, u, product, consignee, mobile, address);
            }
            JsonObject o = new JsonObject(); // SddFreeGoodsData: who is asked to confirm
            o.addProperty("nickname", giver.nickname);
            o.addProperty("headimgurl", giver.headimgurl);
            return o;
        });
        s.route("gift_order_list", c -> {
            Store.User u = c.user();
            boolean pending = c.integer("type", 0) == 0;
            List<JsonObject> rows = new ArrayList<>();
            synchronized (api) {
                for (Gift g : api.gifts) {
                    if (g.giver != u.id || (g.applyState == 0) != pending) continue;
                    Store.User r = c.store.users.get(g.receiver);
                    Store.User inviter = r.parent_invitation_code.isEmpty() ? null : c.store.userByInvitationCode(r.parent_invitation_code);
                    JsonObject o = new JsonObject(); // SddFreeGoodsOrderInfo
                    o.addProperty("id", g.id);
                    o.addProperty("nickname", r.nickname);
                    o.addProperty("headimgurl", r.headimgurl);
                    o.addProperty("mobile", g.mobile);
                    o.addProperty("inickname", inviter == null ? "" : inviter.nickname);
                    o.addProperty("product_name", str(OrderApi.goods(c, g.productId), "title"));
                    o.addProperty("apply_state", g.applyState);
                    rows.add(o);
                }
            }
            return HomeApi.paged(rows, c.integer("page", 1), c.integer("size", 10));
        });
        // status 0 gives the gift, 1 refuses it; only the giver, only while it waits
        s.route("confirm_gift", c -> {
            Store.User u = c.user();
            int status = c.integer("status", -1);
            if (status != 0 && status != 1) throw new Call.Fail(400, "参数错误");
            synchronized (api) {
                Gift g = api.gift(c.need("order_id", "订单不存在"), u);
                if (g.applyState != 0) throw new Call.Fail(400, "该赠品已处理");
                if (status == 0 && api.left(u) <= 0) throw new Call.Fail(400, "赠送名额已用完");
                g.applyState = status == 0 ? 1 : 2;
            }
            return null;
        });
        // the giver's income: type 2 gifts (one line per accepted gift), type 1 gift packs (one line per paid pack order)
        s.route("personal/send_more_income", c -> {
            Store.User u = c.user();
            List<JsonObject> rows = c.integer("type", 2) == 2 ? new ArrayList<>() : api.packRows(c, u);
            synchronized (api) {
                for (Gift g : api.gifts) {
                    if (g.giver == u.id && g.applyState == 1 && c.integer("type", 2) == 2) rows.add(api.incomeRow(c, g));
                }
            }
            JsonObject page = HomeApi.paged(rows, c.integer("page", 1), c.integer("size", 20));
            page.addProperty("send_more_income", api.income(c, u));
            return page;
        });
        s.route("personal/pending_gift_explain", c -> {
            Store.User u = c.user();
            JsonArray lines = new JsonArray();
            synchronized (api) {
                Gift g = api.gift(c.need("order_id", "订单不存在"), u);
                lines.add("领取人：" + c.store.users.get(g.receiver).nickname);
                lines.add("赠品：" + str(OrderApi.goods(c, g.productId), "title"));
                lines.add("收益：" + api.income().setScale(2).toPlainString() + (g.incomeStatus == 1 ? "（已结算）" : "（待结算）"));
            }
            return lines;
        });
        s.route("personal/settlement", c -> {
            Store.User u = c.user();
            synchronized (api) {
                Gift g = api.gift(c.need("order_id", "订单不存在"), u);
                if (g.applyState != 1 || g.incomeStatus != 0) throw new Call.Fail(400, "该订单不能结算");
                g.incomeStatus = 1;
            }
            return null;
        });
        s.route("ten_recommend_goods", c -> HomeApi.page(HomeApi.list(c, "goods"), 1, 10));
    }

    private JsonObject info(Store.User u) {
        JsonObject o = new JsonObject(); // SddUserData
        synchronized (this) {
            int sent = 0, pending = 0;
            for (Gift g : gifts) {
                if (g.giver != u.id) continue;
                if (g.applyState == 1) sent++;
                if (g.applyState == 0) pending++;
            }
            o.addProperty("leftNum", left(u));
            o.addProperty("sendNum", sent);
            o.addProperty("pendingConfirmNum", pending);
            o.addProperty("snedMoreIncome", income().multiply(BigDecimal.valueOf(sent)).setScale(2).toPlainString());
        }
        return o;
    }

    /** The giver's quota less the gifts given. */
    private int left(Store.User giver) {
        int left = seed.has("quota") ? seed.get("quota").getAsInt() : 0;
        for (Gift g : gifts) {
            if (g.giver == giver.id && g.applyState == 1) left--;
        }
        return left;
    }

    /** The giver's send-more income (yuan): the accepted gifts' and the gift packs'. */
    String income(Call c, Store.User giver) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject r : packRows(c, giver)) total = total.add(new BigDecimal(str(r, "user_income")));
        synchronized (this) {
            for (Gift g : gifts) if (g.giver == giver.id && g.applyState == 1) total = total.add(income());
        }
        return total.setScale(2).toPlainString();
    }

    /**
     * The giver's gift-pack income (GiveMoreIncomeDetail): a line per paid order line of a send-more VIP goods
     * (seed vip_goods) by a user the giver invited, earning that goods' commission a piece; paid out with the order.
     */
    private List<JsonObject> packRows(Call c, Store.User giver) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.User b : c.store.allUsers()) {
            if (!giver.invitation_code.equalsIgnoreCase(b.parent_invitation_code)) continue;
            for (JsonObject o : OrderApi.orders(c.store, b)) {
                for (JsonElement e : o.has("pay_time") ? o.getAsJsonArray("goods") : new JsonArray()) {
                    JsonObject l = e.getAsJsonObject();
                    String id = str(OrderApi.goods(c, str(l, "product_id")), "id");
                    for (JsonElement v : array(seed, "vip_goods")) {
                        if (!id.equals(str(v.getAsJsonObject(), "goods_id"))) continue;
                        BigDecimal earned = new BigDecimal(str(v.getAsJsonObject(), "commission")).multiply(BigDecimal.valueOf(l.get("num").getAsInt()));
                        JsonObject r = new JsonObject();
                        r.addProperty("order_id", str(o, "id"));
                        r.addProperty("sn", "SDL" + str(o, "id"));
                        r.addProperty("nickname", b.nickname);
                        r.addProperty("headimgurl", b.headimgurl);
                        r.addProperty("image_url", str(l, "product_img"));
                        r.addProperty("product_name", str(l, "product_name"));
                        r.addProperty("ctime", str(o, "pay_time"));
                        r.addProperty("user_income", earned.setScale(2).toPlainString());
                        r.addProperty("status", 1);
                        r.addProperty("team_status", 1);
                        rows.add(r);
                    }
                }
            }
        }
        return rows;
    }

    private BigDecimal income() {
        return new BigDecimal(str(seed, "gift_income").isEmpty() ? "0" : str(seed, "gift_income"));
    }

    /** The giver whose share the user opened, when the user may claim a gift from them now. */
    private Store.User giverFor(Call c, Store.User u) throws Call.Fail {
        for (Gift g : gifts) {
            if (g.receiver == u.id && g.applyState != 2) throw new Call.Fail(50006, "您已领取过赠品");
        }
        Long giverId = via.get(u.id);
        if (giverId == null && !u.parent_invitation_code.isEmpty()) {
            Store.User inviter = c.store.userByInvitationCode(u.parent_invitation_code);
            if (inviter != null && inviter.role_id >= 10) giverId = inviter.id;
        }
        if (giverId == null) throw new Call.Fail(50007, "请通过好友分享的赠品链接领取");
        Store.User giver = c.store.users.get(giverId);
        if (left(giver) <= 0) throw new Call.Fail(50007, "好友的赠送名额已用完");
        return giver;
    }

    /** A gift of this giver. */
    private Gift gift(String id, Store.User giver) throws Call.Fail {
        for (Gift g : gifts) {
            if (String.valueOf(g.id).equals(id) && g.giver == giver.id) return g;
        }
        throw new Call.Fail(400, "订单不存在");
    }

    private JsonObject incomeRow(Call c, Gift g) {
        Store.User r = c.store.users.get(g.receiver);
        JsonObject goods = OrderApi.goods(c, g.productId);
        JsonObject o = new JsonObject(); // GiveMoreIncomeDetail
        o.addProperty("order_id", g.id);
        o.addProperty("sn", "SDD" + (100000 + g.id));
        o.addProperty("nickname", r.nickname);
        o.addProperty("headimgurl", r.headimgurl);
        o.addProperty("image_url", c.url(str(goods, "imageUrl")));
        o.addProperty("product_name", str(goods, "title"));
        o.addProperty("ctime", g.ctime);
        o.addProperty("user_income", income().setScale(2).toPlainString());
        o.addProperty("status", g.incomeStatus);
        o.addProperty("team_status", 1);
        return o;
    }

    /** The free goods as SddGoodsInfo; volume: the seed's count plus the claims not refused. */
    private List<JsonObject> freeGoods(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(seed, "free_goods")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject g = OrderApi.goods(c, f.get("goods_id").getAsString());
            if (g == null) continue;
            int volume = f.has("volume") ? f.get("volume").getAsInt() : 0;
            synchronized (this) {
                for (Gift gift : gifts) {
                    if (gift.productId.equals(str(g, "id")) && gift.applyState != 2) volume++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(g, "id"));
            o.addProperty("productName", str(g, "title"));
            o.addProperty("productImg", c.url(str(g, "imageUrl")));
            o.addProperty("marketPrice", str(g, "zkFinalPrice"));
            o.addProperty("volume", String.valueOf(volume));
            out.add(o);
        }
        return out;
    }

    private boolean isFree(String id) {
        for (JsonElement e : array(seed, "free_goods")) {
            if (e.getAsJsonObject().get("goods_id").getAsString().equals(id)) return true;
        }
        return false;
    }

    /** The gift list of a share: the giver and the free goods (the shared goods first). */
    private Object goodsListAll(Call c) {
        String share = c.str("shareId");
        Long giverId;
        synchronized (this) {
            giverId = shares.get(share);
            Store.User u = c.userOrNull();
            if (giverId != null && u != null && u.id != giverId) via.put(u.id, giverId);
        }
        List<JsonObject> all = freeGoods(c);
        String first = c.str("goodsId");
        all.sort((a, b) -> Boolean.compare(!str(a, "id").equals(first), !str(b, "id").equals(first)));
        Store.User giver = giverId == null ? null : c.store.users.get(giverId);
        JsonObject o = new JsonObject(); // SddFreeGoodsData
        o.addProperty("nickname", giver == null ? "" : giver.nickname);
        o.addProperty("headimgurl", giver == null ? "" : giver.headimgurl);
        o.add("list", HomeApi.paged(all, c.integer("page", 1), c.integer("size", 20)));
        return o;
    }

    private static JsonArray array(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
