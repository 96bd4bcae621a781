/*
 * Carries one navigation entry as public fields, each with a getter and setter that only read and
 * write it with no checks. Setting a field directly or through its setter has the same result.
 * toString prints all thirteen fields in declaration order and puts the string ones in single
 * quotes.
 */
package com.solravo.app.model.bean;

public class NavInfo {

    /**
     * id and parent_id are longs, but category_id is a String, so comparing a category id with
     * either of them needs a conversion first. Nothing in this class links parent_id to another
     * entry.
     */
    public long id;
    public String ctime;
    public String mtime;
    /**
     * is_deleted is a plain int with no meaning fixed in this class. Like every int field here, it
     * reads 0 when never set.
     */
    public int is_deleted;
    public int sort;
    public String name;
    public String icon;
    public int level;
    public int type;
    public String category_id;
    public long parent_id;
    public int position;
    public int position_type;

    public String getCategory_id() {
        return category_id;
    }

    public String getCtime() {
        return ctime;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public int getLevel() {
        return level;
    }

    public String getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public long getParent_id() {
        return parent_id;
    }

    public int getPosition() {
        return position;
    }

    public int getPosition_type() {
        return position_type;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPosition_type(int position_type) {
        this.position_type = position_type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // A null string field prints as the word null inside the quotes. For example, a null name
        // gives name='null', which looks the same as a name that is literally "null".
        return "NavInfo{" +
                "id=" + id +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", is_deleted=" + is_deleted +
                ", sort=" + sort +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", level=" + level +
                ", type=" + type +
                ", category_id='" + category_id + '\'' +
                ", parent_id=" + parent_id +
                ", position=" + position +
                ", position_type=" + position_type +
                '}';
    }
}
