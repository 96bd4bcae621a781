/*
 * Groups the values for one share action: an id, a title, a description in des, a share URL, an
 * image URL and a path. All of them are Strings that stay null until set. The accessors only read
 * and write the fields, so any check for missing values belongs to the code that fills or reads
 * this object.
 */
package com.solravo.app.model.bean;

public class UmShareInfo {

    public String id;
    public String title;
    public String des;
    public String shareUrl;
    public String imgUrl;
    public String path;


    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPath() {
        return path;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
