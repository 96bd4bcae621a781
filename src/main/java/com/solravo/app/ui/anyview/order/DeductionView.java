/*
 * Shows the balance-deduction row of an order: an amount with a leading minus sign and a tip icon.
 * Tapping the icon opens a popup with the deductible balance and two fixed rules. The owner pushes
 * the shown amount through setValue and the balance through setYoumiSize, and the balance is read
 * only when the popup is shown.
 */
package com.solravo.app.ui.anyview.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solravo.app.R;

import app.util.DensityUtils;

public class DeductionView extends LinearLayout {
    public View tipView;
    public Context context;
    public PopupWindow tipPopup;
    public TextView valueView;
    /**
     * Defaults to "0", so a new row reads "-0" until setValue is called.
     */
    public String value = "0";
    public String deductionBalance = "0";

    public DeductionView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_deduction, this, true);
        // Must follow the inflate call, since initViews looks up children of the inflated layout.
        initViews();
    }

    private void initViews() {
        findViewById(R.id.small_tip).setOnClickListener(view -> {
            showTip(view);
        });
        valueView = findViewById(R.id.value);
        // valueView is assigned just above because setValue writes to it.
        setValue(value);
    }

    private void showTip(View view) {
        // The tip view and the popup are created on the first tap and reused afterwards. The text
        // is reset on every show, so a balance changed by setYoumiSize appears on the next tap.
        if (tipView == null) {
            tipView = LayoutInflater.from(context).inflate(R.layout.small_tip_1, null, false);
        }
        TextView textView = tipView.findViewById(R.id.textView);
        textView.setText("账户可抵扣余额：¥" + deductionBalance + "\n" +
                "1.玩星选送多多，送赠品即可获得可抵扣余额\n" +
                "2.余额抵扣时必须足额抵扣，不得部分抵扣");
        if (tipPopup == null) {
            tipPopup = new PopupWindow(context);
            tipPopup.setOutsideTouchable(true);
            tipPopup.setContentView(tipView);
            tipPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The coordinates are screen coordinates: the popup's top-left corner goes 5dp right of
        // the icon's right edge and 5dp above its top edge.
        tipPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() + DensityUtils.dpToPx(5.0F), location[1] - DensityUtils.dpToPx(5.0F));
    }

    public void setValue(String value) {
        this.value = value;
        valueView.setText("-" + value);
    }

    public void setYoumiSize(String size) {
        this.deductionBalance = size;
    }
}
