/*
 * Stores one cart line and makes it Parcelable, so it can be put in a Bundle or Intent and rebuilt
 * on the other side. writeToParcel writes the eight fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The three-argument
 * constructor builds a line from only a product id, a quantity and notes, leaving the other fields
 * at their defaults.
 */
package com.solravo.app.model.order;

import android.os.Parcel;
import android.os.Parcelable;

/** A goods line in the cart, also sent when ordering. */
public class ShopCarGoods implements Parcelable {
    private String product_id;
    private String product_name;
    private String product_img;
    private String sale_price;
    private int num;
    private String notes;
    private int is_deleted;
    /**
     * Primitive boolean, so it is false until set.
     */
    private boolean select;

    public ShopCarGoods() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: four strings, an int, a string,
     * an int, then a byte. Parcel values carry no names, so moving, adding or dropping a field on
     * only one side shifts every later read and corrupts the object.
     */
    protected ShopCarGoods(Parcel in) {
        product_id = in.readString();
        product_name = in.readString();
        product_img = in.readString();
        sale_price = in.readString();
        num = in.readInt();
        notes = in.readString();
        is_deleted = in.readInt();
        // Any nonzero byte reads as true. Because writeToParcel writes 1 for true and 0 for false,
        // a true value round-trips as 1 and back to true.
        select = in.readByte() != 0;
    }

    /**
     * The platform looks up a public static field named exactly CREATOR to rebuild the object.
     * Renaming or removing it makes unparceling fail at run time.
     */
    public static final Creator<ShopCarGoods> CREATOR = new Creator<ShopCarGoods>() {
        @Override
        public ShopCarGoods createFromParcel(Parcel in) {
            return new ShopCarGoods(in);
        }

        @Override
        public ShopCarGoods[] newArray(int size) {
            return new ShopCarGoods[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must stay in the same order as the Parcel constructor's reads.
        dest.writeString(product_id);
        dest.writeString(product_name);
        dest.writeString(product_img);
        dest.writeString(sale_price);
        dest.writeInt(num);
        dest.writeString(notes);
        dest.writeInt(is_deleted);
        // select is written as one byte, 1 for true and 0 for false, which the Parcel constructor
        // turns back into a boolean.
        dest.writeByte((byte) (select ? 1 : 0));
    }

    /**
     * Builds a minimal line from the id, quantity and notes only. Name, image and price stay null,
     * is_deleted stays 0 and select stays false.
     */
    public ShopCarGoods(String product_id, int num, String notes) {
        this.product_id = product_id;
        this.num = num;
        this.notes = notes;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
