/*
 * One page of circle posts: a data list of DataBean entries, each naming the goods a post links to
 * by product id, price and an int order type.
 */
package com.solravo.app.model.cicle;

import java.util.List;

/** One page of circle posts. */
public class CicleInfo {
    /**
     * data is null until set, so an empty page and a missing list are different cases for callers.
     */
    private List<DataBean> data;

    public CicleInfo() {
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One circle post and the goods it links to. */
    public static class DataBean {
        /**
         * product_id and price are strings, so price is text, not a number.
         */
        private String product_id;
        private String price;
        /**
         * order_type is an int that defaults to 0; this class gives its values no meaning.
         */
        private int order_type;

        public DataBean() {
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }
    }
}
