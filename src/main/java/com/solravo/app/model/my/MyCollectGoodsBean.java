/*
 * Holds one page of a paged list of DataBean items along with current_page and last_page. Each
 * nested DataBean stores one item's ids, title, image, int source, three price strings, a sales
 * count and a nick. The prices are strings, so formatting and arithmetic are left to the caller,
 * while salesNum is a double and source an int.
 */
package com.solravo.app.model.my;

import java.util.List;

/** One page of collected goods. */
public class MyCollectGoodsBean {
    /**
     * current_page and last_page default to 0, and nothing here checks that current_page does not
     * exceed last_page.
     */
    private int current_page;
    private int last_page;
    private List<DataBean> data;

    public MyCollectGoodsBean() {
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

    /** One collected goods item. */
    public static class DataBean {
        /**
         * product_id and num_iid are separate strings, and neither is derived from the other, so a
         * caller that needs both must set both.
         */
        private String product_id;
        private String num_iid;
        private String title;
        private String imageUrl;
        /**
         * An int code whose values aren't interpreted here. It reads 0 until set.
         */
        private int source;
        private String buyAwardPrice;
        private String coupon_price;
        private String discountPrice;
        /**
         * A double, so a whole count needs a cast or rounding before it is shown as an integer.
         * For example, 1500.0 prints as "1500.0" through String.valueOf, but (long) 1500.0 gives
         * 1500.
         */
        private double salesNum;
        private String nick;

        public DataBean() {
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getBuyAwardPrice() {
            return buyAwardPrice;
        }

        public void setBuyAwardPrice(String buyAwardPrice) {
            this.buyAwardPrice = buyAwardPrice;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public double getSalesNum() {
            return salesNum;
        }

        public void setSalesNum(double salesNum) {
            this.salesNum = salesNum;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }
}
