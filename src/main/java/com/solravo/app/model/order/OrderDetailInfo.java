/*
 * Models an order's details: product fields it shares with OrderDetailGoods, the payment split and
 * timestamps, shipping data with WuliuInfo records, a status description, a cancel_button flag and
 * an order_detail list of OrderDetailGoods. It is Parcelable: writeToParcel flattens every field,
 * handing the two typed lists to OrderDetailGoods and WuliuInfo to write their own elements, and
 * the Parcel constructor, reached through CREATOR, reads the same sequence back. Public fields and
 * the getter and setter pairs reach the same state.
 */
package com.solravo.app.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.solravo.app.model.bean.WuliuInfo;

import java.util.List;

public class OrderDetailInfo implements Parcelable{

    /**
     * The fields from product_type through express_company mirror OrderDetailGoods, but this class
     * writes them in a different overall sequence, so the two parcels are not interchangeable.
     */
    public int product_type;
    public long id;
    public int is_rebate;
    public String ctime;
    public String product_name;
    public String sn;
    public String amount_paid;
    public String amount;
    public String shipped_time;
    public String confirm_time;
    public String company_code;
    public String track_no;
    public int status;
    public String consignee;
    public String area_name;
    public String mobile;
    public String address;
    public String note;
    public String product_img;
    public int expressState;
    public String express_company;
    /**
     * A plain string carried as is; this class does not derive it from status.
     */
    public String statueDes;
    public List<WuliuInfo> expressInfo;
    /**
     * A String here, while OrderDetailGoods keeps num as an int, so copying between them needs a
     * conversion.
     */
    public String num;
    /**
     * Travels in the parcel as one byte: 1 for true, 0 for false.
     */
    public boolean cancel_button;
    public String pay_type;
    /**
     * balance_paid and cash_paid, like amount_paid, amount and order_total, are strings; nothing
     * here adds them up or checks that the parts match a total.
     */
    public String balance_paid;
    public String cash_paid;
    public int order_type;
    /**
     * Each element is written by OrderDetailGoods.writeToParcel and read back by its CREATOR, so
     * that class must stay Parcelable and keep its own write and read in step.
     */
    public List<OrderDetailGoods> order_detail;
    public String paid_time;//支付时间
    public String yo_money_paid;//专享金支付
    public String order_total;//订单总费用
    public String deduction_account_paid;//活期账户
    /**
     * Written before deduction_account_paid, the reverse of their declaration order.
     */
    public List<String> acode;
    public List<String> getAcode() {
        return acode;
    }

    public void setAcode(List<String> acode) {
        this.acode = acode;
    }
    public String getDeduction_account_paid() {
        return deduction_account_paid;
    }

    public void setDeduction_account_paid(String deduction_account_paid) {
        this.deduction_account_paid = deduction_account_paid;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getYo_money_paid() {
        return yo_money_paid;
    }

    public void setYo_money_paid(String yo_money_paid) {
        this.yo_money_paid = yo_money_paid;
    }

    public String getPaid_time() {
        return paid_time;
    }

    public void setPaid_time(String paid_time) {
        this.paid_time = paid_time;
    }

    public List<OrderDetailGoods> getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(List<OrderDetailGoods> order_detail) {
        this.order_detail = order_detail;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getBalance_paid() {
        return balance_paid;
    }

    public void setBalance_paid(String balance_paid) {
        this.balance_paid = balance_paid;
    }

    public String getCash_paid() {
        return cash_paid;
    }

    public void setCash_paid(String cash_paid) {
        this.cash_paid = cash_paid;
    }




    public boolean isCancel_button() {
        return cancel_button;
    }

    public void setCancel_button(boolean cancel_button) {
        this.cancel_button = cancel_button;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStatueDes() {
        return statueDes;
    }

    public void setStatueDes(String statueDes) {
        this.statueDes = statueDes;
    }
    public List<WuliuInfo> getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(List<WuliuInfo> expressInfo) {
        this.expressInfo = expressInfo;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIs_rebate() {
        return is_rebate;
    }

    public void setIs_rebate(int is_rebate) {
        this.is_rebate = is_rebate;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAmount_paid() {
        return amount_paid;
    }

    public void setAmount_paid(String amount_paid) {
        this.amount_paid = amount_paid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShipped_time() {
        return shipped_time;
    }

    public void setShipped_time(String shipped_time) {
        this.shipped_time = shipped_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getTrack_no() {
        return track_no;
    }

    public void setTrack_no(String track_no) {
        this.track_no = track_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public int getExpressState() {
        return expressState;
    }

    public void setExpressState(int expressState) {
        this.expressState = expressState;
    }

    public String getExpress_company() {
        return express_company;
    }

    public void setExpress_company(String express_company) {
        this.express_company = express_company;
    }


    public OrderDetailInfo() {
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor or other special object, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order: product_type, id and is_rebate first, then mostly strings with ints for
        // status, expressState and order_type, the cancel_button byte, two typed lists and a
        // string list, and deduction_account_paid last. The Parcel constructor mirrors each slot;
        // a new field must go in at the same position on both sides, or every value after it is
        // read from the wrong bytes.
        dest.writeInt(this.product_type);
        dest.writeLong(this.id);
        dest.writeInt(this.is_rebate);
        dest.writeString(this.ctime);
        dest.writeString(this.product_name);
        dest.writeString(this.sn);
        dest.writeString(this.amount_paid);
        dest.writeString(this.amount);
        dest.writeString(this.shipped_time);
        dest.writeString(this.confirm_time);
        dest.writeString(this.company_code);
        dest.writeString(this.track_no);
        dest.writeInt(this.status);
        dest.writeString(this.consignee);
        dest.writeString(this.area_name);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeString(this.note);
        dest.writeString(this.product_img);
        dest.writeInt(this.expressState);
        dest.writeString(this.express_company);
        dest.writeString(this.statueDes);
        // A null list is written as a marker that reads back as null; otherwise each WuliuInfo
        // element writes itself, so WuliuInfo must be Parcelable.
        dest.writeTypedList(this.expressInfo);
        dest.writeString(this.num);
        // Encodes the flag as 1 or 0 in a single byte; the reader must use readByte at this same
        // slot.
        dest.writeByte(this.cancel_button ? (byte) 1 : (byte) 0);
        dest.writeString(this.pay_type);
        dest.writeString(this.balance_paid);
        dest.writeString(this.cash_paid);
        dest.writeInt(this.order_type);
        // Nests a full OrderDetailGoods parcel for each element, and each of those carries its own
        // WuliuInfo list, so one write can walk two levels of lists.
        dest.writeTypedList(this.order_detail);
        dest.writeString(this.paid_time);
        dest.writeString(this.yo_money_paid);
        dest.writeString(this.order_total);
        dest.writeStringList(this.acode);
        dest.writeString(this.deduction_account_paid);
    }

    /**
     * Reads every slot in the order writeToParcel wrote it, and each read call must match the type
     * of its write call, such as readLong for id and readByte for cancel_button.
     */
    public OrderDetailInfo(Parcel in) {
        this.product_type = in.readInt();
        this.id = in.readLong();
        this.is_rebate = in.readInt();
        this.ctime = in.readString();
        this.product_name = in.readString();
        this.sn = in.readString();
        this.amount_paid = in.readString();
        this.amount = in.readString();
        this.shipped_time = in.readString();
        this.confirm_time = in.readString();
        this.company_code = in.readString();
        this.track_no = in.readString();
        this.status = in.readInt();
        this.consignee = in.readString();
        this.area_name = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.note = in.readString();
        this.product_img = in.readString();
        this.expressState = in.readInt();
        this.express_company = in.readString();
        this.statueDes = in.readString();
        this.expressInfo = in.createTypedArrayList(WuliuInfo.CREATOR);
        this.num = in.readString();
        // Any non-zero byte counts as true: a written 1 comes back true, and a 0 comes back false.
        this.cancel_button = in.readByte() != 0;
        this.pay_type = in.readString();
        this.balance_paid = in.readString();
        this.cash_paid = in.readString();
        this.order_type = in.readInt();
        // Builds a new list through OrderDetailGoods.CREATOR, which runs the OrderDetailGoods
        // Parcel constructor once per element; a list written as null comes back as null.
        this.order_detail = in.createTypedArrayList(OrderDetailGoods.CREATOR);
        this.paid_time = in.readString();
        this.yo_money_paid = in.readString();
        this.order_total = in.readString();
        // Returns a new list of strings, or null if null was written.
        this.acode = in.createStringArrayList();
        this.deduction_account_paid = in.readString();
    }

    /**
     * Android uses this to recreate an OrderDetailInfo from a Parcel; newArray returns an array of
     * the given length filled with nulls.
     */
    public static final Parcelable.Creator<OrderDetailInfo> CREATOR = new Parcelable.Creator<OrderDetailInfo>() {
        @Override
        public OrderDetailInfo createFromParcel(Parcel source) {
            return new OrderDetailInfo(source);
        }

        @Override
        public OrderDetailInfo[] newArray(int size) {
            return new OrderDetailInfo[size];
        }
    };
}
