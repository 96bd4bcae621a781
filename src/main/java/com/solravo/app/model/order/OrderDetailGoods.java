/*
 * Models one item of an order's details: product, quantity, payment split, timestamps, shipping
 * and tracking data, consignee address and a list of WuliuInfo records, stored as public fields
 * with getters and setters. As a Parcelable it is written into a Parcel by writeToParcel and
 * rebuilt by the Parcel constructor through CREATOR; OrderDetailInfo relies on this to carry a
 * list of these objects inside its own parcel. The write and read sequences form a wire format of
 * their own: both walk the fields in one agreed order that differs from the declaration order, and
 * they must be edited together.
 */
package com.solravo.app.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.solravo.app.model.bean.WuliuInfo;

import java.util.List;

public class OrderDetailGoods implements Parcelable{

    /**
     * Money amounts such as balance_paid, cash_paid, amount_paid, amount and
     * deduction_account_paid are kept as strings, so nothing here sums them, and any arithmetic
     * needs parsing first.
     */
    public String balance_paid;
    public String cash_paid;
    public String pay_type;
    public int num;
    public int product_type;
    /**
     * The only long field; it must be written with writeLong and read with readLong, since mixing
     * int and long calls would shift every value after it.
     */
    public long id;
    public int is_rebate;
    /**
     * Times such as ctime, shipped_time and confirm_time are plain strings; nothing in this class
     * parses or compares them.
     */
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
    public String product_id;
    public String new_product_id;
    /**
     * acode and expressInfo may be null; writeStringList and writeTypedList record a null list,
     * and the reading side restores it as null rather than as an empty list.
     */
    public List<String> acode;
    public String deduction_account_paid;
    /**
     * Declared last but written and read in the middle of the parcel, right after express_company;
     * the declaration order has no bearing on the wire order.
     */
    public List<WuliuInfo> expressInfo;

    public List<String> getAcode() {
        return acode;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmount_paid() {
        return amount_paid;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getBalance_paid() {
        return balance_paid;
    }

    public String getCash_paid() {
        return cash_paid;
    }

    public String getCompany_code() {
        return company_code;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDeduction_account_paid() {
        return deduction_account_paid;
    }

    public List<WuliuInfo> getExpressInfo() {
        return expressInfo;
    }

    public int getExpressState() {
        return expressState;
    }

    public String getExpress_company() {
        return express_company;
    }

    public long getId() {
        return id;
    }

    public int getIs_rebate() {
        return is_rebate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNew_product_id() {
        return new_product_id;
    }

    public String getNote() {
        return note;
    }

    public int getNum() {
        return num;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_img() {
        return product_img;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getProduct_type() {
        return product_type;
    }

    public Object getShipped_time() {
        return shipped_time;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public String getTrack_no() {
        return track_no;
    }

    public void setAcode(List<String> acode) {
        this.acode = acode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmount_paid(String amount_paid) {
        this.amount_paid = amount_paid;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setBalance_paid(String balance_paid) {
        this.balance_paid = balance_paid;
    }

    public void setCash_paid(String cash_paid) {
        this.cash_paid = cash_paid;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDeduction_account_paid(String deduction_account_paid) {
        this.deduction_account_paid = deduction_account_paid;
    }

    public void setExpressInfo(List<WuliuInfo> expressInfo) {
        this.expressInfo = expressInfo;
    }

    public void setExpressState(int expressState) {
        this.expressState = expressState;
    }

    public void setExpress_company(String express_company) {
        this.express_company = express_company;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_rebate(int is_rebate) {
        this.is_rebate = is_rebate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNew_product_id(String new_product_id) {
        this.new_product_id = new_product_id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public void setShipped_time(String shipped_time) {
        this.shipped_time = shipped_time;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTrack_no(String track_no) {
        this.track_no = track_no;
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors, which holds because every field is
        // a primitive, a string or a list of strings or parcelables.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence: three strings, the ints num and product_type, the long id, the int is_rebate,
        // then strings with the ints status and expressState placed among them, the expressInfo
        // list, two strings, acode and finally deduction_account_paid. Each entry must match the
        // same slot in the Parcel constructor; moving track_no after status here alone would feed
        // the int for status into the string read for track_no and misalign every field after it.
        dest.writeString(this.balance_paid);
        dest.writeString(this.cash_paid);
        dest.writeString(this.pay_type);
        dest.writeInt(this.num);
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
        // Writes each WuliuInfo by calling its own writeToParcel, so WuliuInfo must be Parcelable
        // and its format becomes part of this one.
        dest.writeTypedList(this.expressInfo);
        dest.writeString(this.product_id);
        dest.writeString(this.new_product_id);
        dest.writeStringList(this.acode);
        dest.writeString(this.deduction_account_paid);
    }

    /**
     * All fields start as null or 0 until assigned.
     */
    public OrderDetailGoods() {
    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them, with the matching call for
     * each type: readInt for the five int fields, readLong for id, readString for the strings,
     * plus the two list readers.
     */
    public OrderDetailGoods(Parcel in) {
        this.balance_paid = in.readString();
        this.cash_paid = in.readString();
        this.pay_type = in.readString();
        this.num = in.readInt();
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
        // Rebuilds the list through WuliuInfo.CREATOR as a new ArrayList, so the result is a
        // different list object from the one that was written.
        this.expressInfo = in.createTypedArrayList(WuliuInfo.CREATOR);
        this.product_id = in.readString();
        this.new_product_id = in.readString();
        // Returns a new ArrayList of the strings, or null when writeStringList was given null.
        this.acode = in.createStringArrayList();
        this.deduction_account_paid = in.readString();
    }

    /**
     * Android uses this to rebuild objects, including each element when OrderDetailInfo reads its
     * order_detail list; newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<OrderDetailGoods> CREATOR = new Parcelable.Creator<OrderDetailGoods>() {
        @Override
        public OrderDetailGoods createFromParcel(Parcel source) {
            return new OrderDetailGoods(source);
        }

        @Override
        public OrderDetailGoods[] newArray(int size) {
            return new OrderDetailGoods[size];
        }
    };
}
