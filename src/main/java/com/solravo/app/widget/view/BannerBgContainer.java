package com.solravo.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Background behind the home banner: shows the background image of the banner page in view.
 * LoopLayout tells it which page is selected.
 */
public class BannerBgContainer extends FrameLayout {
    private final ImageView bgView;
    private List<Object> bgUrls = new ArrayList<>();
    private Context loadContext;

    public BannerBgContainer(Context context) {
        this(context, null);
    }

    public BannerBgContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadContext = context;
        bgView = new ImageView(context);
        bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(bgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One background per banner page, in page order; shows the first. */
    public void setBgUrls(Context context, List<Object> urls) {
        loadContext = context;
        bgUrls = urls == null ? new ArrayList<>() : urls;
        showBg(0);
    }

    /** Shows the background of page index; nothing when there is none. */
    public void showBg(int index) {
        if (index < 0 || index >= bgUrls.size() || bgUrls.get(index) == null) {
            bgView.setImageDrawable(null);
            return;
        }
        Glide.with(loadContext).load(bgUrls.get(index)).into(bgView);
    }
}
