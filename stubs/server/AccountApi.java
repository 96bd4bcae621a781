// Stand-in for the app's backend, which is not to be had: log-in and account endpoints (SMS codes,
// log-in by code, WeChat, one-key, inviter, activation codes, push alias, log out, account cancel).
package server;

import com.google.gson.JsonObject;

final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer s) {
        s.route("sms_send_code", c -> {
            String mobile = c.str("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Call.Fail(2003, "手机号格式不正确");
            c.store.sendSms(mobile);
            JsonObject o = new JsonObject(); // BingPhoneBean (SMS gateway answer)
            o.addProperty("RequestId", Long.toHexString(System.nanoTime()));
            o.addProperty("BizId", mobile.substring(7) + System.currentTimeMillis());
            o.addProperty("Code", "OK");
            o.addProperty("Message", "OK");
            return o;
        });
        // log in (or sign up) by phone and SMS code; an open_id from a WeChat log-in binds that account's phone
        s.route("sms_verify_code", c -> {
            String mobile = c.need("mobile", "请输入手机号");
            checkSms(c, mobile, c.str("verify_code"));
            String openId = c.str("open_id");
            Store.User u = c.store.userByMobile(mobile);
            Store.User wx = c.store.userByOpenId(openId);
            if (u == null && wx != null && wx.mobile.isEmpty()) {
                u = wx;
                u.mobile = mobile;
            } else {
                if (u == null) u = c.store.newUser(mobile);
                if (wx != null && wx != u) {
                    if (!wx.mobile.isEmpty()) throw new Call.Fail(400, "该微信已绑定其他手机号");
                    c.store.remove(wx);
                }
                if (!openId.isEmpty() && u.open_id.isEmpty()) u.open_id = openId;
            }
            return c.store.info(u, c.store.login(u));
        });
        // one-key log-in: the carrier service behind sy_token is not to be had
        s.route("sy_mobile", c -> {
            throw new Call.Fail(400, "一键登录不可用，请使用手机号登录");
        });
        s.route("wx_login", c -> {
            String openId = c.need("open_id", "微信授权失败");
            Store.User u = c.store.userByOpenId(openId);
            if (u == null) {
                u = c.store.newUser("");
                u.open_id = openId;
                u.unid = c.str("unid");
            }
            return c.store.info(u, c.store.login(u));
        });
        s.route("bind_wx", c -> {
            Store.User u = c.user();
            String openId = c.need("open_id", "微信授权失败");
            Store.User other = c.store.userByOpenId(openId);
            if (other != null && other != u) throw new Call.Fail(400, "该微信已绑定其他账号");
            u.open_id = openId;
            u.unid = c.str("unid");
            return null;
        });
        s.route("verify_invite", c -> {
            Store.User inviter = inviter(c, c.user());
            JsonObject o = new JsonObject(); // InvitePeopleInfoBean
            o.addProperty("id", inviter.id);
            o.addProperty("nickname", inviter.nickname);
            o.addProperty("headimgurl", inviter.headimgurl);
            o.addProperty("mobile", mask(inviter.mobile));
            o.addProperty("invitation_code", inviter.invitation_code);
            return o;
        });
        s.route("bind_invite", c -> {
            Store.User u = c.user();
            if (!u.parent_invitation_code.isEmpty()) throw new Call.Fail(400, "已绑定邀请人");
            setInviter(u, inviter(c, u));
            return c.store.info(u, c.token);
        });
        // activation card: who it belongs to (GuiMIHuiBean)
        s.route("guimi_code", c -> {
            JsonObject card = card(c);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"activation_code", "nickname", "headimgurl"}) o.add(k, card.get(k));
            return o;
        });
        // activation: phone + SMS code log in (or sign up); the card's inviter becomes the user's inviter (GuiMiResult)
        s.route("guimi_activation", c -> {
            JsonObject card = card(c);
            String mobile = c.need("mobile", "请输入手机号");
            checkSms(c, mobile, c.str("verify_code"));
            Store.User u = c.store.userByMobile(mobile);
            if (u == null) u = c.store.newUser(mobile);
            Store.User inviter = card.has("inviter") ? c.store.userByInvitationCode(card.get("inviter").getAsString()) : null;
            if (u.parent_invitation_code.isEmpty() && inviter != null && inviter != u) setInviter(u, inviter);
            card.addProperty("used_by", u.id);
            String token = c.store.login(u);
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            o.add("user", c.store.info(u, token));
            return o;
        });
        // push alias upload
        s.route("edit_umeng", c -> {
            Store.User u = c.user();
            u.umeng_alias = c.need("user_id", "缺少user_id");
            u.umeng_models = c.str("models");
            return null;
        });
        s.route("logout", c -> {
            c.user();
            c.store.sessions.remove(c.token);
            return null;
        });
        s.route("account_cancel", c -> {
            c.store.remove(c.user());
            return null;
        });
    }

    private static void checkSms(Call c, String mobile, String code) throws Call.Fail {
        if (code.isEmpty()) throw new Call.Fail(400, "请输入验证码");
        if (!c.store.useSms(mobile, code)) throw new Call.Fail(400, "验证码错误或已过期");
    }

    private static Store.User inviter(Call c, Store.User me) throws Call.Fail {
        String code = c.need("invitation_code", "请输入邀请码");
        Store.User inviter = c.store.userByInvitationCode(code);
        if (inviter == null) throw new Call.Fail(400, "邀请码不存在");
        if (inviter == me) throw new Call.Fail(400, "不能填写自己的邀请码");
        return inviter;
    }

    private static void setInviter(Store.User u, Store.User inviter) {
        u.parent_invitation_code = inviter.invitation_code;
        u.parent_id = String.valueOf(inviter.id);
        u.invitation_date = Store.now();
        u.mtime = u.invitation_date;
    }

    private static JsonObject card(Call c) throws Call.Fail {
        String code = c.need("activation_code", "请输入激活码");
        JsonObject card = c.store.activationCodes.get(code);
        if (card == null) throw new Call.Fail(400, "激活码不存在");
        if (card.has("used_by")) throw new Call.Fail(400, "激活码已使用");
        return card;
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }
}
