/*
 * Holds the answer to a pay request: a pay type string, a trade number and a nested DataBean with
 * the fields handed to the payment SDK. Each value is set and read through plain accessors with no
 * checks, so which fields are filled depends entirely on the answer received. The JSON key
 * "package" is mapped to a renamed field for both Gson and fastjson.
 */
package com.solravo.app.model.order;

/** Answer of a pay request: how it is paid and the data for the pay SDK. */
public class PayResultInfo {
    private String pay_type;
    private String out_trade_no;
    /**
     * Null until set, so reading its fields needs a null check first.
     */
    private DataBean data;

    public PayResultInfo() {
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** Data for the pay SDK. */
    public static class DataBean {
        /**
         * alipay_order stands alone, while appid, partnerid, prepayid, noncestr, timestamp, sign
         * and packageValue form a second group. Nothing here fills or checks either group, so a
         * caller reading one group must expect the other to be null.
         */
        private String alipay_order;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is kept as text and passed on as received, with no range or format check.
         */
        private String timestamp;
        private String sign;
        /**
         * package is a reserved word in Java and cannot name a field, so the field is called
         * packageValue and both annotations map the JSON key "package" to it. Removing either the
         * Gson or the fastjson annotation makes that library leave the field null.
         */
        @com.google.gson.annotations.SerializedName("package")
        @com.alibaba.fastjson.annotation.JSONField(name = "package")
        private String packageValue;

        public DataBean() {
        }

        public String getAlipay_order() {
            return alipay_order;
        }

        public void setAlipay_order(String alipay_order) {
            this.alipay_order = alipay_order;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }
    }
}
