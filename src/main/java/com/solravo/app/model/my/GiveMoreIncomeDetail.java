/*
 * Holds one order record for display: a long order_id, an sn string, nickname, headimgurl and
 * image_url strings, a product name, a creation time, the income as a string and two int status
 * codes. Values are stored exactly as given and nothing is parsed, so user_income must be
 * converted by the caller before any arithmetic.
 */
package com.solravo.app.model.my;

/** One send-more income order. */
public class GiveMoreIncomeDetail {
    /**
     * order_id is a long and sn is a separate string. Neither is derived from the other, so the
     * record carries two independent identifiers.
     */
    private long order_id;
    private String sn;
    private String nickname;
    private String headimgurl;
    private String image_url;
    private String product_name;
    private String ctime;
    private String user_income;
    /**
     * status and team_status are separate int codes that both read 0 when unset, so 0 can't be
     * told apart from a missing value.
     */
    private int status;
    private int team_status;

    public GiveMoreIncomeDetail() {
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getUser_income() {
        return user_income;
    }

    public void setUser_income(String user_income) {
        this.user_income = user_income;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTeam_status() {
        return team_status;
    }

    public void setTeam_status(int team_status) {
        this.team_status = team_status;
    }
}
