// Stand-in for the app's backend, which is not to be had: income and team reports (today's orders,
// member orders, income history by month and day, invitees, team allowance, pending settlements).
// Every figure is computed from the seed's "income" {team_percent, orders} and the Store's users.
// An order: {user (id), order_id, type, source (taobao, tmall, jd or empty), goods, image, amount and commission (cents), status
// (pending | settled | failed), time "yyyy-MM-dd HH:mm:ss", buyer, codes (activation codes, gift orders)}.
// Types as the app's tabs: 1 Taobao, 8 JD, 9 smart card (guide income); 2 gift pack, 3 hot goods,
// 4 choice goods, 5 course, 6 send-more, 7 gift (own goods). Team allowance: team_percent of the
// commission of the Taobao and own-goods orders (not failed) of the user's invitees ("other" income).
package server;

import static server.GoodsListApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public final class IncomeApi {

    private static final List<Integer> GUIDE = List.of(1, 8, 9);
    /** Order sources ("source": taobao, tmall, jd) by the names the team list shows. */
    private static final java.util.Map<String, String> NAMES = java.util.Map.of("taobao", "淘宝", "tmall", "天猫", "jd", "京东");
    /** vip_order's types 1..4 as order types. */
    private static final int[] VIP_TYPES = {2, 3, 4, 5};

    private IncomeApi() {
    }

    static void register(StubServer s) {
        s.route("personal/today_order", c -> {
            Store.User u = c.user();
            String today = LocalDate.now().toString();
            int type = c.integer("type", 1);
            List<JsonObject> all = orders(c, u, o -> o.get("time").getAsString().startsWith(today));
            JsonObject r = new JsonObject(); // MyTodayOrderInfo
            r.addProperty("todayIncomeTotal", MeApi.yuan(commission(all)));
            r.addProperty("teamIncome", MeApi.yuan(allowance(c, u, o -> o.get("time").getAsString().startsWith(today))));
            r.add("data", page(c, list(all, o -> type(o) == type, false)));
            return r;
        });
        s.route("personal/vip_order", c -> {
            int t = c.integer("type", 1);
            int type = t >= 1 && t <= 4 ? VIP_TYPES[t - 1] : -1;
            JsonObject r = new JsonObject(); // MyVipBean
            r.add("data", page(c, list(orders(c, c.user(), o -> type(o) == type), o -> true, false)));
            return r;
        });
        s.route("get_acode", c -> {
            String id = c.need("order_id", "缺少订单");
            for (JsonObject o : orders(c, c.user(), o -> id.equals(o.get("order_id").getAsString()))) {
                return o.has("codes") ? o.get("codes") : new JsonArray();
            }
            throw new Call.Fail(400, "订单不存在");
        });
        s.route("personal/history_income", c -> history(c, c.user()));
        s.route("personal/history_income_by_day", c -> byDay(c, c.user(), c.integer("month", 0)));
        s.route("personal/moth_order", c -> {
            String month = month(c.integer("month", 0));
            return monthInfo(c, orders(c, c.user(), o -> o.get("time").getAsString().startsWith(month)));
        });
        s.route("personal/pending_rebate_list", c -> monthInfo(c, pending(c, c.user(), 1)));
        s.route("personal/pending_rebate_jd_list", c -> monthInfo(c, pending(c, c.user(), 8)));
        s.route("credit_card/settlement", c -> monthInfo(c, pending(c, c.user(), 9)));
        s.route("personal/get_invite", c -> invites(c, c.user()));
        s.route("team_income_list", c -> {
            Store.User u = c.user();
            String month = YearMonth.now().toString();
            Predicate<JsonObject> thisMonth = o -> o.get("time").getAsString().startsWith(month);
            int type = c.integer("type", 1);
            int percent = percent(c);
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User x : invitees(c, u)) {
                for (JsonObject o : orders(c, x, thisMonth.and(o -> type == 1 ? type(o) == 1 : !GUIDE.contains(type(o))))) {
                    JsonObject row = row(o, false);
                    row.addProperty("order_source", NAMES.getOrDefault(str(o, "source"), ""));
                    row.addProperty("user_income", MeApi.yuan(o.get("commission").getAsLong() * percent / 100));
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject o) -> o.get("ctime").getAsString()).reversed());
            JsonObject r = new JsonObject(); // MyTodayOrderInfo
            r.addProperty("teamIncome", MeApi.yuan(allowance(c, u, thisMonth)));
            r.add("data", page(c, rows));
            return r;
        });
        s.route("personal/team_detailed", c -> {
            Store.User u = c.user();
            String month = YearMonth.now().toString();
            long tb = 0, goods = 0;
            for (Store.User x : invitees(c, u)) {
                for (JsonObject o : orders(c, x, o -> o.get("time").getAsString().startsWith(month) && !failed(o))) {
                    if (type(o) == 1) tb += o.get("amount").getAsLong();
                    else if (!GUIDE.contains(type(o))) goods += o.get("amount").getAsLong();
                }
            }
            JsonObject r = new JsonObject(); // TeamAllowance
            r.addProperty("teamAccount", MeApi.yuan(allowance(c, u, o -> o.get("time").getAsString().startsWith(month))));
            r.addProperty("allMoney", MeApi.yuan(tb + goods));
            JsonArray list = new JsonArray();
            list.add(biz("淘宝", tb, 1));
            list.add(biz("通用商品", goods, 4));
            r.add("list", list);
            return r;
        });
    }

    /** The income figures of the user centre (MeApi's person_center). */
    static void center(Call c, Store.User u, JsonObject o) {
        String today = LocalDate.now().toString();
        o.addProperty("todayIncome", MeApi.yuan(commission(orders(c, u, x -> x.get("time").getAsString().startsWith(today)))));
        long vip = 0;
        for (int t : VIP_TYPES) vip += commission(pending(c, u, t));
        o.addProperty("vipAccount", MeApi.yuan(vip));
        o.addProperty("historyTotalIncome", history(c, u).get("totalIncome").getAsString());
        o.addProperty("teamAccount", MeApi.yuan(allowance(c, u, x -> x.get("time").getAsString().startsWith(YearMonth.now().toString()))));
        String label = LocalDate.now().getMonthValue() + "月";
        o.add("taobaoPendingIncome", pair(label, commission(pending(c, u, 1))));
        o.add("jdPendingIncome", pair(label, commission(pending(c, u, 8))));
        o.addProperty("creditCardAccount", MeApi.yuan(commission(pending(c, u, 9))));
    }

    // ---- reports ----

    private static JsonObject history(Call c, Store.User u) {
        List<JsonObject> own = orders(c, u, o -> !failed(o));
        YearMonth first = YearMonth.now();
        for (JsonObject o : own) first = min(first, YearMonth.parse(o.get("time").getAsString().substring(0, 7)));
        for (Store.User x : invitees(c, u)) {
            for (JsonObject o : orders(c, x, o -> !failed(o))) first = min(first, YearMonth.parse(o.get("time").getAsString().substring(0, 7)));
        }
        long[] sum = new long[3];
        JsonArray years = new JsonArray();
        JsonObject year = null;
        for (YearMonth m = YearMonth.now(); !m.isBefore(first); m = m.minusMonths(1)) {
            String key = m.toString();
            long[] f = figures(c, u, o -> o.get("time").getAsString().startsWith(key));
            for (int i = 0; i < 3; i++) sum[i] += f[i];
            if (year == null || year.get("year").getAsInt() != m.getYear()) {
                year = new JsonObject(); // MyHistoryIncomeInfo.YearDataBean
                year.addProperty("year", m.getYear());
                year.add("data", new JsonArray());
                years.add(year);
            }
            JsonObject row = new JsonObject(); // MyHistoryIncomeBean
            row.addProperty("year", m.getYear());
            row.addProperty("month", m.getMonthValue());
            row.addProperty("create_date_month", m.getYear() * 100 + m.getMonthValue());
            row.addProperty("tt1", MeApi.yuan(f[0]));
            row.addProperty("tt2", MeApi.yuan(f[1]));
            row.addProperty("others", MeApi.yuan(f[2]));
            year.getAsJsonArray("data").add(row);
        }
        JsonObject r = new JsonObject(); // MyHistoryIncomeInfo
        r.addProperty("taobaoIncome", MeApi.yuan(sum[0]));
        r.addProperty("vipIncome", MeApi.yuan(sum[1]));
        r.addProperty("othersIncome", MeApi.yuan(sum[2]));
        r.addProperty("teamIncome", MeApi.yuan(sum[2]));
        r.addProperty("totalIncome", MeApi.yuan(sum[0] + sum[1] + sum[2]));
        r.add("data", c.integer("page", 1) > 1 ? new JsonArray() : years);
        return r;
    }

    /** The days of month yyyyMM with income, newest first; no data at all when the month has none. */
    private static JsonObject byDay(Call c, Store.User u, int yyyymm) {
        String month = month(yyyymm);
        long[] total = figures(c, u, o -> o.get("time").getAsString().startsWith(month));
        JsonObject r = new JsonObject(); // MyHistoryMonthInfo
        r.addProperty("taobaoIncome", total[0] / 100.0);
        r.addProperty("vipIncome", total[1] / 100.0);
        r.addProperty("othersIncome", MeApi.yuan(total[2]));
        r.addProperty("teamIncome", MeApi.yuan(total[2]));
        r.addProperty("totalIncome", (total[0] + total[1] + total[2]) / 100.0);
        JsonArray days = new JsonArray();
        for (int d = 31; d >= 1; d--) {
            String day = String.format("%s-%02d", month, d);
            long[] f = figures(c, u, o -> o.get("time").getAsString().startsWith(day));
            if (f[0] == 0 && f[1] == 0 && f[2] == 0) continue;
            JsonObject row = new JsonObject(); // MyHistoryMonthBean
            row.addProperty("day", d);
            row.addProperty("month", yyyymm % 100);
            row.addProperty("tt1", MeApi.yuan(f[0]));
            row.addProperty("tt2", MeApi.yuan(f[1]));
            row.addProperty("others", MeApi.yuan(f[2]));
            days.add(row);
        }
        if (days.size() > 0 && c.integer("page", 1) == 1) r.add("data", days);
        return r;
    }

    /** Guide income, own-goods income and team allowance (cents) of the orders that pass the test. */
    private static long[] figures(Call c, Store.User u, Predicate<JsonObject> when) {
        long[] f = new long[3];
        for (JsonObject o : orders(c, u, when.and(o -> !failed(o)))) f[GUIDE.contains(type(o)) ? 0 : 1] += o.get("commission").getAsLong();
        f[2] = allowance(c, u, when);
        return f;
    }

    private static JsonObject invites(Call c, Store.User u) {
        int type = c.integer("user_type", 1);
        List<Store.User> all = invitees(c, u);
        int[] count = new int[4];
        List<JsonObject> rows = new ArrayList<>();
        all.sort(Comparator.comparing((Store.User x) -> x.ctime).reversed());
        for (Store.User x : all) {
            for (int t = 1; t <= 3; t++) if (inviteType(x, t)) count[t]++;
            if (!inviteType(x, type)) continue;
            JsonObject o = new JsonObject(); // MyInviteBean.DataBean
            o.addProperty("nickname", x.nickname);
            o.addProperty("mobile", x.mobile);
            o.addProperty("headimgurl", x.headimgurl);
            o.addProperty("ctime", x.ctime);
            o.addProperty("last_login_date", x.last_login_date == null ? "" : x.last_login_date);
            o.addProperty("three_role_id", x.role_id);
            o.addProperty("reduce", x.ctime.compareTo(u.ctime) >= 0 ? 1 : 0);
            o.addProperty("tt", invitees(c, x).size());
            rows.add(o);
        }
        JsonObject r = new JsonObject(); // MyInviteBean
        r.addProperty("normalInviteNum", count[1]);
        r.addProperty("vipInviteNum", count[2]);
        r.addProperty("sddInviteNum", count[3]);
        r.add("data", page(c, rows));
        return r;
    }

    /** 1 ordinary (role below 7), 2 member (7 and up), 3 send-more fans (10 and up). */
    private static boolean inviteType(Store.User x, int type) {
        return type == 1 ? x.role_id < 7 : type == 2 ? x.role_id >= 7 : type == 3 && x.role_id >= 10;
    }

    private static JsonObject monthInfo(Call c, List<JsonObject> orders) {
        JsonObject r = new JsonObject(); // MyMonthOrderInfo
        r.addProperty("monthIncome", MeApi.yuan(commission(orders)));
        r.add("data", page(c, list(orders, o -> true, true)));
        return r;
    }

    // ---- data ----

    /** The user's orders (newest first) that pass the test. */
    private static List<JsonObject> orders(Call c, Store.User u, Predicate<JsonObject> when) {
        JsonObject income = c.seed("income");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : income.has("orders") ? income.getAsJsonArray("orders") : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user").getAsLong() == u.id && when.test(o)) out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.get("time").getAsString()).reversed());
        return out;
    }

    private static List<JsonObject> pending(Call c, Store.User u, int type) {
        return orders(c, u, o -> type(o) == type && "pending".equals(o.get("status").getAsString()));
    }

    /** The users the user invited (by inviter id or invitation code). */
    private static List<Store.User> invitees(Call c, Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User x : c.store.allUsers()) {
            if (x != u && (String.valueOf(u.id).equals(x.parent_id) || u.invitation_code.equalsIgnoreCase(x.parent_invitation_code))) out.add(x);
        }
        return out;
    }

    /** Team allowance (cents) on the invitees' Taobao and own-goods orders that pass the test and did not fail. */
    private static long allowance(Call c, Store.User u, Predicate<JsonObject> when) {
        long sum = 0;
        for (Store.User x : invitees(c, u)) sum += commission(orders(c, x, when.and(o -> type(o) == 1 || !GUIDE.contains(type(o)))));
        return sum * percent(c) / 100;
    }

    private static int percent(Call c) {
        JsonObject income = c.seed("income");
        return income.has("team_percent") ? income.get("team_percent").getAsInt() : 0;
    }

    private static long commission(List<JsonObject> orders) {
        long sum = 0;
        for (JsonObject o : orders) if (!failed(o)) sum += o.get("commission").getAsLong();
        return sum;
    }

    private static boolean failed(JsonObject o) {
        return "failed".equals(o.get("status").getAsString());
    }

    private static int type(JsonObject o) {
        return o.get("type").getAsInt();
    }

    /** The orders as MyOrderBean rows. */
    private static List<JsonObject> list(List<JsonObject> orders, Predicate<JsonObject> when, boolean monthCodes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) if (when.test(o)) out.add(row(o, monthCodes));
        return out;
    }

    /** An order as MyOrderBean; status 0 pending, 1 settled, 2 failed (month lists: 1, 2, 3). */
    private static JsonObject row(JsonObject o, boolean monthCodes) {
        JsonObject r = new JsonObject();
        r.addProperty("order_id", o.get("order_id").getAsString());
        r.addProperty("sn", o.get("order_id").getAsString());
        r.addProperty("order_source", str(o, "source"));
        r.addProperty("order_type", str(o, "source"));
        r.addProperty("product_name", str(o, "goods"));
        r.addProperty("image_url", str(o, "image"));
        r.addProperty("nickname", str(o, "buyer"));
        r.addProperty("headimgurl", "");
        r.addProperty("ctime", o.get("time").getAsString());
        r.addProperty("mtime", o.get("time").getAsString());
        r.addProperty("user_income", MeApi.yuan(o.get("commission").getAsLong()));
        int status = List.of("pending", "settled", "failed").indexOf(o.get("status").getAsString());
        r.addProperty("status", status + (monthCodes ? 1 : 0));
        return r;
    }

    private static JsonArray page(Call c, List<JsonObject> all) {
        int size = Math.max(1, c.integer("size", 20));
        int page = Math.max(1, c.integer("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) data.add(all.get(i));
        return data;
    }

    private static JsonObject biz(String name, long cents, long type) {
        JsonObject o = new JsonObject(); // TeamAllowanceData
        o.addProperty("bizName", name);
        o.addProperty("money", MeApi.yuan(cents));
        o.addProperty("bizType", type);
        return o;
    }

    private static JsonArray pair(String label, long cents) {
        JsonArray a = new JsonArray();
        a.add(label);
        a.add(MeApi.yuan(cents));
        return a;
    }

    /** yyyyMM as "yyyy-MM". */
    private static String month(int yyyymm) {
        return String.format("%04d-%02d", yyyymm / 100, yyyymm % 100);
    }

    private static YearMonth min(YearMonth a, YearMonth b) {
        return a.isBefore(b) ? a : b;
    }
}
