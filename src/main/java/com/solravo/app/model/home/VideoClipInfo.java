/*
 * Holds one video clip's metadata and implements Parcelable so the whole object can be written
 * into and rebuilt from an Android Parcel. writeToParcel writes each field in a fixed sequence,
 * and CREATOR.createFromParcel passes the Parcel to the Parcel constructor, which reads the same
 * sequence back. The nested VideoOtherInfo is marshalled by its own Parcelable code in the middle
 * of that sequence. Getters and setters only copy fields, and the public fields can be used
 * directly.
 */
package com.solravo.app.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.solravo.app.model.video.VideoOtherInfo;

/**
 * Widths, heights and counts are held as text, so any layout or arithmetic must parse them first.
 * Everything except mVideoOtherInfo and isLike travels as a string through the Parcel.
 */
public class VideoClipInfo implements Parcelable {

    public String id;
    public String img_height;
    public String img_width;
    public String like_num;
    public String play_num;
    public String share_num;
    public String title;
    public String video_height;
    public String video_img;
    public String download_video_url;
    public String video_url;
    public String video_width;
    /** 1 when the asking user likes the clip, else 0. */
    public int isLike;

    /**
     * It is written and read as a nested Parcelable, so VideoOtherInfo must stay Parcelable.
     */
    public VideoOtherInfo mVideoOtherInfo;

    public VideoOtherInfo getVideoOtherInfo() {
        return mVideoOtherInfo;
    }

    public void setVideoOtherInfo(VideoOtherInfo videoOtherInfo) {
        mVideoOtherInfo = videoOtherInfo;
    }

    public String getDownload_video_url() {
        return download_video_url;
    }

    public void setDownload_video_url(String download_video_url) {
        this.download_video_url = download_video_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_height() {
        return img_height;
    }

    public void setImg_height(String img_height) {
        this.img_height = img_height;
    }

    public String getImg_width() {
        return img_width;
    }

    public void setImg_width(String img_width) {
        this.img_width = img_width;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getPlay_num() {
        return play_num;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_height() {
        return video_height;
    }

    public void setVideo_height(String video_height) {
        this.video_height = video_height;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_width() {
        return video_width;
    }

    public void setVideo_width(String video_width) {
        this.video_width = video_width;
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one; it
     * leaves every String and mVideoOtherInfo null and isLike 0.
     */
    public VideoClipInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only special content this
        // bitmask reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no keys and is read back strictly in order, so if two writeString lines
        // trade places here, say img_width and img_height, a 720 by 1280 clip comes back as 1280
        // by 720 with no error.
        dest.writeString(this.img_width);
        dest.writeString(this.img_height);
        dest.writeString(this.video_width);
        dest.writeString(this.video_height);
        dest.writeString(this.video_img);
        dest.writeString(this.video_url);
        dest.writeString(this.title);
        dest.writeString(this.id);
        dest.writeString(this.like_num);
        dest.writeString(this.share_num);
        dest.writeString(this.play_num);
        // writeParcelable also records the class name and copes with null, so a clip without extra
        // info still round-trips and comes back with mVideoOtherInfo null.
        dest.writeParcelable(this.mVideoOtherInfo, flags);
        // A new field must go at the same position in both this method and the constructor.
        dest.writeString(this.download_video_url);
        dest.writeInt(this.isLike);
    }

    public VideoClipInfo(Parcel in) {
        this.img_width = in.readString();
        this.img_height = in.readString();
        this.video_width = in.readString();
        this.video_height = in.readString();
        this.video_img = in.readString();
        this.video_url = in.readString();
        this.title = in.readString();
        this.id = in.readString();
        this.like_num = in.readString();
        this.share_num = in.readString();
        this.play_num = in.readString();
        // VideoOtherInfo's class loader is passed so the stored class name can be resolved to that
        // class's CREATOR when unmarshalling.
        this.mVideoOtherInfo = in.readParcelable(VideoOtherInfo.class.getClassLoader());
        this.download_video_url = in.readString();
        this.isLike = in.readInt();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when rebuilding the
     * object, so renaming it breaks unparcelling.
     */
    public static final Parcelable.Creator<VideoClipInfo> CREATOR = new Parcelable.Creator<VideoClipInfo>() {
        @Override
        public VideoClipInfo createFromParcel(Parcel source) {
            return new VideoClipInfo(source);
        }

        @Override
        public VideoClipInfo[] newArray(int size) {
            // Gives an array of the requested size whose slots are all null; filling it is left to
            // the Parcel code that asked.
            return new VideoClipInfo[size];
        }
    };
}
