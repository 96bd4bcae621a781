/*
 * A title bar that inflates a shared layout, binds its views through TitleView_ViewBinding, and
 * sets text, colors, icons and visibility from XML attributes. Tapping the back icon calls
 * ActivityStack to finish the top activity. The right text and the right icon both call the one
 * listener given to setOnRightClick. There is only a two-argument constructor, so the view needs
 * an attribute set.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solravo.app.R;

import com.solravo.app.listener.OnRightClickListener;
import app.util.ActivityStack;

public class TitleView extends LinearLayout {
    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.tv_back_left)
    public TextView backTv;
    @BindView(R.id.tv_center)
    public TextView titleTv;
    @BindView(R.id.tv_right)
    public TextView rightTv;
    @BindView(R.id.iv_right)
    public ImageView rightIv;
    public Context context;
    /**
     * Kept for reference only; the click handlers call the listener captured in setOnRightClick.
     */
    public OnRightClickListener rightClickListener;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_title, null, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must happen before the attribute loop, which writes to the bound fields.
        ButterKnife.bind(this, view);
        addView(view, layoutParams);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleView, 0, 0);
        // getIndexCount covers only attributes that are actually set, so views keep their layout
        // values for anything left out.
        for (int i = 0; i < array.getIndexCount(); i++) {
            int attr = array.getIndex(i);
            // attr is an index into R.styleable.TitleView
            switch (attr) {
                case R.styleable.TitleView_titleView0_center_text:
                    String textCenter = array.getString(attr);
                    titleTv.setText(textCenter);
                    break;
                case R.styleable.TitleView_titleView1_right_text_color:
                    int rightTvColor = array.getColor(attr, 0);
                    rightTv.setTextColor(rightTvColor);
                    break;
                case R.styleable.TitleView_titleView2_right_text:
                    String right_text = array.getString(attr);
                    rightTv.setText(right_text);
                    break;
                case R.styleable.TitleView_titleView3_title_color:
                    int titleColor = array.getColor(attr, 0);
                    titleTv.setTextColor(titleColor);
                    break;
                case R.styleable.TitleView_titleView4_back_icon:
                    int backIcon = array.getResourceId(attr, 0);
                    backIv.setImageResource(backIcon);
                    break;
                case R.styleable.TitleView_titleView6_back_visible:
                    if (array.getBoolean(attr, true)) {
                        backIv.setVisibility(View.VISIBLE);
                    } else {
                        backIv.setVisibility(View.GONE);
                    }
                    break;
                case R.styleable.TitleView_titleView9_right_visible:
                    if (array.getBoolean(attr, true)) {
                        rightTv.setVisibility(View.VISIBLE);
                    } else {
                        rightTv.setVisibility(View.GONE);
                    }
                    break;
                // Setting a right icon also makes it visible; the right-visible attribute affects
                // only the text, not the icon.
                case R.styleable.TitleView_titleView7_right_icon:
                    int rightIcon = array.getResourceId(attr, 0);
                    rightIv.setImageResource(rightIcon);
                    rightIv.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }

        }
        array.recycle();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getInstance().finishTop();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with a very large AT_MOST bound that still fits
        // MeasureSpec's size bits, so the bar measures at its content height even when the parent
        // passes a smaller or exact height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setCenterText(String text) {
        this.titleTv.setText(text);
    }

    /**
     * Each click calls the given listener directly, so it must be non-null.
     */
    public void setOnRightClick(OnRightClickListener listener) {
        this.rightClickListener = listener;
        this.rightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        this.rightIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
    }

    public void setRightTv(String rightTvText) {
        rightTv.setText(rightTvText);
    }

    public void setRightTvVisibility(int visibility) {
        rightTv.setVisibility(visibility);
    }

    /**
     * Fake bold draws a thicker stroke through the text paint rather than switching the typeface.
     */
    public void makeTitleBold() {
        this.titleTv.getPaint().setFakeBoldText(true);
    }
}
