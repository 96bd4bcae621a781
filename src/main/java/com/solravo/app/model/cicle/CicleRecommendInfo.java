/*
 * One page of circle materials with current_page and last_page for paging; each DataBean carries a
 * text and its image urls.
 */
package com.solravo.app.model.cicle;

import java.util.List;

/** One page of circle materials. */
public class CicleRecommendInfo {
    private int current_page;
    /**
     * Both page fields are primitive ints, so a missing value reads as 0, and with both at 0 a
     * check such as current_page < last_page is false.
     */
    private int last_page;
    private List<DataBean> data;

    public CicleRecommendInfo() {
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One material: text and image urls. */
    public static class DataBean {
        private String content;
        /**
         * content_img is a list of image urls that may be null or empty, so guard it before
         * reading index 0.
         */
        private List<String> content_img;

        public DataBean() {
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getContent_img() {
            return content_img;
        }

        public void setContent_img(List<String> content_img) {
            this.content_img = content_img;
        }
    }
}
