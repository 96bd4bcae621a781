/*
 * Holds the signed-in user's profile, company and role ids, and two tokens, and can be passed
 * between components as a Parcelable. getToken prefers overrideToken and falls back to the "token"
 * value in SharedPref, the same key App's interceptor sends. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.solravo.app.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solravo.app.model.bean.UserInfo;

import cn.droidlover.xdroidmvp.cache.SharedPref;

public class CurrentUser  implements Parcelable {

    public UserInfo userInfo;

    /**
     * -1 means the id has not been set. The same holds for roleId.
     */
    public int companyId= -1;
    public int roleId= -1;
    public String sessionToken;
    public String overrideToken;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setOverrideToken(String overrideToken) {
        this.overrideToken = overrideToken;
    }

    public CurrentUser() {
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: userInfo, companyId,
     * roleId, sessionToken, overrideToken.
     */
    public CurrentUser(Parcel in) {

        userInfo = (UserInfo)in.readSerializable();
        companyId = in.readInt();
        roleId = in.readInt();
        sessionToken = in.readString();
        overrideToken = in.readString();
    }

    public static final Creator<CurrentUser> CREATOR = new Creator<CurrentUser>() {
        @Override
        public CurrentUser createFromParcel(Parcel in) {
            return new CurrentUser(in);
        }

        @Override
        public CurrentUser[] newArray(int size) {
            return new CurrentUser[size];
        }
    };

    /**
     * A null or "" overrideToken falls back to the stored token. For example, with no override and
     * "abc" saved, this returns "abc". With neither, it returns "".
     */
    public String getToken() {
        if (TextUtils.isEmpty(overrideToken)) {
            return SharedPref.getInstance(App.getContext())
                    .getString("token", "");
        }
        return overrideToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor. Swapping the two writeInt calls, for
        // example, would silently exchange companyId and roleId.
        dest.writeSerializable(userInfo);
        dest.writeInt(companyId);
        dest.writeInt(roleId);
        dest.writeString(sessionToken);
        dest.writeString(overrideToken);

    }
}
