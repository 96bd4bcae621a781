/*
 * Holds one page of a paged list of HotGoodsInfo items together with its paging data:
 * current_page, last_page, per_page, total and the page links. from, to, next_page_url and
 * prev_page_url are typed Object. Whatever value was stored comes back unchanged, so callers must
 * check for null and the actual type before using it.
 */
package com.solravo.app.model.bean;

import java.util.List;

public class ProductHot {

    /**
     * None of the paging ints are checked against each other. For example, current_page can be set
     * above last_page, and total need not match the size of data.
     */
    public int current_page;
    public String first_page_url;
    public Object from;
    public int last_page;
    public String last_page_url;
    public Object next_page_url;
    public String path;
    public int per_page;
    public Object prev_page_url;
    public Object to;
    public int total;
    /**
     * Holds whatever list reference was last given to setData, or null if none was.
     */
    public List<HotGoodsInfo> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<HotGoodsInfo> getData() {
        return data;
    }

    public String getFirst_page_url() {
        return first_page_url;
    }

    public Object getFrom() {
        return from;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getLast_page_url() {
        return last_page_url;
    }

    public Object getNext_page_url() {
        return next_page_url;
    }

    public String getPath() {
        return path;
    }

    public int getPer_page() {
        return per_page;
    }

    public Object getPrev_page_url() {
        return prev_page_url;
    }

    public Object getTo() {
        return to;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    /**
     * Keeps the caller's list reference as is; no copy is made.
     */
    public void setData(List<HotGoodsInfo> data) {
        this.data = data;
    }

    public void setFirst_page_url(String first_page_url) {
        this.first_page_url = first_page_url;
    }

    public void setFrom(Object from) {
        this.from = from;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setLast_page_url(String last_page_url) {
        this.last_page_url = last_page_url;
    }

    public void setNext_page_url(Object next_page_url) {
        this.next_page_url = next_page_url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setPrev_page_url(Object prev_page_url) {
        this.prev_page_url = prev_page_url;
    }

    public void setTo(Object to) {
        this.to = to;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
