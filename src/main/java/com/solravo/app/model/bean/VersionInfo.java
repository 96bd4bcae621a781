/*
 * Carries one app version record plus local download state, and can pass between Android
 * components as a Parcelable. writeToParcel writes every field in a fixed order, and the Parcel
 * constructor, called through CREATOR when the system rebuilds an instance, reads them back in
 * that same order. The downloaded file and the progress value are parcelled too, so a rebuilt copy
 * keeps both. A new field has to be added at the same position in both methods.
 */
package com.solravo.app.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class VersionInfo implements Parcelable {

    public long id;
    public String ctime;
    public String mtime;
    public int is_deleted;
    public int platform;
    public String content;
    public String app_version;
    public int is_force;
    public String app_min_version;
    public String download_url;
    public String app_content;
    public int download_type;
    public int app_code;
    public String app_size;

    /**
     * Reached through getFile and setFile rather than an underscore-named accessor; it may be null
     * and is parcelled as a Serializable.
     */
    public File mFile;

    /**
     * Parcelled like the other fields, so a rebuilt copy keeps the last value; it stays 0 until
     * setProgress is called, and no range is enforced.
     */
    public int progress; //下载进度
    public int force_app_code;
    public String force_app_version;

    public int getApp_code() {
        return app_code;
    }

    public String getApp_content() {
        return app_content;
    }

    public String getApp_min_version() {
        return app_min_version;
    }

    public String getApp_size() {
        return app_size;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public int getDownload_type() {
        return download_type;
    }

    public String getDownload_url() {
        return download_url;
    }

    public File getFile() {
        return mFile;
    }

    public int getForce_app_code() {
        return force_app_code;
    }

    public String getForce_app_version() {
        return force_app_version;
    }

    public long getId() {
        return id;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public int getIs_force() {
        return is_force;
    }

    public String getMtime() {
        return mtime;
    }

    public int getPlatform() {
        return platform;
    }

    public int getProgress() {
        return progress;
    }

    public void setApp_code(int app_code) {
        this.app_code = app_code;
    }

    public void setApp_content(String app_content) {
        this.app_content = app_content;
    }

    public void setApp_min_version(String app_min_version) {
        this.app_min_version = app_min_version;
    }

    public void setApp_size(String app_size) {
        this.app_size = app_size;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDownload_type(int download_type) {
        this.download_type = download_type;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setFile(File file) {
        mFile = file;
    }

    public void setForce_app_code(int force_app_code) {
        this.force_app_code = force_app_code;
    }

    public void setForce_app_version(String force_app_version) {
        this.force_app_version = force_app_version;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one;
     * every field keeps its default, with null Strings and 0 numbers.
     */
    public VersionInfo() {

    }

    /**
     * Android finds this public static field by name when it unparcels a VersionInfo; newArray
     * returns an array filled with nulls.
     */
    public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator<VersionInfo>() {
        public VersionInfo createFromParcel(Parcel in) {
            return new VersionInfo(in);
        }

        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };

    /**
     * 0 says the parcel holds no file descriptors; mFile goes in as a serialized path object, not
     * an open descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeLong(id);
        parcel.writeString(ctime);
        parcel.writeString(mtime);
        parcel.writeInt(is_deleted);
        parcel.writeInt(platform);
        parcel.writeString(content);
        parcel.writeString(app_version);
        parcel.writeInt(is_force);
        parcel.writeString(app_min_version);
        parcel.writeString(download_url);
        parcel.writeString(app_content);
        parcel.writeInt(download_type);
        parcel.writeInt(app_code);
        parcel.writeString(app_size);
        // Java serialization of the File keeps only its path, so a null mFile writes a null marker
        // and comes back as null.
        parcel.writeSerializable(mFile);
        parcel.writeInt(progress);
        parcel.writeInt(force_app_code);
        parcel.writeString(force_app_version);

    }

    /**
     * Reads must match the write order exactly; if two reads were swapped, every value after them
     * would be taken from the wrong slot and the data would be garbled.
     */
    public VersionInfo(Parcel in) {

        id = in.readLong();
        ctime = in.readString();
        mtime = in.readString();
        is_deleted = in.readInt();
        platform = in.readInt();
        content = in.readString();
        app_version = in.readString();
        is_force = in.readInt();
        app_min_version = in.readString();
        download_url = in.readString();
        app_content = in.readString();
        download_type = in.readInt();
        app_code = in.readInt();
        app_size = in.readString();
        // readSerializable returns Object, so the cast restores the File type and yields null when
        // null was written.
        mFile = (File) in.readSerializable();
        progress = in.readInt();
        force_app_code = in.readInt();
        force_app_version = in.readString();
    }
}
