package com.solravo.app.model.order;

/** Answer of a pay request: how it is paid and the data for the pay SDK. */
public class PayResultInfo {
    private String pay_type;
    private String out_trade_no;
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
        private String alipay_order;

        public DataBean() {
        }

        public String getAlipay_order() {
            return alipay_order;
        }

        public void setAlipay_order(String alipay_order) {
            this.alipay_order = alipay_order;
        }
    }
}
