/*
 * Holds a video's comment count and its goods list, and is Parcelable so that the object and every
 * ProductBean inside it can travel in a Bundle or Intent. writeToParcel writes the count string,
 * then the list through writeTypedList. The Parcel constructor, reached through CREATOR, reads
 * them back in the same order, using ProductBean.CREATOR for each item. ProductBean parcels itself
 * the same way, with an id string followed by an int type.
 */
package com.solravo.app.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Video details: comment count and the goods shown with the video. */
public class VideoOtherInfo implements Parcelable {
    /**
     * comment_num is a string, so counting or comparing needs parsing first.
     */
    private String comment_num;
    private List<ProductBean> product;

    public VideoOtherInfo() {
    }

    /**
     * Reads in the order writeToParcel writes: the string first, then the typed list.
     */
    protected VideoOtherInfo(Parcel in) {
        comment_num = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // product stays null after a round trip instead of becoming empty. Each item is rebuilt by
        // ProductBean.CREATOR.
        product = in.createTypedArrayList(ProductBean.CREATOR);
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment_num);
        // writeTypedList writes the list size, then each item's own writeToParcel output, which is
        // what createTypedArrayList expects on the reading side. A different list write here would
        // break the read.
        dest.writeTypedList(product);
    }

    /**
     * The platform finds this public static CREATOR by name to rebuild the object, so it must keep
     * that name.
     */
    public static final Creator<VideoOtherInfo> CREATOR = new Creator<VideoOtherInfo>() {
        @Override
        public VideoOtherInfo createFromParcel(Parcel source) {
            return new VideoOtherInfo(source);
        }

        @Override
        public VideoOtherInfo[] newArray(int size) {
            return new VideoOtherInfo[size];
        }
    };

    /** One goods item of a video. */
    public static class ProductBean implements Parcelable {
        private String id;
        /**
         * type is a primitive int whose values are not defined here; an unset type reads 0.
         */
        private int type;

        public ProductBean() {
        }

        /**
         * Reads id and then type, the same order that writeToParcel below writes them.
         */
        protected ProductBean(Parcel in) {
            id = in.readString();
            type = in.readInt();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must match the Parcel constructor's order; swapping the two writes would make each
            // read take a value of the wrong type.
            dest.writeString(id);
            dest.writeInt(type);
        }

        /**
         * The outer class's createTypedArrayList uses this to rebuild each item, so it must keep
         * this name and stay public static final.
         */
        public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
            @Override
            public ProductBean createFromParcel(Parcel source) {
                return new ProductBean(source);
            }

            @Override
            public ProductBean[] newArray(int size) {
                return new ProductBean[size];
            }
        };
    }
}
