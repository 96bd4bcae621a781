package com.solravo.app.model.bean;

/** Answer of the code login: the user and the token. */
public class GuiMiResult {
    private UserInfo user;
    private String token;

    public GuiMiResult() {
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
