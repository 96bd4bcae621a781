/*
 * Holds a user's profile fields, mostly strings plus int sex and isAngel, exposed through plain
 * accessors. getSexShow is the only method with logic: it maps the int sex code to display text
 * taken from app resources through ResourceUtils.
 */
package com.solravo.app.model.my;

import com.solravo.app.R;

import app.util.ResourceUtils;

public class MyUserInfo {

    public String nickname;
    public String name;
    public String headimgurl;
    /**
     * Only 1 and 2 map to text in getSexShow; 0, the default when unset, and any other value show
     * as an empty string.
     */
    public int sex;
    public String birthday;
    public String mobile;
    public String role;
    public String invitationCode;
    public String parentName;
    public int isAngel;
    public String taobaoName;



    public String getBirthday() {
        return birthday;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getRole() {
        return role;
    }

    public String getParentName() {
        return parentName;
    }

    public int getIsAngel() {
        return isAngel;
    }

    public String getTaobaoName() {
        return taobaoName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setIsAngel(int isAngel) {
        this.isAngel = isAngel;
    }

    public void setTaobaoName(String taobaoName) {
        this.taobaoName = taobaoName;
    }

    /**
     * Checks 1 first, then 2, and otherwise returns an empty string without touching resources;
     * for example, sex 2 yields the text of R.string.my_wmen and sex 3 yields an empty string.
     */
    public String getSexShow() {
        return 1 == sex ? ResourceUtils.getString(R.string.my_man) : (2 == sex ? ResourceUtils.getString(R.string.my_wmen) : "");
    }
}
