/*
 * Plain data holder for one content entry: an id, author name and avatar text, body text, times,
 * type and status ints, a video and its cover, an image list and width and height. Each field has
 * a getter returning it and a setter replacing it without checks. The fields are public too, so
 * direct access and the accessors share the same storage.
 */
package com.solravo.app.model;

import java.util.List;

public class MaterialContent {

    /**
     * A long, so ids beyond the int range are kept whole.
     */
    public long id;
    public String auth;
    public String auth_head;
    public String content;
    /**
     * ctime, mtime and public_time are kept as text and are not parsed here.
     */
    public String ctime;
    public String mtime;
    /**
     * type, is_deleted and status are ints that read 0 until set.
     */
    public int type;
    public int is_deleted;
    public String video;
    public String video_img;
    public int status;
    public String public_time;
    /**
     * setImg stores the given list reference, not a copy, so later changes to that list show
     * through getImg; it stays null until set.
     */
    public List<String> img;
    /**
     * width and height are text, so callers must parse them before using them as sizes.
     */
    public String width;
    public String height;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getAuth_head() {
        return auth_head;
    }

    public void setAuth_head(String auth_head) {
        this.auth_head = auth_head;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPublic_time() {
        return public_time;
    }

    public void setPublic_time(String public_time) {
        this.public_time = public_time;
    }

    public List<String> getImg() {
        return img;
    }

    /**
     * Keeps the caller's list itself, so the caller and this object share one list.
     */
    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
