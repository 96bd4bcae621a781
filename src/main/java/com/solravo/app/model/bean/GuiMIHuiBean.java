/*
 * The account found for an activation code: the nickname, the avatar url and the code itself, all
 * kept as strings.
 */
package com.solravo.app.model.bean;

/** The account found for an activation code. */
public class GuiMIHuiBean {
    private String nickname;
    private String headimgurl;
    /**
     * Keeps the activation code next to the account it matched, so the caller holds both together.
     */
    private String activation_code;

    public GuiMIHuiBean() {
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getActivation_code() {
        return activation_code;
    }

    public void setActivation_code(String activation_code) {
        this.activation_code = activation_code;
    }
}
