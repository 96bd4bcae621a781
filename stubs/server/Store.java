// Stand-in for the app's backend, which is not to be had: the server's state, in memory
// (seed data, users, sessions, SMS codes, activation codes). Tests read it through StubServer.store().
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {

    /** A user; the public fields are sent as the app's UserInfo (same names). */
    public static class User {
        public long id;
        public String ctime;
        public String mtime;
        public String last_login_date;
        public String nickname;
        public String headimgurl = "";
        public int sex;
        public String mobile = "";
        public String invitation_code;
        public String parent_invitation_code = "";
        public String parent_id = "";
        public String invitation_date = "";
        public int role_id = 1;
        public int company_id;
        public String relation_id = "";
        public int region_agent;
        public int level_id;
        /** 1 once the user claimed a course's welfare (level_up). */
        public int course_status;
        public String level_name = "";
        public String open_id = "";
        public String unid = "";
        public boolean withdraw_pass;
        /** Balance in cents (for the pay and wallet endpoints). */
        public long balance;
        /** Push alias and device models sent by edit_umeng. */
        public String umeng_alias = "";
        public String umeng_models = "";
        /** Pay password in clear (after RSA decryption); never sent. */
        public String pay_password = "";
        /** "1" once the user has an oil card (see OilApi). */
        public String isOil = "0";
    }

    /** An SMS code sent to a phone. */
    public static class Sms {
        public final String code;
        public final long sentAt;
        public boolean used;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    static final long SMS_TTL_MS = 10 * 60 * 1000;
    private static final String ALNUM = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> sessions = new ConcurrentHashMap<>();
    public final Map<String, Sms> sms = new ConcurrentHashMap<>();
    /** activation_code → {activation_code, inviter, used_by}. */
    public final Map<String, JsonObject> activationCodes = new LinkedHashMap<>();
    private long nextId = 10001;

    public Store(JsonObject seed) {
        this.seed = seed;
        JsonArray us = seed.has("users") ? seed.getAsJsonArray("users") : new JsonArray();
        for (JsonElement e : us) {
            User u = StubServer.GSON.fromJson(e, User.class);
            add(u);
        }
        JsonArray codes = seed.has("activation_codes") ? seed.getAsJsonArray("activation_codes") : new JsonArray();
        for (JsonElement e : codes) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            activationCodes.put(c.get("activation_code").getAsString(), c);
        }
    }

    public static JsonObject loadSeed(String path) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot read seed " + path + " (set -Dstub.server.seed)", e);
        }
    }

    /** The seed data; tests may change it (e.g. the version info) before the app asks. */
    public JsonObject seed() {
        return seed;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- users and sessions ----

    public synchronized User add(User u) {
        if (u.id == 0) u.id = nextId++;
        nextId = Math.max(nextId, u.id + 1);
        if (u.ctime == null) u.ctime = now();
        if (u.mtime == null) u.mtime = u.ctime;
        if (u.invitation_code == null || u.invitation_code.isEmpty()) u.invitation_code = newInvitationCode();
        if (u.nickname == null) u.nickname = u.mobile.isEmpty() ? "用户" + u.id : "用户" + u.mobile.substring(u.mobile.length() - 4);
        users.put(u.id, u);
        return u;
    }

    public synchronized User newUser(String mobile) {
        User u = new User();
        u.mobile = mobile == null ? "" : mobile;
        return add(u);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) if (!mobile.isEmpty() && mobile.equals(u.mobile)) return u;
        return null;
    }

    public synchronized User userByOpenId(String openId) {
        for (User u : users.values()) if (!openId.isEmpty() && openId.equals(u.open_id)) return u;
        return null;
    }

    public synchronized User userByInvitationCode(String code) {
        for (User u : users.values()) if (code.equalsIgnoreCase(u.invitation_code)) return u;
        return null;
    }

    public User userByToken(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** A new session for the user; returns its token. */
    public synchronized String login(User u) {
        String token = randomToken();
        sessions.put(token, u.id);
        u.last_login_date = now();
        return token;
    }

    public synchronized void logoutAll(User u) {
        sessions.values().removeIf(id -> id == u.id);
    }

    public synchronized void remove(User u) {
        logoutAll(u);
        users.remove(u.id);
    }

    /** The user as the app's UserInfo, with the given token. */
    public JsonObject info(User u, String token) {
        JsonObject o = StubServer.GSON.toJsonTree(u).getAsJsonObject();
        o.remove("pay_password");
        o.addProperty("withdraw_pass", !u.pay_password.isEmpty());
        o.addProperty("user_id", String.valueOf(u.id));
        o.addProperty("token", token);
        return o;
    }

    // ---- SMS codes ----

    /** Sends (records) a new random 6-digit code for the phone and returns it. */
    public String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, new Sms(code, System.currentTimeMillis()));
        return code;
    }

    /** The last code sent to the phone (used or not), or null. */
    public String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** True once for the right, unexpired code last sent to the phone; the code is then used up. */
    public synchronized boolean useSms(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null || s.used || System.currentTimeMillis() - s.sentAt > SMS_TTL_MS || !s.code.equals(code)) return false;
        s.used = true;
        return true;
    }

    // ---- helpers ----

    public synchronized List<User> allUsers() {
        return new ArrayList<>(users.values());
    }

    private String randomToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Character.forDigit(random.nextInt(16), 16));
        return sb.toString();
    }

    private String newInvitationCode() {
        String c;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(ALNUM.charAt(random.nextInt(ALNUM.length())));
            c = sb.toString();
        } while (userByInvitationCode(c) != null);
        return c;
    }
}
