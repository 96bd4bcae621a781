/*
 * Holds one label record as plain public fields with getter and setter pairs, plus a two-argument
 * constructor that builds an entry from an id and text alone. Nothing here checks or converts
 * values, so ctime and mtime stay strings and the numeric fields stay longs.
 */
package com.solravo.app.model;

public class MaterialLabel {

    public long id;
    public long type;
    public String label;
    public long sort;
    public long status;
    public long is_deleted;
    public String ctime;
    public String mtime;

    public String getCtime() {
        return ctime;
    }

    public long getId() {
        return id;
    }

    public long getIs_deleted() {
        return is_deleted;
    }

    public String getLabel() {
        return label;
    }

    public String getMtime() {
        return mtime;
    }

    public long getSort() {
        return sort;
    }

    public long getStatus() {
        return status;
    }

    public long getType() {
        return type;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_deleted(long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    /**
     * Takes an int although the field is long; the argument widens with no loss, and a caller
     * holding a long must cast it down or write the field directly.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(long type) {
        this.type = type;
    }

    public MaterialLabel(){}
    /**
     * Sets only id and label; type, sort, status and is_deleted stay 0 and both time strings stay
     * null.
     */
    public MaterialLabel(long id, String label){
        this.id=id;
        this.label = label;
    }
}
