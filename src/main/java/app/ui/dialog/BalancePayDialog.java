/*
 * Shows a full-width bottom sheet, 55% of the screen high, for paying from the wallet balance. The
 * wx and ali rows of the pay layout are hidden. Callers set the balance and the title value, and
 * may call hideMoney, before the view is built; createView reads those fields. refreshButton then
 * enables or greys out the wallet row and the pay button. The close icon and the pay button both
 * report to OnPaySelectListener whether the wallet is selected and whether the dialog closed
 * itself.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.widget.SelectView;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding3.view.RxView;
import app.util.AppUtils;
import app.util.ResourceUtils;

public class BalancePayDialog extends BaseDialog implements View.OnClickListener {

    public final int typeOne = 1;  // 钱包
    public final int typeTwo = 2;
    public final int typeThree = 3;
    public final int typeFour = 4;
    public final int typeFive = 5;
    public boolean flag;
    /**
     * Both strings are passed to AppUtils.isGreaterOrEqual in refreshButton, so payTitle serves as
     * the amount to compare as well as the title text.
     */
    public String balance = "";
    public String payTitle = "";
    public OnPaySelectListener listener;
    public TextView payButton;
    public TextView titleView;
    public TextView hintView;
    public TextView balanceView;
    public SelectView walletSelect;
    public SelectView secondSelect;
    public SelectView thirdSelect;

    public LinearLayout moneyLayout;
    public ImageView icon;
    public boolean selectable = true;

    public boolean available = true;
    public boolean showMoney = true;

    public BalancePayDialog(@androidx.annotation.NonNull Context context) {
        this(context, 0);
    }

    public BalancePayDialog(@androidx.annotation.NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null, false);
        ImageView closeImage = view.findViewById(R.id.item_close);
        // Clicks within one second of the previous one are dropped, so the listener is not told
        // twice. The dialog is dismissed first, then the listener gets autoClose true.
        RxView.clicks(closeImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            dismiss();
            notifyListener(true);
        });
        payButton = view.findViewById(R.id.dialog_pay_pay);
        payButton.setOnClickListener(this);

        View wxLayout = view.findViewById(R.id.item_wx);
        wxLayout.setVisibility(View.GONE);

        View aliLayout = view.findViewById(R.id.item_ali);
        aliLayout.setVisibility(View.GONE);

        titleView = view.findViewById(R.id.item_pay_title);
        balanceView = view.findViewById(R.id.item_pay_balance);
        // For balance "12.5" this reads (剩余¥12.5); setBalance rewrites it the same way once the
        // view exists.
        balanceView.setText("(剩余¥" + balance + ")");

        moneyLayout = view.findViewById(R.id.pay_money_ll);
        // showMoney is read only here, so hideMoney has an effect only if called before the view
        // is created.
        moneyLayout.setVisibility(showMoney ? View.VISIBLE : View.GONE);
        icon = view.findViewById(R.id.item_wallet);
        hintView = view.findViewById(R.id.item_wallet_hint);
        walletSelect = view.findViewById(R.id.item_pay_wallet_select);
        // Runs after payButton, hintView, icon and walletSelect are looked up, because
        // refreshButton uses all four once walletSelect is non-null.
        refreshButton();
        titleView.setText(payTitle);

        walletSelect.setOnSelectListener((v, isActivited) -> updateSelect(1, isActivited));

        setWidthRatio(1.0);
        setHeightRatio(0.55);
        setGravity(Gravity.BOTTOM);
        refreshSelection();

        return view;
    }

    /**
     * The outcome is kept in available, which gates updateSelect. Before createView, walletSelect
     * is null, so this does nothing; createView calls it again with the stored values.
     */
    private void refreshButton() {
        if (walletSelect != null) {
            if (AppUtils.isGreaterOrEqual(balance, payTitle)) {
                available = true;
                walletSelect.setEnabled(true);
                walletSelect.setSelect(true);
                hintView.setEnabled(true);
                icon.setEnabled(true);
                // The pay button's background must be a GradientDrawable for this cast; its fill
                // switches between color_orange and color_orange_80 to mark the enabled state.
                GradientDrawable gd = (GradientDrawable) payButton.getBackground();
                gd.setColor(ResourceUtils.getColor(R.color.color_orange));
                payButton.setEnabled(true);
            } else {
                available = false;
                walletSelect.setUnClickSelect(R.drawable.icon_unselect_gray);
                hintView.setEnabled(false);
                icon.setEnabled(false);
                GradientDrawable gd = (GradientDrawable) payButton.getBackground();
                gd.setColor(ResourceUtils.getColor(R.color.color_orange_80));
                payButton.setEnabled(false);
            }
        }
    }

    private void refreshSelection() {

    }

    /**
     * Calls here come from the wallet row with type 1. While selectable and available, the wallet
     * is set back to selected; otherwise the SelectView keeps the state its own click gave it.
     */
    private void updateSelect(int type, boolean selected) {
        if (selectable && available) {
            walletSelect.setSelect(type == typeOne);
        }
    }

    public void setListener(OnPaySelectListener listener) {
        this.listener = listener;
    }

    /**
     * The wallet is reported as 1 if selected and 0 otherwise; walletSelect exists by then, since
     * only view clicks reach here.
     */
    private void notifyListener(boolean autoClose) {
        if (listener != null) {
            listener.onPaySelect((walletSelect.isSelected()?1:0), autoClose);
        }
    }

    public void hideMoney() {
        showMoney = false;
    }

    public void setBalance(String balance) {
        this.balance = balance;
        if (balanceView != null) {
            balanceView.setText("(剩余¥" + balance + ")");
        }
        refreshButton();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        refreshSelection();
    }

    /**
     * Only the text changes. refreshButton is not re-run, so the wallet and button state reflect
     * the title value as of the last setBalance or createView.
     */
    public void setTitle(String payTitle) {
        this.payTitle = payTitle;
        if (titleView != null) {
            titleView.setText(payTitle);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.dialog_pay_pay) {
            // A tap flagged by AppUtils.isDoubleClick is ignored. Otherwise the dialog stays open
            // and the listener gets autoClose false.
            if (AppUtils.isDoubleClick()) {
                return;
            }
            notifyListener(false);
        }
    }

    public interface OnPaySelectListener {
        void onPaySelect(int wallet, boolean autoClose);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
