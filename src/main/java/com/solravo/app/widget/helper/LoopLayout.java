/*
 * A banner that imitates an endless carousel. With more than one banner the adapter reports ROUNDS
 * copies of the list, and each page position maps back to a banner by modulo. Setters only store
 * settings; initView, which setLoopData calls if needed, builds the ViewPager and the dot row from
 * them, so a style or indicator position changed afterwards takes effect only on the next
 * initView. startLoop posts a main-thread runnable that turns one page every loopMs and posts
 * itself again; stopLoop and detaching remove it, and reattaching restarts it if looping is on.
 * Each page change recolours the dots and tells the optional BannerBgContainer which banner is
 * showing.
 */
package com.solravo.app.widget.helper;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.widget.view.BannerBgContainer;

import java.util.ArrayList;

import app.core.listener.OnBannerItemClickListener;
import app.ui.banner.IndicatorLocation;
import app.ui.banner.LoopStyle;
import app.ui.banner.OnLoadImageViewListener;

/**
 * Looping image banner of the home page: a ViewPager that wraps around, turns the page every
 * loop_ms while attached, and shows one dot per banner. Settings are read by initView.
 */
public class LoopLayout extends FrameLayout {
    /**
     * The size of the virtual list: with 4 banners the adapter reports 800 pages.
     */
    private static final int ROUNDS = 200;

    /**
     * The delay between turns, in ms. It is read on every repost, so a change applies from the
     * next turn.
     */
    private int loopMs = 3000;
    private int loopDuration = 500;
    private boolean scaleAnimation;
    private LoopStyle loopStyle = LoopStyle.Default;
    private IndicatorLocation indicatorLocation = IndicatorLocation.Center;
    private ViewPager pager;
    private LinearLayout indicator;
    private ArrayList<BannerAndIconInfo> datas = new ArrayList<>();
    private OnLoadImageViewListener loadImageViewListener;
    private OnBannerItemClickListener bannerItemClickListener;
    private BannerBgContainer bannerBgContainer;
    private boolean looping;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stops posting itself when there is no pager or fewer than two banners, and then stays
     * stopped until startLoop is called.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (pager != null && datas.size() > 1) {
                // Moves the virtual position on by one; realIndex turns, for example, 403 with 4
                // banners into banner 3.
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                handler.postDelayed(this, loopMs);
            }
        }
    };

    public LoopLayout(Context context) {
        this(context, null);
    }

    public LoopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoop_ms(int loopMs) {
        this.loopMs = loopMs;
    }

    public void setLoop_duration(int loopDuration) {
        this.loopDuration = loopDuration;
    }

    public void setScaleAnimation(boolean scaleAnimation) {
        this.scaleAnimation = scaleAnimation;
    }

    public void setLoop_style(LoopStyle loopStyle) {
        this.loopStyle = loopStyle;
    }

    public void setIndicatorLocation(IndicatorLocation indicatorLocation) {
        this.indicatorLocation = indicatorLocation;
    }

    public void setOnLoadImageViewListener(OnLoadImageViewListener listener) {
        this.loadImageViewListener = listener;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.bannerItemClickListener = listener;
    }

    public void setBannerBgContainer(BannerBgContainer container) {
        this.bannerBgContainer = container;
    }

    /** Builds the pager and the dot row from the settings made so far. */
    public void initView(Context context) {
        // Discards any earlier pager and dot row, so initView can be called again.
        removeAllViews();
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (loopStyle == LoopStyle.Zoom) {
            // Pages beside the current one are drawn smaller.
            pager.setPageTransformer(false, (page, position) -> {
                // The page in the middle (position 0) keeps full height, a neighbour at ±1 drops
                // to 0.85, and pages further away stay at 0.85; only the vertical scale changes.
                float scale = Math.max(0.85f, 1 - Math.abs(position) * 0.15f);
                page.setScaleY(scale);
            });
        }
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        // Any location other than Left or Right centres the dots.
        int gravity = indicatorLocation == IndicatorLocation.Left ? Gravity.START
                : indicatorLocation == IndicatorLocation.Right ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.BOTTOM);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        pager.setAdapter(new LoopAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager reports a virtual position, which is folded to a banner index first.
                select(realIndex(position));
            }
        });
    }

    /** The banners to show; null shows none. */
    public void setLoopData(ArrayList<BannerAndIconInfo> datas) {
        // Stores the list that was passed in, or an empty one for null.
        this.datas = datas == null ? new ArrayList<>() : datas;
        // Builds the views the first time, if no initView call has been made.
        if (pager == null) initView(getContext());
        // Because getItemPosition returns POSITION_NONE, this drops and recreates every live page.
        pager.getAdapter().notifyDataSetChanged();
        indicator.removeAllViews();
        // Dots are added only when there are at least two banners; a single banner shows none.
        for (int i = 0; i < this.datas.size() && this.datas.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotParams.leftMargin = dp(3);
            dotParams.rightMargin = dp(3);
            indicator.addView(dot, dotParams);
        }
        // Start in the middle so the user can swipe both ways.
        pager.setCurrentItem(this.datas.size() > 1 ? this.datas.size() * ROUNDS / 2 : 0, false);
        // The pager starts at size * 100, which is a multiple of size: with 4 banners it starts at
        // 400, and 400 % 4 = 0. Banner 0 is shown, and select(0) marks it even if the jump fires
        // no onPageSelected.
        select(0);
    }

    /** Turns the page every loop_ms while the view is attached. */
    public void startLoop() {
        looping = true;
        // Removing first leaves a single pending runnable, so repeated startLoop calls do not
        // speed up the turns.
        handler.removeCallbacks(nextPage);
        // With fewer than two banners the flag is still set, but nothing is posted.
        if (datas.size() > 1) handler.postDelayed(nextPage, loopMs);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes turning after a reattach if startLoop was called and stopLoop was not.
        if (looping) startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps looping as it is, so onAttachedToWindow can resume the loop.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private int realIndex(int position) {
        // Returns 0 for an empty list, which avoids a division by zero.
        return datas.isEmpty() ? 0 : position % datas.size();
    }

    private void select(int index) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // The current dot is white and the rest take the dimmer colour; dots are matched by
            // banner index.
            indicator.getChildAt(i).setBackgroundColor(i == index ? Color.WHITE : 0x80FFFFFF);
        }
        // Receives the banner index, not the virtual position.
        if (bannerBgContainer != null) bannerBgContainer.showBg(index);
    }

    private int dp(int value) {
        // Adds 0.5 to round to the nearest pixel: 6 dp at density 2.75 is 16.5, which becomes 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With zero or one banner there is no wrapping: the pager has 0 or 1 page.
            return datas.size() > 1 ? datas.size() * ROUNDS : datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Tells the pager that every page is stale, so notifyDataSetChanged rebuilds them all.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The banner index is taken once here and used by the click handler below.
            int index = realIndex(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // With no load listener the page stays an empty ImageView.
            if (loadImageViewListener != null) {
                loadImageViewListener.onLoadImageView(imageView, datas.get(index).getImage_url());
            }
            imageView.setOnClickListener(v -> {
                // Passes the banner index, not the virtual position, together with the whole list.
                if (bannerItemClickListener != null) bannerItemClickListener.onBannerItemClick(index, datas);
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Each page is its own ImageView, so removing it from the container is all the cleanup
            // needed.
            container.removeView((View) object);
        }
    }
}
