/*
 * Builds a reusable row from the view_item layout: an optional left icon, a title, two description
 * lines, right text and a right icon, and a divider below. The constructor inflates the layout,
 * lets ButterKnife fill the public view fields from it, and adds it to this row. It then walks the
 * XML attributes that were set and applies each one to a child view. After that, callers change
 * the row through the setters, and most of them make the target view visible before changing it.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravo.app.R;

import app.util.ResourceUtils;

// 定义项item公用控件
public class ItemView extends LinearLayout {

    /**
     * Kept from the constructor and used for inflating the layout and reading the styled
     * attributes.
     */
    public Context context;
    @BindView(R.id.leftIv)
    public ImageView leftIv;
    @BindView(R.id.titleTv)
    public TextView titleTv;
    @BindView(R.id.desTv1)
    public TextView desTv1;
    @BindView(R.id.desTv2)
    public TextView desTv2;
    @BindView(R.id.outLin)
    public LinearLayout outLin;
    @BindView(R.id.rightTv)
    public TextView rightTv;
    @BindView(R.id.desRightTv)
    public TextView desRightTv;
    @BindView(R.id.rightIv)
    public ImageView rightIv;
    /**
     * Bound to the view_divide view; the divider visibility attribute and setBottomLineVisibility
     * control it.
     */
    @BindView(R.id.view_divide)
    public View bottomLine;
    @BindView(R.id.inLin)
    public LinearLayout inLin;

    /**
     * The white background is set before the attributes are read, so no attribute here overrides
     * it; callers can still change it afterwards.
     */
    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundResource(R.color.color_white);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Inflated without a parent, so the root's layout params from XML are dropped and the
        // params created below decide its size.
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_item, null, false);
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Binding must happen before the attribute loop, because every case in it writes to these
        // fields.
        ButterKnife.bind(this, view);
        this.addView(view, params2);
        // Registering a listener, even an empty one, marks this row clickable, so touches on it
        // are consumed by the row itself.
        this.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });
        // Same view as the bound outLin field; the type attribute pads it.
        LinearLayout linearLayout = view.findViewById(R.id.outLin);
        int index;
        int type;
        TypedArray array = this.context.obtainStyledAttributes(attrs, R.styleable.ItemView, 0, 0);
        // getIndexCount and getIndex visit only attributes that have a value, so unset ones leave
        // the layout defaults alone. Some attributes touch the same view, such as the left icon
        // and its visibility, and whichever the loop reaches last decides the result.
        for (index = 0; index < array.getIndexCount(); ++index) {
            type = array.getIndex(index);
            switch (type) {
                // Setting a text attribute also forces its view visible.
                case R.styleable.ItemView_itemView17_title_text: {
                    titleTv.setText(array.getString(type));
                    titleTv.setVisibility(View.VISIBLE);
                    break;
                }
                case R.styleable.ItemView_itemView04_des2_text: {
                    desTv2.setText(array.getString(type));
                    desTv2.setVisibility(View.VISIBLE);
                    break;
                }
                case R.styleable.ItemView_itemView02_des1_text: {
                    desTv1.setText(array.getString(type));
                    desTv1.setVisibility(View.VISIBLE);
                    break;
                }
                case R.styleable.ItemView_itemView13_right_text: {
                    rightTv.setText(array.getString(type));
                    rightTv.setVisibility(View.VISIBLE);
                    break;
                }
                case R.styleable.ItemView_itemView09_right_text_color: {
                    rightTv.setTextColor(array.getColor(type, 0));
                    break;
                }
                case R.styleable.ItemView_itemView14_title_color: {
                    titleTv.setTextColor(array.getColor(type, 0));
                    break;
                }
                case R.styleable.ItemView_itemView10_right_icon: {
                    rightIv.setVisibility(View.VISIBLE);
                    rightIv.setImageResource(array.getResourceId(type, 0));
                    break;
                }
                case R.styleable.ItemView_itemView07_left_icon: {
                    leftIv.setVisibility(View.VISIBLE);
                    leftIv.setImageResource(array.getResourceId(type, 0));
                    break;
                }
                // Maps the integer onto the left icon: equal to the visible resource gives
                // VISIBLE, equal to inVisible gives INVISIBLE, and any other value gives GONE.
                case R.styleable.ItemView_itemView08_visible: {
                    int state = array.getInteger(type, 0);
                    if (getResources().getInteger(R.integer.visible) == state) {
                        leftIv.setVisibility(VISIBLE);
                    } else if (getResources().getInteger(R.integer.inVisible) == state) {
                        leftIv.setVisibility(INVISIBLE);
                    } else {
                        leftIv.setVisibility(GONE);
                    }
                    break;
                }
                // Same three-way mapping, applied to the right icon.
                case R.styleable.ItemView_itemView11_visible: {
                    int state = array.getInteger(type, 0);
                    if (getResources().getInteger(R.integer.visible) == state) {
                        rightIv.setVisibility(VISIBLE);
                    } else if (getResources().getInteger(R.integer.inVisible) == state) {
                        rightIv.setVisibility(INVISIBLE);
                    } else {
                        rightIv.setVisibility(GONE);
                    }
                    break;
                }
                // Two layout presets; a value matching neither leaves the row unchanged.
                case R.styleable.ItemView_itemView06_type: {
                    int state = array.getInteger(type, 0);
                    if (getResources().getInteger(R.integer.typeShowText) == state) {// 显示文字
                        // Text mode removes the right icon, shows the right text, clears the inner
                        // padding and sets the outer padding to 5 raw pixels, not dp.
                        rightIv.setVisibility(View.GONE);
                        rightTv.setVisibility(View.VISIBLE);
                        // 内间距防止展示不规范
                        inLin.setPadding(0, 0, 0, 0);
                        linearLayout.setPadding(5, 5, 5, 5);
                    } else if (getResources().getInteger(R.integer.typeMain) == state) {
                        // Main mode uses 15dp in pixels for the row's top and bottom padding and
                        // the icon sides; the text sizes come from dimension resources already in
                        // pixels, hence COMPLEX_UNIT_PX.
                        int padding15 = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_15dp);// 上下间距
                        linearLayout.setPadding(0, padding15, 0, padding15);// 边距
                        // 字体大小调整
                        this.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionFloat(R.dimen.dimen_16sp));
                        this.desTv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionFloat(R.dimen.dimen_13sp));
                        this.desTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionFloat(R.dimen.dimen_13sp));
                        leftIv.setPadding(padding15, 0, padding15, 0);
                        rightIv.setPadding(0, 0, padding15, 0);
                        //设置线条自适应
                        LinearLayout.LayoutParams leftLp = (LinearLayout.LayoutParams) inLin.getLayoutParams();
                        leftLp.leftMargin = 0;
                        leftLp.rightMargin = 0;
                        inLin.setLayoutParams(leftLp);
                    }
                    break;
                }
                // Same three-way mapping, applied to the divider.
                case R.styleable.ItemView_itemView01_visible: {
                    int state = array.getInteger(type, 0);
                    if (getResources().getInteger(R.integer.visible) == state) {
                        bottomLine.setVisibility(View.VISIBLE);
                    } else if (getResources().getInteger(R.integer.inVisible) == state) {
                        bottomLine.setVisibility(View.INVISIBLE);
                    } else {
                        bottomLine.setVisibility(View.GONE);
                    }
                    break;
                }
                case R.styleable.ItemView_itemView12_right_text_size: {
                    // getDimension returns pixels, so dividing by scaledDensity gives sp for
                    // setTextSize's default unit, rounded to nearest: 50px at scaledDensity 3.0
                    // gives 16.67, plus 0.5 is 17.17, cast to 17sp. A zero or negative size is
                    // skipped.
                    float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
                    if (array.getDimension(type, 0) > 0) {
                        rightTv.setTextSize((int) (array.getDimension(type, 0) / fontScale + 0.5f));
                    }
                    break;
                }
                // Same pixel-to-sp rounding as for the right text.
                case R.styleable.ItemView_itemView16_title_text_size: {
                    float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
                    if (array.getDimension(type, 0) > 0) {
                        titleTv.setTextSize((int) (array.getDimension(type, 0) / fontScale + 0.5f));
                    }
                    break;
                }
                case R.styleable.ItemView_itemView15_title_drawable: {
                    // setCompoundDrawables draws nothing without bounds, so they are taken from
                    // the drawable's minimum size; the drawable goes to the right of the title
                    // text.
                    Drawable drawable = array.getDrawable(type);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // 设置图片
                    titleTv.setCompoundDrawables(null, null, drawable, null);
                    break;
                }
            }
        }

        // Returns the TypedArray to the system; it must not be read after this.
        array.recycle();
    }

    /**
     * Returns whatever the right text shows, including text set from XML.
     */
    public String getRightText() {
        return rightTv.getText().toString();
    }

    /**
     * Hands out the bound title view itself, so callers can restyle it directly.
     */
    public TextView getTitleTextView() {
        return titleTv;
    }

    /**
     * The parent's height limit is replaced by AT_MOST with a very large size, so the row is
     * measured to its full content height even inside a parent that would constrain it.
     * Integer.MAX_VALUE shifted right by two still fits the size bits of a MeasureSpec.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes any View visibility constant, whatever the parameter is called.
     */
    public void setBottomLineVisibility(int gone) {
        bottomLine.setVisibility(gone);
    }

    /**
     * Setting text also shows the line; setDes1Visibility can hide it again.
     */
    public void setDes1Text(String text) {
        desTv1.setVisibility(View.VISIBLE);
        desTv1.setText(text);
    }

    public void setDes1Visibility(int visibility) {
        desTv1.setVisibility(visibility);
    }

    public void setDes2Text(String string) {
        desTv2.setVisibility(View.VISIBLE);
        desTv2.setText(string);
    }

    public void setDes2Visibility(int visibility) {
        desTv2.setVisibility(visibility);
    }

    /**
     * No XML attribute covers the right description view; this method and the background and
     * colour setters below style it.
     */
    public void setDesRightText(String text) {
        desRightTv.setVisibility(View.VISIBLE);
        desRightTv.setText(text);
    }

    /**
     * Takes a drawable resource id, not a Drawable.
     */
    public void setDesRightTvBackground(int drawable) {
        desRightTv.setBackgroundResource(drawable);
    }

    public void setDesRightTvColor(int color) {
        desRightTv.setTextColor(color);
    }

    /**
     * Shows the left icon before loading the resource id into it.
     */
    public void setLeftImage(int resId) {
        leftIv.setVisibility(VISIBLE);
        leftIv.setImageResource(resId);
    }

    public void setLeftImageVisibility(int visiable) {
        leftIv.setVisibility(visiable);
    }

    /**
     * Only taps on the title text reach this listener.
     */
    public void setOnTitleClickListener(OnClickListener onClickListener) {
        titleTv.setOnClickListener(onClickListener);
    }

    /**
     * Shows the right icon before loading the resource id into it.
     */
    public void setRightImage(int resId) {
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(resId);
    }

    public void setRightImageVisibility(int visibility) {
        rightIv.setVisibility(visibility);
    }

    /**
     * Like the title setter, shows the view before setting its text.
     */
    public void setRightText(String txt) {
        this.rightTv.setVisibility(View.VISIBLE);
        this.rightTv.setText(txt);
    }

    public void setRightTextColor(int color) {
        rightTv.setTextColor(color);
    }

    public void setRightTvVisibility(int visibility) {
        rightTv.setVisibility(visibility);
    }

    public void setTitleText(String txt) {
        this.titleTv.setVisibility(View.VISIBLE);
        this.titleTv.setText(txt);
    }

    public void setTitleVisibility(int visiable) {
        this.titleTv.setVisibility(visiable);
    }
}
