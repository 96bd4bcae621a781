/*
 * A quantity picker built in code as a horizontal row: an add button, the number, then a subtract
 * button. The constructors read colours and sizes from XML, then create the three children, which
 * all send taps to onClick, told apart by view id. Plus and minus move num by one within MIN_NUM
 * and maxNum and report through numChangeListener. A tap on the number opens an InputDialog whose
 * value goes through setNum and is reported through inputListener instead. The clickable flag can
 * block all three.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solravo.app.R;

import androidx.annotation.Nullable;

import app.ui.PositionListener;
import app.ui.dialog.InputDialog;
import app.util.DensityUtils;

/**
 * 数量控制
 *
 */

public class NumControlView extends LinearLayout implements View.OnClickListener {

    public Context context;

    /**
     * Number colour and pixel size, read once at construction; the setters below change only these
     * stored values.
     */
    public int numTextColor;
    public int numTextSize;
    /**
     * In dp; converted to pixels when used as the attribute default.
     */
    public static final int DEFAULT_NUM_TEXT_SIZE = 16;
    public static final int DEFAULT_NUM_TEXT_COLOR = Color.parseColor("#999999");

    public int symbolSize;
    public static final int DEFAULT_SYMBOL_SIZE = 18;
    public int symbolColor;
    public static final int DEFAULT_SYMBOL_COLOR = Color.parseColor("#DEDEDE");


    /**
     * Set as view ids on the children so onClick can tell them apart; the three must stay
     * distinct.
     */
    public static final int ID_ADD = 0; //加按钮
    public static final int ID_NUM = 2; // 数量显示
    public static final int ID_SUBTRACT = 1; // 减按钮

    public static final int MIN_NUM = 1;  // 最小值
    public static final int MAX_NUM = 50; // 最大值

    /**
     * The buttons keep num between MIN_NUM and maxNum. setNum and dialog input are not clamped.
     */
    public int num = MIN_NUM;
    /**
     * Defaults to MAX_NUM and can be changed with setMaxNum; the lower bound MIN_NUM is fixed.
     */
    public int maxNum = MAX_NUM;

    /**
     * When false, onClick ignores every tap, including taps on the number.
     */
    public boolean clickable = true;

    public TextView numTextView;

    public NumControlView(Context context) {
        this(context, null);
    }

    /**
     * Must run before initChildViews, which reads context and the style fields filled in here.
     */
    private void initAttributes(AttributeSet attrs) {
        context = getContext();
        // With null attributes, as from the one-argument constructor, every value falls back to
        // its default.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NumControlView);
        // Sizes are read in pixels. The defaults are given in dp and converted.
        numTextSize = a.getDimensionPixelSize(R.styleable.NumControlView_numControl1_num_text_size,
                DensityUtils.dp2px(DEFAULT_NUM_TEXT_SIZE));
        numTextColor = a.getColor(R.styleable.NumControlView_numControl0_num_text_color, DEFAULT_NUM_TEXT_COLOR);
        symbolSize = a.getDimensionPixelSize(R.styleable.NumControlView_numControl3_symbol_size,
                DensityUtils.dp2px(DEFAULT_SYMBOL_SIZE));
        symbolColor = a.getColor(R.styleable.NumControlView_numControl2_symbol_color, DEFAULT_SYMBOL_COLOR);
        a.recycle();
    }

    /**
     * Relies on context having been set in initAttributes.
     */
    private TextView getTextView() {
        return new TextView(context);
    }

    /**
     * Shows num as decimal text, styled with the number colour and its size in pixels.
     */
    private void setNumTextView(TextView numTextView) {
        final String text =  num + "";

        applyTextStyle(numTextView, ID_NUM, text, numTextColor, numTextSize,
                R.drawable.rect_divider_0);
    }

    public int getNumTextColor() {
        return numTextColor;
    }

    public int getNumTextSize() {
        return numTextSize;
    }

    public int getSymbolColor() {
        return symbolColor;
    }

    public int getSymbolSize() {
        return symbolSize;
    }

    /**
     * With num 2, a tap on minus gives 1, calls onPositionChanged(1) and shows 1; a second tap
     * finds num at MIN_NUM, shows a toast and returns without notifying. With num 50 and maxNum
     * 50, plus shows a toast naming 50 and changes nothing.
     */
    @Override
    public void onClick(View v) {
        if (!clickable) return;

        switch (v.getId()) {
            case ID_SUBTRACT:
                if (num <= MIN_NUM) {
                    Toast.makeText(context, "购买数量不能小于" + MIN_NUM, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (num > MIN_NUM) num--;
                }
                break;
            case ID_ADD:
                if (num >= maxNum) {
                    Toast.makeText(context, "购买数量不能大于" + maxNum, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    num++;
                }
                break;
            // This path returns early, so numChangeListener is not called; setNum updates the text
            // once input is submitted.
            case ID_NUM:
                InputDialog dialog = new InputDialog(context);
                dialog.setOnSubmitListener(new InputDialog.OnSubmitListener() {
                    @Override
                    public void onSubmit(String result) {
                        // An empty submission is ignored and nothing changes.
                        if (TextUtils.isEmpty(result)) return;
                        setNum(Integer.valueOf(result));
                        if (null != inputListener) {
                            inputListener.onNumSelected(num);
                        }
                    }
                });
                dialog.show();
                return;
        }

        // The listener is told before the number view shows the new value.
        if (null != numChangeListener) {
            numChangeListener.onPositionChanged(num);
        }
        numTextView.setText(num + "");
    }

    /**
     * Stores the argument as is: false turns taps off and true turns them back on.
     */
    public void setNoClick(boolean value) {
        clickable = value;
    }

    /**
     * Sets num and the shown text without range checks and without calling either listener.
     */
    public void setNum(int number) {
        num = number;
        numTextView.setText(num + "");
    }

    /**
     * Only the field changes; the number view was styled at construction and keeps its colour.
     */
    public void setNumTextColor(int numTextColor) {
        this.numTextColor = numTextColor;
    }

    /**
     * Only the field changes; the number view keeps the size it got at construction.
     */
    public void setNumTextSize(int numTextSize) {
        this.numTextSize = numTextSize;
    }

    public void setSymbolColor(int symbolColor) {
        this.symbolColor = symbolColor;
    }

    public void setSymbolSize(int symbolSize) {
        this.symbolSize = symbolSize;
    }

    public NumControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, reading attributes before building the children.
     */
    public NumControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        initChildViews();
    }

    private void initChildViews() {
        // add
        ImageView addButton = new ImageView(context);
        addButton.setOnClickListener(this);
        addButton.setId(ID_ADD);
        addButton.setImageResource(R.drawable.addition);
        // Zero width with weights splits the row 0.9 : 1.2 : 0.9, so out of 3.0 each button gets
        // 30% and the number 40%.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.9f);
        int padding=DensityUtils.dp2px(8);
        addButton.setPadding(padding,padding,padding,padding);
        addView(addButton, layoutParams);

        // number
        numTextView = getTextView();
        numTextView.setId(ID_NUM);
        numTextView.setOnClickListener(this);
        numTextView.setBackgroundResource(R.drawable.rect_divider_0);
        setNumTextView(numTextView);
        LayoutParams layoutParams3 = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f);
        addView(numTextView, layoutParams3);



        //subtract
        ImageView subtractButton = new ImageView(context);
        subtractButton.setPadding(padding,padding,padding,padding);
        subtractButton.setId(ID_SUBTRACT);
        subtractButton.setOnClickListener(this);
        subtractButton.setImageResource(R.drawable.subtraction);
        LayoutParams layoutParams2 = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.9f);
        addView(subtractButton, layoutParams2);

        // The whole row gets the same background drawable as the number view.
        setBackgroundResource(R.drawable.rect_divider_0);
    }

    private void styleText(TextView textView, int id, CharSequence text, int backgroundRes) {
        applyTextStyle(textView, id, text, symbolColor, symbolSize, backgroundRes);
    }

    /**
     * The size is applied as pixels, so callers pass values already converted from dp or sp.
     */
    private void applyTextStyle(TextView textView, int id, CharSequence text, int textColor,
            int textSize, int backgroundRes) {
        textView.setId(id);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(backgroundRes);
        textView.setOnClickListener(this);
    }

    /**
     * Receives the new num after each plus or minus step that changes it.
     */
    public PositionListener numChangeListener;

    public NumControlView setOnNumChangeListener(PositionListener numChangeListener) {
        this.numChangeListener = numChangeListener;
        return this;
    }

    /**
     * Leaves the current num alone; if it is already above the new maximum, plus only shows the
     * toast until minus brings it down.
     */
    public NumControlView setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    /**
     * Receives the value submitted in the dialog after setNum has applied it.
     */
    public OnInputListener inputListener;

    public interface OnInputListener {
        void onNumSelected(int num);
    }

    public NumControlView setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
        return this;
    }

}
