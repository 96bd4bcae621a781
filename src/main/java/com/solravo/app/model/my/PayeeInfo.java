/*
 * Carries one payee's id, nickname, avatar URL, mobile, money string and company_id between
 * Android components as a Parcelable. writeToParcel flattens the six fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * must always change together. The public fields and the getters and setters reach the same state,
 * and toString prints every field for logging.
 */
package com.solravo.app.model.my;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 【查询收款人】
 */

public class PayeeInfo implements Parcelable{

    public String id;//收款人的yoomiid
    public String nickname;//收款人昵称
    public String headimgurl;//收款人头像地址
    public String mobile;//手机号
    /**
     * Kept as a string, so any arithmetic on it needs parsing first.
     */
    public String money;//收款人现在消费金余额
    public int company_id;//收款人的认证级别

    public int getCompany_id() {
        return company_id;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        return "PayeeInfo{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", mobile='" + mobile + '\'' +
                ", money='" + money + '\'' +
                ", company_id=" + company_id +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the six fields is a file descriptor, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: five strings, then company_id as an int. The Parcel
        // constructor must read in exactly this sequence, or every later value lands in the wrong
        // field. A null string goes through as null.
        dest.writeString(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.headimgurl);
        dest.writeString(this.mobile);
        dest.writeString(this.money);
        dest.writeInt(this.company_id);
    }

    public PayeeInfo() {
    }

    /**
     * Reads in the order writeToParcel wrote; reordering only one side corrupts every field after
     * the change.
     */
    public PayeeInfo(Parcel in) {
        this.id = in.readString();
        this.nickname = in.readString();
        this.headimgurl = in.readString();
        this.mobile = in.readString();
        this.money = in.readString();
        this.company_id = in.readInt();
    }

    /**
     * Lets Android rebuild a PayeeInfo from a Parcel; newArray supplies an array of nulls of the
     * requested size.
     */
    public static final Creator<PayeeInfo> CREATOR = new Creator<PayeeInfo>() {
        @Override
        public PayeeInfo createFromParcel(Parcel source) {
            return new PayeeInfo(source);
        }

        @Override
        public PayeeInfo[] newArray(int size) {
            return new PayeeInfo[size];
        }
    };
}
