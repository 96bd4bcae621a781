package app.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.solravo.app.listener.OnRightClickListener;
import com.solravo.app.model.home.FreeGoodsBuyInfo;

/**
 * Shown when a free-goods purchase answers 5002: the coupon has to be claimed first. The sure
 * button closes the dialog and runs the click listener, which opens the buy link.
 */
public class FreeGoodsCouponDialog extends TipDialog {
    public FreeGoodsBuyInfo buyInfo;

    public FreeGoodsCouponDialog(@NonNull Context context) {
        super(context);
        content = "领取优惠券后即可免单购买";
        cancelText = "取消";
        sureText = "立即领取";
    }

    public void setBuyInfo(FreeGoodsBuyInfo buyInfo) {
        this.buyInfo = buyInfo;
    }

    public void setClickListener(View.OnClickListener listener) {
        sureClickListener = v -> {
            dismiss();
            listener.onClick(v);
        };
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        setClickListener(listener::onClick);
    }
}
