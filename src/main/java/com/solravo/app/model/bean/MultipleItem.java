/*
 * Holds the data for one row of a list that mixes several row layouts, and reports the row kind
 * through getItemType to a multi-type adapter from the BaseRecyclerViewAdapterHelper library. Each
 * constructor sets itemType plus only the fields its own row kind uses, and every other field
 * stays null. Code that renders a row should read only the fields that match that row's type.
 */
package com.solravo.app.model.bean;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity {
    // 轮播图
    public static final int BANNER = 1;
    // 分类tab
    public static final int TAB = 2;
    // 会员中心
    public static final int VIP = 3;
    // 小时推文字
    public static final int TEXT = 4;
    // 秒杀
    public static final int LIMITED_TIME = 5;
    // 今日爆款图
    public static final int ACTIVITY = 6;
    //每日推荐
    public static final int RECOMMEND = 7;
    /**
     * No constructor checks this against the constants above, so any int passed in is kept as
     * given.
     */
    public int itemType;
    public Drawable mBannerUrl;
    public Drawable mTimeDrawable;
    public String text;

    public Drawable mBannerbgUrl;

    public String getText() {
        return text;
    }

    public Drawable getXplosionDrawable() {
        return mXplosionDrawable;
    }

    public String mTabContent;
    public Drawable mTabDrawable;

    public Drawable getTimeDrawable() {
        return mTimeDrawable;
    }

    public Drawable mVip;
    public Drawable mActivity1;
    public Drawable mActivity2;


    // the background drawable is taken from bgUrl
    public MultipleItem(int itemType,Drawable url,Drawable bgUrl) {

        this.itemType = itemType;
        this.mBannerUrl = url;
        this.mBannerbgUrl = bgUrl;
    }

    /**
     * A bare null as the second argument won't compile, because it matches both this constructor
     * and the three-argument Drawable one above. Cast it to String or Drawable.
     */
    public MultipleItem(int itemType,String tabContent, Drawable Drawable) {

        this.itemType = itemType;
        this.mTabContent = tabContent;
        this.mTabDrawable = Drawable;
    }

    /**
     * The same overload rule applies here: a literal null after itemType matches both this
     * constructor and the String one below.
     */
    public MultipleItem(int itemType, Drawable mVip) {
        this.itemType = itemType;
        this.mVip = mVip;
    }
    public MultipleItem(int itemType, String mLimitedTime, Drawable mTimeDrawable,String mExplosion,Drawable mXplosionDrawable) {

        this.itemType = itemType;
        this.mLimitedTime = mLimitedTime;
        this.mTimeDrawable = mTimeDrawable;
        this.mExplosion = mExplosion;
        this.mXplosionDrawable = mXplosionDrawable;
    }
    public MultipleItem(int itemType,String text){

        this.itemType = itemType;
        this.text = text;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
    public String mLimitedTime;
    public String mExplosion;
    public Drawable mXplosionDrawable;
}
