/*
 * Reads and writes the signed-in user's data in SharedPref and prefers the in-memory
 * App.currentUser when it is set. Most getters check App.currentUser.user.userInfo first. If that
 * is missing, they fall back either to a single stored key or to the user_info JSON written by
 * saveUserInfo. login fills the in-memory user and overwrites every stored key. saveUserSession
 * writes user_info, but it fills several other keys only when they are still unset.
 */
package app.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solravo.app.base.App;
import com.solravo.app.base.CurrentUser;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.model.config.ConfigInfo;

import cn.droidlover.xdroidmvp.cache.SharedPref;

//用于app内持久存储一些常用信息，如用户id、是否登录等
public class UserPrefs {
    public static void saveInvitationCode(String code) {
        SharedPref.getInstance(App.getContext()).put("code", code);
    }

    public static void saveCompanyId(int id) {
        SharedPref.getInstance(App.getContext()).put("company_id", id);
    }

    public static void saveRoleId(int id) {
        SharedPref.getInstance(App.getContext()).put("role_id", id);
    }

    public static int getCompanyId() {
        if (App.currentUser != null && App.currentUser.user != null) {
            UserInfo userInfo = App.currentUser.user.userInfo;
            if (userInfo != null) {
                return userInfo.getCompany_id();
            }
        }
        // With no stored value, the default here is 1; saveUserSession reads the same key with a
        // -1 default so that it can detect an unsaved value.
        return SharedPref.getInstance(App.getContext()).getInt("company_id", 1);
    }

    /**
     * The stored config JSON is parsed only when currentUser or its config is null and the string
     * is not empty. Otherwise currentUser.config is returned, which means null when currentUser is
     * null. No method in this class writes the config key.
     */
    public static ConfigInfo getConfig() {
        if (App.currentUser == null || App.currentUser.config == null) {
            String s = SharedPref.getInstance(App.getContext()).getString("config", "");
            if (!TextUtils.isEmpty(s)) {
                return JSON.parseObject(s, ConfigInfo.class);
            }
        }
        return App.currentUser == null ? null : App.currentUser.config;
    }

    public static String getInvitationCode() {
        if (App.currentUser != null && App.currentUser.user != null) {
            UserInfo userInfo= App.currentUser.user.userInfo;
            if (userInfo!=null){
                return userInfo.getInvitation_code();
            }
        }
        return SharedPref.getInstance(App.getContext()).getString("code", "");
    }

    public static String getRelationId() {
        if (App.currentUser != null && App.currentUser.user != null) {
            UserInfo userInfo = App.currentUser.user.userInfo;
            if (userInfo != null) {
                return userInfo.getRelation_id();
            }
        }
        return SharedPref.getInstance(App.getContext()).getString("relation_id", "");
    }

    public static int getRoleId() {
        if (App.currentUser != null && App.currentUser.user != null) {
            UserInfo userInfo = App.currentUser.user.userInfo;
            if (userInfo != null) {
                return userInfo.getRole_id();
            }
        }
        return SharedPref.getInstance(App.getContext()).getInt("role_id", 0);
    }

    public static String getMobile() {
        if (App.currentUser != null && App.currentUser.user != null) {
            UserInfo userInfo = App.currentUser.user.userInfo;
            if (userInfo != null) {
                return userInfo.getMobile();
            }
        }
        // getMobile, getUserId, isWithdrawPassSet and hasNoOpenId fall back to the whole cached
        // user_info JSON, not a single key, and each call parses it again.
        UserInfo userInfo = getCachedUserInfo();
        if (userInfo != null)
            return userInfo.getMobile();
        else
            return "";
    }

    public static UserInfo getCachedUserInfo() {
        String s = SharedPref.getInstance(App.getContext()).getString("user_info", "");
        if (!TextUtils.isEmpty(s)) {
            return JSON.parseObject(s, UserInfo.class);
        }
        return null;
    }

    public static long getUserId() {
        if (App.currentUser != null && App.currentUser.user != null) {
            UserInfo userInfo = App.currentUser.user.userInfo;
            if (userInfo != null) {
                return userInfo.getId();
            }
        }
        UserInfo userInfo = getCachedUserInfo();
        if (userInfo != null)
            return userInfo.getId();
        else
            return 0;
    }

    public static boolean isWithdrawPassSet() {
        if (App.currentUser != null && App.currentUser.user != null) {
            UserInfo userInfo = App.currentUser.user.userInfo;
            if (userInfo != null) {
                return userInfo.isWithdraw_pass();
            }
        }
        UserInfo userInfo = getCachedUserInfo();
        if (userInfo != null)
            return userInfo.isWithdraw_pass();
        else
            return false;
    }

    /**
     * In memory a user is an agent only when region_agent equals 1. The fallback reads the
     * is_agent boolean, which saveAgent derives by the same rule.
     */
    public static boolean isAgent() {
        if (App.currentUser != null && App.currentUser.user != null) {
            UserInfo userInfo = App.currentUser.user.userInfo;
            if (userInfo != null) {
                int agent = userInfo.getRegion_agent();
                return agent == 1;
            }
        }
        return SharedPref.getInstance(App.getContext()).getBoolean("is_agent", false);
    }

    public static void saveRelationId(String id) {
        SharedPref.getInstance(App.getContext()).put("relation_id", id);
    }

    public static int getRegionAgent() {
        if (App.currentUser != null && App.currentUser.user != null) {
            UserInfo userInfo = App.currentUser.user.userInfo;
            if (userInfo != null) {
                return userInfo.getRegion_agent();
            }
        }
        return SharedPref.getInstance(App.getContext()).getInt("agent", 0);
    }

    public static boolean hasNoOpenId() {
        if (App.currentUser != null && App.currentUser.user != null) {
            UserInfo userInfo = App.currentUser.user.userInfo;
            if (userInfo != null) {
                return TextUtils.isEmpty(userInfo.getOpen_id());
            }
        }
        UserInfo userInfo = getCachedUserInfo();
        // With no user info in memory or in storage, this returns false, not true.
        if (userInfo != null)
            return TextUtils.isEmpty(userInfo.getOpen_id());
        else
            return false;
    }

    /**
     * The value is kept twice: agent 2, for example, stores agent=2 and is_agent=false.
     */
    public static void saveAgent(int agent) {
        SharedPref.getInstance(App.getContext()).put("agent", agent);
        if (agent == 1) {
            SharedPref.getInstance(App.getContext()).put("is_agent", Boolean.valueOf(true));
        } else {
            SharedPref.getInstance(App.getContext()).put("is_agent", Boolean.valueOf(false));
        }
    }

    public static void saveToken(String s) {
        // A null or empty token is ignored, so the previously stored token stays.
        if (!TextUtils.isEmpty(s)) {
            SharedPref.getInstance(App.getContext()).put("token", s);
        }
    }

    /**
     * user must be non-null. The role id is saved when it differs from the in-memory one or when
     * none is stored yet. For example, an in-memory role 2 and a user role 3 update both places to
     * 3.
     */
    public static void saveUserSession(UserInfo user) {
        saveUserInfo(user);
        if (App.currentUser != null) {
            if (App.currentUser.user != null) {
                if (App.currentUser.user.getRoleId() != user.getRole_id()) {
                    App.currentUser.user.setRoleId(user.getRole_id());
                    saveRoleId(user.getRole_id());
                } else {
                    if (SharedPref.getInstance(App.getContext()).getInt("role_id", -1) == -1)
                        saveRoleId(user.getRole_id());
                }
            } else {
                saveRoleId(user.getRole_id());
            }
        } else {
            saveRoleId(user.getRole_id());
        }
        // getRelationId reads the in-memory user first, so the stored relation_id is written only
        // when that lookup gives an empty or null value.
        if (TextUtils.isEmpty(getRelationId())) {
            saveRelationId(user.getRelation_id());
        }
        if (SharedPref.getInstance(App.getContext()).getInt("company_id", -1) == -1)
            saveCompanyId(user.getCompany_id());

        // When isAgent() is already true the write is skipped, so this method never resets an
        // agent flag to non-agent.
        if (!isAgent())
            saveAgent(user.getRegion_agent());
    }

    public static void saveLoginState(String token, boolean isLogin) {
        // isLogin is written even when the token is empty, in which case the old token stays
        // stored.
        SharedPref.getInstance(App.getContext()).put("isLogin", Boolean.valueOf(isLogin));
        saveToken(token);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        String res = JSON.toJSONString(userInfo);
        SharedPref.getInstance(App.getContext()).put("user_info", res);
    }

    /**
     * App.currentUser and its user must be non-null. Unlike saveUserSession, this writes every key
     * unconditionally, but the token and isLogin are written only when isPermanent is true.
     */
    public static void login(UserInfo userInfo, boolean isPermanent) {
        CurrentUser user = App.currentUser.user;
        user.userInfo = userInfo;
        user.setCompanyId(userInfo.getCompany_id());
        App.currentUser.user.setRoleId(userInfo.getRole_id());
        saveUserInfo(userInfo);
        if (isPermanent) {
            saveLoginState(userInfo.getToken(), true);
        }
        saveCompanyId(userInfo.getCompany_id());
        saveRoleId(userInfo.getRole_id());
        saveInvitationCode(userInfo.getInvitation_code());
        saveRelationId(userInfo.getRelation_id());
        saveAgent(userInfo.getRegion_agent());
    }


}
