/*
 * Shows a full-width bottom sheet, 65% of the screen high, offering wallet, wx and ali channels.
 * The wx row is hidden when wx is not installed. refreshButton marks the wallet usable from the
 * balance, and refreshSelection then sets the starting choice from selectable, available and
 * wxInstalled. Taps go through updateSelect. The close icon and the pay button report each
 * channel's selected state to OnPayChannelListener, with autoClose true for close and false for
 * pay.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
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
import app.share.WXUtils;
import app.util.AppUtils;
import app.util.SpanUtils;

public class PayChannelDialog extends BaseDialog implements View.OnClickListener {

    public final int typeOne = 1;  // 钱包
    public final int typeTwo = 2;   // 微信支付
    public final int typeThree = 3;  // 支付宝
    public final int typeFour = 4;
    public final int typeFive = 5;
    public String balance = "";
    public String payTitle = "";
    public OnPayChannelListener listener;
    public TextView titleView;
    public TextView hintView;
    public TextView balanceView;
    public SelectView walletSelect;
    public SelectView wxSelect;
    public SelectView aliSelect;
    public LinearLayout moneyLayout;
    public ImageView icon;
    /**
     * Defaults to false. It switches refreshSelection and updateSelect between choosing one
     * channel and choosing the wallet plus one of wx or ali.
     */
    public boolean selectable;

    public boolean wxInstalled;

    public boolean available = true;

    public boolean showMoney = true;

    public PayChannelDialog(@androidx.annotation.NonNull Context context) {
        this(context, 0);
    }

    public PayChannelDialog(@androidx.annotation.NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null, false);
        ImageView closeImage = view.findViewById(R.id.item_close);
        // Clicks within one second are dropped; the dialog is dismissed before the listener gets
        // autoClose true.
        RxView.clicks(closeImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            dismiss();
            notifyListener(true);
        });
        view.findViewById(R.id.dialog_pay_pay).setOnClickListener(this);


        // The cast needs the dialog's context to be an Activity. wxInstalled also steers the
        // starting choice in refreshSelection.
        wxInstalled = WXUtils.INSTANCE.isInstallWX((Activity) context);
        View wxLayout = view.findViewById(R.id.item_wx);
        if (!wxInstalled){
            wxLayout.setVisibility(View.GONE);
        }

        titleView = view.findViewById(R.id.item_pay_title);
        balanceView = view.findViewById(R.id.item_pay_balance);
        balanceView.setText("(剩余¥" + balance + ")");

        moneyLayout = view.findViewById(R.id.pay_money_ll);
        moneyLayout.setVisibility(showMoney ? View.VISIBLE : View.GONE);
        icon = view.findViewById(R.id.item_wallet);
        hintView = view.findViewById(R.id.item_wallet_hint);
        walletSelect = view.findViewById(R.id.item_pay_wallet_select);
        // It runs before wxSelect and aliSelect are looked up, which works because refreshButton
        // touches only the wallet row, its hint and the icon.
        refreshButton();
        titleView.setText(payTitle);

        wxSelect = view.findViewById(R.id.item_pay_wx);
        aliSelect = view.findViewById(R.id.item_pay_ali);

        walletSelect.setOnSelectListener((v, isActivited) -> updateSelect(1, isActivited));

        wxSelect.setOnSelectListener((v, isActivited) -> updateSelect(2, isActivited));

        aliSelect.setOnSelectListener((v, isActivited) -> updateSelect(3, isActivited));

        setWidthRatio(1.0);
        setHeightRatio(0.65);
        setGravity(Gravity.BOTTOM);
        // Runs last, after all three SelectViews exist and refreshButton has set available, which
        // the non-selectable branch reads.
        refreshSelection();

        return view;
    }

    /**
     * The wallet is usable unless SpanUtils.isZeroValue(balance) holds. The pay button is not
     * touched here, and a later setBalance does not re-run refreshSelection.
     */
    private void refreshButton() {
        if (walletSelect != null) {
            if (SpanUtils.isZeroValue(balance)) {
                available = false;
                walletSelect.setUnClickSelect(R.drawable.icon_unselect_gray);
                hintView.setEnabled(false);
                icon.setEnabled(false);
            } else {
                available = true;
                walletSelect.setEnabled(true);
                hintView.setEnabled(true);
                icon.setEnabled(true);
            }
        }
    }

    /**
     * Selectable mode starts with the wallet alone. Otherwise the wallet is added when available,
     * plus wx if installed or else ali; for example, available with wx missing sets the wallet and
     * ali selected.
     */
    private void refreshSelection() {
        if (selectable&&walletSelect!=null){
            walletSelect.setSelect(true);
            wxSelect.setSelect(false);
            aliSelect.setSelect(false);
        }
        if (!selectable&&walletSelect!=null&&wxSelect!=null){
            if (available) {
                walletSelect.setSelect(true);
            }
            if (wxInstalled){
                wxSelect.setSelect(true);
                aliSelect.setSelect(false);
            }else {
                aliSelect.setSelect(true);
            }
        }
    }

    /**
     * When selectable, one channel is chosen at a time; an unavailable wallet is cleared and
     * only wx and ali switch. When not selectable, wallet taps are ignored and wx and ali exclude
     * each other.
     */
    private void updateSelect(int type, boolean selected) {
        if (selectable) {
            if (available) {
                walletSelect.setSelect(type == typeOne);
            } else {
                walletSelect.setSelect(false);
            }
            wxSelect.setSelect(type == typeTwo);
            aliSelect.setSelect(type == typeThree);
        } else {
            // Type 1 is the wallet row; in this mode updateSelect leaves the wallet as
            // refreshSelection set it.
            if (type == 1) {
                return;
            }
            wxSelect.setSelect(type == typeTwo);
            aliSelect.setSelect(type == typeThree);
        }
    }

    public void setListener(OnPayChannelListener listener) {
        this.listener = listener;
    }

    /**
     * Each channel is sent as 1 if its SelectView is selected and 0 otherwise, so several can be 1
     * at once; the wallet and wx selected on pay gives (1, 1, 0, false).
     */
    private void notifyListener(boolean autoClose) {
        if (listener != null) {
            listener.onPayChannelSelect((walletSelect.isSelected()?1:0),(wxSelect.isSelected()?1:0),(aliSelect.isSelected()?1:0),autoClose);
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
            // A tap flagged by AppUtils.isDoubleClick is ignored; otherwise the dialog stays open
            // and the listener gets autoClose false.
            if (AppUtils.isDoubleClick()) {
                return;
            }
            notifyListener(false);
        }
    }

    public interface OnPayChannelListener {
        void onPayChannelSelect(int wallet,int wx,int ali, boolean autoClose);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
