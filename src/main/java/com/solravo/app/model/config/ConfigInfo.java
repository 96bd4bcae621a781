/*
 * Bundles four nested configuration objects into one Parcelable so they can pass together through
 * an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: address, re_tao_url, re_ym_url, invite_url. A Parcel is read back strictly in sequence,
 * so any mismatch puts values in the wrong fields. CREATOR is the hook the platform calls to run
 * that constructor.
 */
package com.solravo.app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigInfo implements Parcelable {
    public AddressConfigInfo address;//地址配置
    public ReTaoBaoUrlConfigInfo re_tao_url;//榜单推荐地址
    public ReYmConfigInfo re_ym_url;//精选直播
    public InviteUrlInfo invite_url;

    public AddressConfigInfo getAddress() {
        return address;
    }

    public InviteUrlInfo getInvite_url() {
        return invite_url;
    }

    public ReTaoBaoUrlConfigInfo getRe_tao_url() {
        return re_tao_url;
    }

    public ReYmConfigInfo getRe_ym_url() {
        return re_ym_url;
    }

    public void setAddress(AddressConfigInfo address) {
        this.address = address;
    }

    public void setInvite_url(InviteUrlInfo invite_url) {
        this.invite_url = invite_url;
    }

    public void setRe_tao_url(ReTaoBaoUrlConfigInfo re_tao_url) {
        this.re_tao_url = re_tao_url;
    }

    public void setRe_ym_url(ReYmConfigInfo re_ym_url) {
        this.re_ym_url = re_ym_url;
    }


    public ConfigInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null marker and reads back as null, so any of the four may
        // be left unset.
        dest.writeParcelable(this.address, flags);
        dest.writeParcelable(this.re_tao_url, flags);
        dest.writeParcelable(this.re_ym_url, flags);
        dest.writeParcelable(this.invite_url, flags);
    }

    public ConfigInfo(Parcel in) {
        // Each read uses the class loader of the expected type so the platform can find that
        // class. The reads must mirror the order of writeToParcel or the values land in the wrong
        // fields.
        this.address = in.readParcelable(AddressConfigInfo.class.getClassLoader());
        this.re_tao_url = in.readParcelable(ReTaoBaoUrlConfigInfo.class.getClassLoader());
        this.re_ym_url = in.readParcelable(ReYmConfigInfo.class.getClassLoader());
        this.invite_url = in.readParcelable(InviteUrlInfo.class.getClassLoader());
    }

    public static final Creator<ConfigInfo> CREATOR = new Creator<ConfigInfo>() {
        @Override
        public ConfigInfo createFromParcel(Parcel source) {
            return new ConfigInfo(source);
        }

        @Override
        public ConfigInfo[] newArray(int size) {
            return new ConfigInfo[size];
        }
    };
}
