/*
 * Holds one display entry with image and icon URLs, title, type and value fields, ordering numbers
 * and timing fields. It implements MultiItemEntity so that a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library can call getItemType and pick a layout for each entry.
 * Every field is public and stored as given; no method derives or checks a value.
 */
package com.solravo.app.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BannerAndIconInfo implements MultiItemEntity {

    /**
     * The layout key returned by getItemType. It defaults to 0, so every entry never given
     * setItemType lands on whatever layout the adapter maps to 0.
     */
    public int itemType;
    public long id;
    public String ctime;
    public String mtime;
    public int is_deleted;
    /**
     * image_url and imageUrl are two separate fields; setting one does not fill the other, and
     * toString prints only image_url.
     */
    public String image_url;
    public String icon_url;
    public String bg_image_url;
    public String title;
    public int type;
    public String value;
    public String value_id;
    public int position;
    public long sort;
    /**
     * end_time is kept as a raw string; nothing here parses it or compares it with the current
     * time.
     */
    public String end_time;
    public String imageUrl;

    public String company_id;
    public int show_type;
    public int show_time;
    public long feature_id;
    public String from_type;
    public int is_number;
    public String bgcolor;
    /**
     * Typed Object, so any payload fits and readers must check its type before casting.
     */
    public Object urlData;
    /**
     * Reached through two accessor pairs, getChosen/setChosen and getmChosen/setmChosen, which
     * read and write this same field.
     */
    public Chosen mChosen;

    public String getBg_image_url() {
        return bg_image_url;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public Chosen getChosen() {
        return mChosen;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCtime() {
        return ctime;
    }

    public String getEnd_time() {
        return end_time;
    }

    public long getFeature_id() {
        return feature_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public int getIs_number() {
        return is_number;
    }

    /**
     * Required by MultiItemEntity; returns the stored itemType unchanged.
     */
    @Override
    public int getItemType() {
        return this.itemType;
    }

    public String getMtime() {
        return mtime;
    }

    public int getPosition() {
        return position;
    }

    public int getShow_time() {
        return show_time;
    }

    public int getShow_type() {
        return show_type;
    }

    public long getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Object getUrlData() {
        return urlData;
    }

    public String getValue() {
        return value;
    }

    public String getValue_id() {
        return value_id;
    }

    /**
     * Returns the same field as getChosen.
     */
    public Chosen getmChosen() {
        return mChosen;
    }


    public void setBg_image_url(String bg_image_url) {
        this.bg_image_url = bg_image_url;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setChosen(Chosen mChosen) {
        this.mChosen = mChosen;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFeature_id(long feature_id) {
        this.feature_id = feature_id;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setIs_number(int is_number) {
        this.is_number = is_number;
    }

    /**
     * Must run before the entry reaches a multi-type adapter if the entry should use a layout
     * other than the one mapped to 0.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrlData(Object urlData) {
        this.urlData = urlData;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue_id(String value_id) {
        this.value_id = value_id;
    }

    public void setmChosen(Chosen mChosen) {
        this.mChosen = mChosen;
    }

    @Override
    public String toString() {
        // Labels the output BannerInfo and prints only id through end_time, leaving out value_id,
        // itemType, imageUrl, company_id and every later field. icon_url, bg_image_url (printed as
        // bg_url) and end_time appear without quotes.
        return "BannerInfo{" +
                "id=" + id +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", is_deleted=" + is_deleted +
                ", image_url='" + image_url + '\'' +
                ", icon_url=" + icon_url +
                ", bg_url=" + bg_image_url +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", value='" + value + '\'' +
                ", position=" + position +
                ", sort=" + sort +
                ", end_time=" + end_time +
                '}';
    }
}
