/*
 * Holds one page of DataBean entries plus three separate int counts. The counts are stored as
 * given and are not computed from the list, so they can differ from data.size(). For example, a
 * page may hold 20 entries while normalInviteNum is 57.
 */
package com.solravo.app.model.my;

import java.util.List;

/** One page of invited users with the per-type counts. */
public class MyInviteBean {
    /**
     * Each of the three counts defaults to 0 when unset, so a missing count reads as none.
     */
    private int normalInviteNum;
    private int vipInviteNum;
    private int sddInviteNum;
    private List<DataBean> data;

    public MyInviteBean() {
    }

    public int getNormalInviteNum() {
        return normalInviteNum;
    }

    public void setNormalInviteNum(int normalInviteNum) {
        this.normalInviteNum = normalInviteNum;
    }

    public int getVipInviteNum() {
        return vipInviteNum;
    }

    public void setVipInviteNum(int vipInviteNum) {
        this.vipInviteNum = vipInviteNum;
    }

    public int getSddInviteNum() {
        return sddInviteNum;
    }

    public void setSddInviteNum(int sddInviteNum) {
        this.sddInviteNum = sddInviteNum;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One invited user. */
    public static class DataBean {
        /**
         * Text fields of one entry (nickname, mobile, headimgurl, ctime and last_login_date) are
         * stored as given. ctime and last_login_date are strings, so any date comparison needs
         * parsing first.
         */
        private String nickname;
        private String mobile;
        private String headimgurl;
        private String ctime;
        private String last_login_date;
        /**
         * three_role_id, reduce and tt are int codes whose meaning isn't fixed here. Each reads 0
         * until set.
         */
        private int three_role_id;
        private int reduce;
        private int tt;

        public DataBean() {
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Returns the mobile text exactly as stored. Nothing here masks any digits.
         */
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

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getLast_login_date() {
            return last_login_date;
        }

        public void setLast_login_date(String last_login_date) {
            this.last_login_date = last_login_date;
        }

        public int getThree_role_id() {
            return three_role_id;
        }

        public void setThree_role_id(int three_role_id) {
            this.three_role_id = three_role_id;
        }

        public int getReduce() {
            return reduce;
        }

        public void setReduce(int reduce) {
            this.reduce = reduce;
        }

        public int getTt() {
            return tt;
        }

        public void setTt(int tt) {
            this.tt = tt;
        }
    }
}
