/*
 * Carries a user-centre snapshot: many account and income figures as strings, four lists of
 * strings, an invite count and a nested UserInfoBean, and lets the whole object pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, because a Parcel is read back strictly in sequence and has no
 * field names. Only some of the fields take part in that round trip; the rest keep their defaults
 * in the rebuilt object. UserInfoBean pairs its own write and read of six fields in the same way.
 */
package com.solravo.app.model.my;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MyUserCenterInfo implements Parcelable {

    /**
     * The four list fields match the ArrayList<String> type that Parcel.createStringArrayList
     * returns; their getters hand back the stored list itself, so changes made through it alter
     * this object.
     */
    public ArrayList<String> thisMonthEstimate;
    public ArrayList<String> nextMonthEstimate;
    public ArrayList<String> taobaoPendingIncome;
    public ArrayList<String> jdPendingIncome;
    public int inviteNum;
    public UserInfoBean userInfo;
    public String account;
    public String coin;
    public String todayIncome;
    public String vipAccount;
    public String historyTotalIncome;
    public String teamAccount;
    /**
     * Not written by writeToParcel, and neither are ymLive, oilCard, businessCollege, starStore,
     * ymFinance or angelPlan, so all seven read as null in an instance built from a Parcel.
     */
    public String sendMore;
    public String sendMoreIncome;
    public String ymLive;
    public String deductionAccount;
    public String oilCard;
    public String businessCollege;
    public String starStore;
    public String ymFinance;
    public String angelPlan;
    public String creditCardAccount;


    /**********************************************
     *                Getter
     * *************************************************/

    public ArrayList<String> getNextMonthEstimate() {
        // Returns the stored list, not a copy; it is null when never set or when a null list went
        // through the Parcel.
        return nextMonthEstimate;
    }

    public ArrayList<String> getTaobaoPendingIncome() {
        return taobaoPendingIncome;
    }

    public ArrayList<String> getJdPendingIncome() {
        return jdPendingIncome;
    }

    public String getAccount() {
        return account;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public String getAngelPlan() {
        return angelPlan;
    }

    public String getBusinessCollege() {
        return businessCollege;
    }

    public String getCoin() {
        return coin;
    }

    public String getCreditCardAccount() {
        return creditCardAccount;
    }

    public String getDeductionAccount() {
        return deductionAccount;
    }

    public String getHistoryTotalIncome() {
        return historyTotalIncome;
    }

    public String getOilCard() {
        return oilCard;
    }

    public String getSendMore() {
        return sendMore;
    }

    public String getSendMoreIncome() {
        return sendMoreIncome;
    }

    public String getStarStore() {
        return starStore;
    }

    public String getTeamAccount() {
        return teamAccount;
    }

    public ArrayList<String> getThisMonthEstimate() {
        return thisMonthEstimate;
    }

    public String getTodayIncome() {
        return todayIncome;
    }


    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getVipAccount() {
        return vipAccount;
    }

    public String getYmFinance() {
        return ymFinance;
    }

    public String getYmLive() {
        return ymLive;
    }

    /*******************************************
     *                Setter
     * *********************************************/

    public void setNextMonthEstimate(ArrayList<String> nextMonthEstimate) {
        this.nextMonthEstimate = nextMonthEstimate;
    }

    public void setAccount(String account) {
        this.account = account;
    }


    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setAngelPlan(String angelPlan) {
        this.angelPlan = angelPlan;
    }

    public void setBusinessCollege(String businessCollege) {
        this.businessCollege = businessCollege;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCreditCardAccount(String creditCardAccount) {
        this.creditCardAccount = creditCardAccount;
    }

    public void setDeductionAccount(String deductionAccount) {
        this.deductionAccount = deductionAccount;
    }

    public void setHistoryTotalIncome(String historyTotalIncome) {
        this.historyTotalIncome = historyTotalIncome;
    }

    public void setOilCard(String oilCard) {
        this.oilCard = oilCard;
    }

    public void setSendMore(String sendMore) {
        this.sendMore = sendMore;
    }

    public void setSendMoreIncome(String sendMoreIncome) {
        this.sendMoreIncome = sendMoreIncome;
    }

    public void setStarStore(String starStore) {
        this.starStore = starStore;
    }

    public void setTeamAccount(String teamAccount) {
        this.teamAccount = teamAccount;
    }

    public void setThisMonthEstimate(ArrayList<String> thisMonthEstimate) {
        this.thisMonthEstimate = thisMonthEstimate;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }


    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setVipAccount(String vipAccount) {
        this.vipAccount = vipAccount;
    }

    public void setYmFinance(String ymFinance) {
        this.ymFinance = ymFinance;
    }

    public void setYmLive(String ymLive) {
        this.ymLive = ymLive;
    }

    public void setJdPendingIncome(ArrayList<String> jdPendingIncome) {
        this.jdPendingIncome = jdPendingIncome;
    }

    public void setTaobaoPendingIncome(ArrayList<String> taobaoPendingIncome) {
        this.taobaoPendingIncome = taobaoPendingIncome;
    }

    /**
     * Nested user profile that writes and reads six fields in a fixed order: three strings, then
     * three ints.
     */
    public static class UserInfoBean implements Parcelable {

        public String nickname;
        public String headimgurl;
        public String invitation_code;
        public int isVip;
        public int isAngel;
        public int region_agent;

        /**
         * Declared explicitly because the Parcel constructor below would otherwise remove the
         * implicit no-argument one; fields start null or 0.
         */
        public UserInfoBean(){}

        /**
         * Reads the strings nickname, headimgurl and invitation_code, then the ints isVip, isAngel
         * and region_agent, exactly mirroring writeToParcel; reordering one side without the other
         * shifts every later value into the wrong field.
         */
        public UserInfoBean(Parcel in) {
            nickname = in.readString();
            headimgurl = in.readString();
            invitation_code = in.readString();
            isVip = in.readInt();
            isAngel = in.readInt();
            region_agent = in.readInt();
        }

        /**
         * Parcel.readParcelable in the outer class uses this to rebuild the type; the Parcelable
         * mechanism looks it up by the name CREATOR and needs it to be public static final.
         */
        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel in) {
                return new UserInfoBean(in);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                // Returns an array of nulls of the requested length; filling it is left to the
                // caller.
                return new UserInfoBean[size];
            }
        };

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getInvitation_code() {
            return invitation_code;
        }

        public int getIsAngel() {
            return isAngel;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRegion_agent() {
            return region_agent;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setInvitation_code(String invitation_code) {
            this.invitation_code = invitation_code;
        }

        public void setIsAngel(int isAngel) {
            this.isAngel = isAngel;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRegion_agent(int region_agent) {
            this.region_agent = region_agent;
        }

        @Override
        public int describeContents() {
            // 0 means the flattened content holds nothing needing special handling, such as a file
            // descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract for UserInfoBean(Parcel); a null string is written
            // with a null marker and reads back as null.
            dest.writeString(nickname);
            dest.writeString(headimgurl);
            dest.writeString(invitation_code);
            dest.writeInt(isVip);
            dest.writeInt(isAngel);
            dest.writeInt(region_agent);
        }
    }

    /**
     * Needed because the Parcel constructor below would otherwise remove the implicit no-argument
     * constructor; every field starts null or 0.
     */
    public MyUserCenterInfo() {
    }

    /**
     * Reads in the same sequence writeToParcel writes: account, inviteNum, coin, userInfo, then
     * the remaining strings and lists in their write order. For example, inviteNum is the second
     * value, so reading it first would misalign every value after it.
     */
    public MyUserCenterInfo(Parcel in) {
        account = in.readString();
        inviteNum = in.readInt();
        coin = in.readString();
        // readParcelable needs a class loader that can find UserInfoBean and its CREATOR; a null
        // userInfo written by writeParcelable reads back as null.
        userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        todayIncome = in.readString();
        vipAccount = in.readString();
        historyTotalIncome = in.readString();
        // createStringArrayList returns a new ArrayList, or null when writeStringList was given
        // null, so list getters can return null after a round trip.
        thisMonthEstimate = in.createStringArrayList();
        nextMonthEstimate = in.createStringArrayList();
        teamAccount = in.readString();
        sendMoreIncome = in.readString();
        deductionAccount = in.readString();
        taobaoPendingIncome = in.createStringArrayList();
        jdPendingIncome = in.createStringArrayList();
        creditCardAccount = in.readString();
    }

    /**
     * Parcelable readers such as Parcel.readParcelable look this up by name to call the Parcel
     * constructor above.
     */
    public static final Creator<MyUserCenterInfo> CREATOR = new Creator<MyUserCenterInfo>() {
        @Override
        public MyUserCenterInfo createFromParcel(Parcel in) {
            return new MyUserCenterInfo(in);
        }

        @Override
        public MyUserCenterInfo[] newArray(int size) {
            return new MyUserCenterInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeInt(inviteNum);
        dest.writeString(coin);
        // writeParcelable records the UserInfoBean class name before its fields, which lets
        // readParcelable pick the right CREATOR; flags are passed through unchanged.
        dest.writeParcelable(userInfo, flags);
        dest.writeString(todayIncome);
        dest.writeString(vipAccount);
        dest.writeString(historyTotalIncome);
        // writeStringList writes the size and then each element, or a null marker for a null list;
        // the reader must call createStringArrayList at the same position.
        dest.writeStringList(thisMonthEstimate);
        dest.writeStringList(nextMonthEstimate);
        dest.writeString(teamAccount);
        dest.writeString(sendMoreIncome);
        dest.writeString(deductionAccount);
        dest.writeStringList(taobaoPendingIncome);
        dest.writeStringList(jdPendingIncome);
        // creditCardAccount is the last value, so any new field must be appended here and read at
        // the end of the Parcel constructor.
        dest.writeString(creditCardAccount);
    }
}
