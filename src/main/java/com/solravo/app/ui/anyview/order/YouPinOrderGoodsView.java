/*
 * Builds the order row for an item whose price can be lowered from an account balance. initView
 * loads the goods data, adds a DeductionView under it and wires the quantity stepper. setMoneyInfo
 * then supplies the balance and sends the first total, and each later quantity change runs
 * refreshDeduction. Both paths set a per-unit payPrice and a deduction amount, then
 * refreshTotalPrice multiplies payPrice by quantity. The styled text, the quantity and a 0/1
 * deduction flag then go to the listener. For goods with a non-zero deduction, setMoneyInfo must
 * run before the stepper is used, since refreshDeduction reads remainMoneyInfo.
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
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.widget.NumControlView;

import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ImageLoader2;
import app.util.LoopLogger;
import app.util.SpanUtils;
import app.util.ToastUtils;

//邮品邮默认值都是1
public class YouPinOrderGoodsView extends BaseOrderGoodsView {
    public MyRemainMoneyInfo remainMoneyInfo;
    public int quantity = 1;
    public DeductionView deductionView;
    /**
     * Holds the per-unit price after any deduction. It is set by setMoneyInfo or refreshDeduction
     * before refreshTotalPrice multiplies it by quantity.
     */
    public String payPrice;//初始化后等实际的支付的价格

    public YouPinOrderGoodsView(Context context, GoodsDetail checked) {
        super(context, checked);
    }

    @Override
    public void initView() {
        ImageView imageView = findViewById(R.id.goodsImage);
        TextView tvTitle = findViewById(R.id.goodsTitle);
        TextView tvPrice = findViewById(R.id.goodsPrice);
        NumControlView numControlView = findViewById(R.id.numControlView);
        FrameLayout layout = findViewById(R.id.childLayout);
        layout.setVisibility(View.VISIBLE);
        deductionView = new DeductionView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dpToPx(12.0F);
        // Added at runtime under the goods info with a 12dp top margin. setMoneyInfo later hides
        // it when the goods allow no deduction.
        layout.addView(deductionView, layoutParams);
        ImageLoader2.getInstance().loadImage(context, goodsDetail.getPict_url(), imageView);
        tvTitle.setText(goodsDetail.getTitle());
        tvPrice.setText("¥" + goodsDetail.getPrice());
        numControlView.setOnNumChangeListener(data -> {
            quantity = data;
            refreshDeduction();
        });

        numControlView.setOnInputListener(value -> {
            quantity = value;
            refreshDeduction();
        });
    }

    @Override
    public void setMoneyInfo(MyRemainMoneyInfo moneyInfo) {
        remainMoneyInfo = moneyInfo;
        // The row is shown only when the goods carry a non-zero deduction. In that case its tip
        // shows the account's deductible balance.
        if (SpanUtils.isZeroValue(goodsDetail.getDeduction_account())) {  //不可抵扣
            deductionView.setVisibility(View.GONE);
        } else {
            deductionView.setVisibility(View.VISIBLE);
            deductionView.setYoumiSize(moneyInfo.getDeduction_account());
        }
        String dedutionValue = goodsDetail.getDeduction_account();
        String value = "0";
        int deducted = 0;
        if (SpanUtils.isZeroValue(goodsDetail.getDeduction_account())) {
            payPrice = goodsDetail.getPrice();//不处理
        } else {
            // Compares the balance with the single-unit deduction. If the balance covers it, each
            // unit's price drops by that amount and the flag becomes 1; otherwise the full price
            // is kept and 0 is shown.
            if (AppUtils.isGreaterOrEqual(remainMoneyInfo.getDeduction_account(), goodsDetail.getDeduction_account())) {
                payPrice = AppUtils.subtractScaled(goodsDetail.getPrice(), goodsDetail.getDeduction_account());
                deducted = 1;
                value = dedutionValue;
            } else {//可用余额不足以抵扣
                payPrice = goodsDetail.getPrice();
            }
        }
        refreshTotalPrice(value, deducted);
    }

    private void refreshDeduction() {
        // This is the deduction for the whole quantity. The balance must cover all of it, because
        // the code either deducts the full amount or nothing.
        String deductionValue = AppUtils.multiplyScaled(goodsDetail.getDeduction_account(), quantity);
        String sum = "0";
        int deducted = 0;
        if (SpanUtils.isZeroValue(goodsDetail.getDeduction_account())) {
            payPrice = goodsDetail.getPrice();//不处理
        } else {
            if (AppUtils.isGreaterOrEqual(remainMoneyInfo.getDeduction_account(), deductionValue)) {
                // payPrice stays per unit: only one unit's deduction is subtracted here, and
                // refreshTotalPrice multiplies by quantity. Meanwhile sum carries the
                // whole-quantity amount to the row.
                payPrice = AppUtils.subtractScaled(goodsDetail.getPrice(), goodsDetail.getDeduction_account());
                deducted = 1;
                sum = deductionValue;
            } else {//可用余额不足以抵扣
                payPrice = goodsDetail.getPrice();
                // This toast repeats on every quantity change for as long as the balance falls
                // short.
                ToastUtils.showToast("可抵扣余额不足,无法抵扣");
            }
        }
        refreshTotalPrice(sum, deducted);
    }

    private void refreshTotalPrice(String dedutionValue, int deducted) {
        // The row shows the amount with a leading minus, so "-0" appears when nothing is deducted.
        deductionView.setValue(dedutionValue);
        LoopLogger.info("计算付款：" + payPrice + "  " + quantity);
        text = AppUtils.multiplyScaled(payPrice, quantity);
        LoopLogger.info("计算付款后的值：" + text);

        String str = "共" + quantity + "件 合计¥" + text;
        int findIndex = str.indexOf("¥");
        int colorRes = R.color.color_FF035B;
        // The spanned text goes only to the listener and is not stored in spanText. Its ¥ index
        // follows the same rule as the other quantity row, e.g. 6 for a single-digit count.
        if (listener != null) {
            listener.onSpanChanged(SpanUtils.colorAndShrinkSpans(str, colorRes, findIndex, str.length(), findIndex, findIndex + 1), quantity, deducted);
        }
    }

    @Override
    public int getView() {
        return R.layout.view_youpin_order_goods;
    }
}
