/*
 * Builds the order row for an item with a quantity stepper: it loads the image, title and unit
 * price, and hides the child container. Each change from the stepper's buttons or from typed input
 * updates quantity and recomputes the total. The styled total text goes to the listener with the
 * quantity and a deduction flag of 0.
 */
package com.solravo.app.ui.anyview.order;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.interf.BaseOrderGoodsView;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.widget.NumControlView;

import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.SpanUtils;

//邮品邮默认值都是1
public class BaoPinPinOrderGoodsView extends BaseOrderGoodsView {
    /**
     * Reset to 1 in initView and read by refreshPrice when it builds the total.
     */
    public int quantity = 1;

    public BaoPinPinOrderGoodsView(Context context, GoodsDetail checked) {
        super(context, checked);
    }


    @Override
    public void initView() {
        quantity = 1;
        ImageView imageView = findViewById(R.id.goodsImage);
        TextView tvTitle = findViewById(R.id.goodsTitle);
        TextView tvPrice = findViewById(R.id.goodsPrice);
        NumControlView numControlView = findViewById(R.id.numControlView);
        FrameLayout childLayout = findViewById(R.id.childLayout);
        childLayout.setVisibility(View.GONE);
        ImageLoader2.getInstance().loadImage(context, goodsDetail.getPict_url(), imageView);
        tvTitle.setText(goodsDetail.getTitle());
        tvPrice.setText("¥" + goodsDetail.getPrice());
        // The button listener and the typed-input listener feed the same path, so quantity, the
        // total and the listener notification stay in step whichever way the count changes.
        numControlView.setOnNumChangeListener(data -> {
            quantity = data;
            refreshPrice();
        });

        numControlView.setOnInputListener(value -> {
            quantity = value;
            refreshPrice();
        });
        // Called once here so the listener gets a total for the default quantity of 1 before the
        // user changes anything.
        refreshPrice();
    }

    private void refreshPrice() {
        text = AppUtils.multiplyScaled(goodsDetail.getPrice(), quantity);
        String str = "共" + quantity + "件 合计¥" + text;
        // With quantity 2, str is "共2件 合计¥" followed by text, so ¥ sits at index 6. The colour
        // span runs from 6 to the end and the shrink span covers only the ¥. A two-digit quantity
        // moves it to 7.
        int findIndex = str.indexOf("¥");
        spanText = SpanUtils.colorAndShrinkSpans(str, R.color.color_FF035B, findIndex, str.length(), findIndex, findIndex + 1);
        if (listener != null) {
            listener.onSpanChanged(spanText, quantity, 0);
        }
    }


    @Override
    public int getView() {
        return R.layout.view_youpin_order_goods;
    }
}
