// Stand-in for the app's backend, which is not to be had: wallet endpoints (balance, withdrawal, transfer,
// money records, pay password). Balances and records are kept per user; passwords arrive RSA-encrypted.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class WalletApi {

    /** A user's wallet beside Store.User.balance: star coins and deductible money in cents, YouMi count, records. */
    public static class Wallet {
        public long currency;
        public long coin;
        public long deduction;
        /** Newest first: {type (money, currency, coin, deduction), title, money, ctime}. */
        public final List<JsonObject> records = new ArrayList<>();
        /** When the pay-password SMS code was verified (0: not verified). */
        long verifiedAt;

        public List<JsonObject> records(String type) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : records) if (type.equals(r.get("type").getAsString())) l.add(r);
            return l;
        }
    }

    private static final Map<Store, Map<Long, Wallet>> WALLETS = new WeakHashMap<>();
    private static final int PAGE_SIZE = 20;

    private WalletApi() {
    }

    /** The user's wallet on this server (made on first use). */
    public static synchronized Wallet wallet(Store store, Store.User u) {
        return WALLETS.computeIfAbsent(store, k -> new java.util.HashMap<>()).computeIfAbsent(u.id, k -> new Wallet());
    }

    static void register(StubServer s) {
        s.route("withdraw/get_money_agent", c -> {
            Store.User u = c.user();
            Wallet w = wallet(c.store, u);
            JsonObject o = new JsonObject(); // MyRemainMoneyInfo
            o.addProperty("money", yuan(u.balance));
            o.addProperty("currency", w.currency == 0 ? "" : yuan(w.currency));
            o.addProperty("coin", String.valueOf(w.coin));
            o.addProperty("deduction_account", yuan(w.deduction));
            o.addProperty("is_agent", u.region_agent);
            o.addProperty("showYoumi", w.coin > 0);
            return o;
        });
        s.route("withdraw/withdraw_service_precent", c -> {
            c.user();
            long cents = cents(c.str("money"));
            BigDecimal percent = new BigDecimal(c.seed("wallet").has("withdraw_fee_percent")
                    ? c.seed("wallet").get("withdraw_fee_percent").getAsString() : "0");
            long fee = percent.multiply(BigDecimal.valueOf(cents)).divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).longValue();
            JsonObject o = new JsonObject(); // MyServicePrecent
            o.addProperty("precent", percent.stripTrailingZeros().toPlainString());
            o.addProperty("left", (cents - fee) / 100.0);
            return o;
        });
        s.route("withdraw/user_withdraw", c -> {
            Store.User u = c.user();
            JsonObject p = decryptJson(c.str("json"));
            checkPayPassword(u, c.str("json2"));
            if (u.open_id.isEmpty()) throw new Call.Fail(400, "请先绑定微信");
            long cents = cents(p.has("money") ? p.get("money").getAsString() : "");
            if (cents < 200) throw new Call.Fail(400, "提现金额必须大于2元");
            take(u, cents);
            record(wallet(c.store, u), "money", "提现到微信零钱", -cents);
            return null;
        });
        s.route("get_user_baseinfo", c -> {
            c.user();
            Store.User payee = c.store.userByMobile(c.str("mobile"));
            if (payee == null) throw new Call.Fail(400, "该手机号未注册");
            JsonObject o = new JsonObject(); // PayeeInfo
            o.addProperty("id", String.valueOf(payee.id));
            o.addProperty("nickname", payee.nickname);
            o.addProperty("headimgurl", payee.headimgurl);
            o.addProperty("mobile", payee.mobile);
            o.addProperty("company_id", payee.company_id);
            return o;
        });
        s.route("transfer", c -> {
            Store.User u = c.user();
            JsonObject p = decryptJson(c.str("json"));
            checkPayPassword(u, c.str("json2"));
            Store.User payee = p.has("id") ? c.store.users.get(parseId(p.get("id").getAsString())) : null;
            if (payee == null) throw new Call.Fail(400, "收款人不存在");
            if (payee == u) throw new Call.Fail(400, "不能向自己账号转账");
            if (payee.company_id != u.company_id) throw new Call.Fail(400, "只能转账给团队其他成员");
            long cents = cents(p.has("money") ? p.get("money").getAsString() : "");
            if (cents <= 0) throw new Call.Fail(400, "转账金额不能为0");
            take(u, cents);
            payee.balance += cents;
            record(wallet(c.store, u), "money", "转账给" + payee.nickname, -cents);
            record(wallet(c.store, payee), "money", u.nickname + "转入", cents);
            return null;
        });
        // money records: balance, star coins, YouMi
        s.route("personal/account_detail", c -> records(c, "money", PAGE_SIZE));
        s.route("withdraw/agent_account_list", c -> records(c, "money", PAGE_SIZE));
        s.route("electronic_detailed_hws", c -> records(c, "currency", c.integer("size", PAGE_SIZE)));
        s.route("coin_list", c -> records(c, "coin", PAGE_SIZE));
        s.route("coin", c -> {
            JsonObject o = new JsonObject(); // YouMI
            o.addProperty("coin", String.valueOf(wallet(c.store, c.user()).coin));
            return o;
        });
        s.route("deduction_list", c -> {
            Wallet w = wallet(c.store, c.user());
            JsonObject o = HomeApi.paged(w.records("deduction"), c.integer("page", 1), PAGE_SIZE); // BaseList
            o.addProperty("deductionAccount", yuan(w.deduction));
            return o;
        });
        // pay password: SMS code to the user's phone, then the new password (RSA)
        s.route("withdraw/send_sms", c -> {
            Store.User u = c.user();
            if (u.mobile.isEmpty()) throw new Call.Fail(400, "请先绑定手机号");
            c.store.sendSms(u.mobile);
            return null;
        });
        s.route("withdraw/verify_code_widthdraw", c -> {
            Store.User u = c.user();
            if (!c.store.useSms(u.mobile, c.str("verify_code"))) throw new Call.Fail(400, "验证码错误或已过期");
            wallet(c.store, u).verifiedAt = System.currentTimeMillis();
            return null;
        });
        s.route("withdraw/set_withdraw_pass", c -> {
            Store.User u = c.user();
            Wallet w = wallet(c.store, u);
            if (System.currentTimeMillis() - w.verifiedAt > Store.SMS_TTL_MS) throw new Call.Fail(400, "请先验证手机号");
            String psw = Rsa.decrypt(c.str("encoded_password"));
            if (psw == null || !psw.matches("\\d{6}")) throw new Call.Fail(400, "支付密码须为6位数字");
            u.pay_password = psw;
            u.withdraw_pass = true;
            w.verifiedAt = 0;
            return null;
        });
    }

    private static JsonObject records(Call c, String type, int size) throws Call.Fail {
        return HomeApi.paged(wallet(c.store, c.user()).records(type), c.integer("page", 1), size);
    }

    /** Adds a record (newest first); money in cents, signed. */
    public static void record(Wallet w, String type, String title, long cents) {
        JsonObject r = new JsonObject();
        r.addProperty("type", type);
        r.addProperty("title", title);
        r.addProperty("money", (cents > 0 ? "+" : "") + yuan(cents));
        r.addProperty("ctime", Store.now());
        synchronized (w) {
            w.records.add(0, r);
        }
    }

    private static void checkPayPassword(Store.User u, String encrypted) throws Call.Fail {
        if (u.pay_password.isEmpty()) throw new Call.Fail(400, "请先设置支付密码");
        if (!u.pay_password.equals(Rsa.decrypt(encrypted))) throw new Call.Fail(4003, "支付密码错误");
    }

    private static void take(Store.User u, long cents) throws Call.Fail {
        if (cents > u.balance) throw new Call.Fail(4004, "余额不足");
        u.balance -= cents;
    }

    private static JsonObject decryptJson(String encrypted) throws Call.Fail {
        String clear = Rsa.decrypt(encrypted);
        try {
            JsonElement e = clear == null ? null : JsonParser.parseString(clear);
            if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // refused below
        }
        throw new Call.Fail(400, "参数错误");
    }

    private static long parseId(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Yuan text (e.g. "12.50") to cents; refused when it is not an amount with at most two decimals. */
    static long cents(String yuan) throws Call.Fail {
        try {
            return new BigDecimal(yuan).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            throw new Call.Fail(400, "金额格式不正确");
        }
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }
}
