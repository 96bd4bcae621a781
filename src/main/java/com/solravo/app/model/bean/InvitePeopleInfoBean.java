/*
 * The inviter found for an invitation code: the nickname, mobile number and avatar url, each a
 * plain string with a getter and setter.
 */
package com.solravo.app.model.bean;

/** The inviter found for an invitation code. */
public class InvitePeopleInfoBean {
    private String nickname;
    /**
     * mobile is kept as text, so leading zeros or a plus sign survive as given.
     */
    private String mobile;
    private String headimgurl;

    public InvitePeopleInfoBean() {
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
