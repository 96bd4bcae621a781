/*
 * Holds one dialog entry for the home screen as plain data: public fields with getters and setters
 * that copy values unchanged. Flags and ordering values such as is_deleted, position, sort and
 * type are ints that read 0 when unset, while times stay as raw text or an untyped Object.
 */
package com.solravo.app.model.home;

public class SystemDialogInfo {
    public String bg_image_url;
    public int company_id;
    public String ctime;
    /**
     * Typed as Object, unlike the String ctime and mtime, so readers must check whether it is null
     * and what its runtime type is before using it as a time.
     */
    public Object end_time;
    public int id;
    public String image_url;
    /**
     * An int rather than a boolean, so any value is accepted; no check here limits it to 0 or 1.
     */
    public int is_deleted;
    public String mtime;
    public int position;
    public int sort;
    public String title;
    public int type;
    public String value;

    public String getBg_image_url() {
        return bg_image_url;
    }

    public void setBg_image_url(String bg_image_url) {
        this.bg_image_url = bg_image_url;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public Object getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Object end_time) {
        this.end_time = end_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
