/*
 * Bottom-anchored confirmation sheet showing a payee's avatar, name, mobile number and transfer
 * amount from a PayeeInfo. The payee can be set before or after the view exists. createView fills
 * the views if a payee is already stored, and setPayee fills them right away once they exist. The
 * confirm control calls the OnTransferListener and then dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.model.my.PayeeInfo;
import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TransferDialog extends BaseDialog implements View.OnClickListener{
    public TransferDialog(@NonNull Context context) {
        this(context,0);
    }
    public TransferDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public TransferDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public CircleImageView avatar;
    public TextView nameText,accountText,moneyText;

    public void setOnTransferListener(OnTransferListener onTransferListener) {
        this.onTransferListener = onTransferListener;
    }

    public interface OnTransferListener{
        void onTransfer();
    }
    public OnTransferListener onTransferListener;
    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_info,null,false);
        // BaseDialog.onCreate reads these after this method returns. The width is the full short
        // side and the height 65% of the long side, so a 1080x2340 screen gives a height of 2340 *
        // 0.65 = 1521 pixels.
        setWidthRatio(1);
        setHeightRatio(0.65);
        setGravity(Gravity.BOTTOM);
        view.findViewById(R.id.sure_transfer).setOnClickListener(this);
        moneyText = (TextView) view.findViewById(R.id.transfer_money);
        avatar = (CircleImageView) view.findViewById(R.id.user_head_iv);
        nameText = (TextView) view.findViewById(R.id.user_name);
        accountText = (TextView) view.findViewById(R.id.user_account);
        if (payee != null) setInfo(); 
        return view;
    }

    public void setPayee(PayeeInfo payee) {
        this.payee = payee;
        // accountText is the last of the four views found, so once it exists setInfo has every
        // view it writes to.
        if (accountText != null)setInfo();
        
    }
    public PayeeInfo payee;
    private void setInfo() {
        moneyText.setText("转账金额 ¥"+payee.getMoney());
        nameText.setText(payee.getNickname());
        accountText.setText(payee.getMobile());
        ImageLoader2.getInstance().loadImage(context, payee.getHeadimgurl(), avatar);
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.sure_transfer){
            // Without a listener the tap does nothing and the dialog stays open.
            if (onTransferListener !=null) {
                onTransferListener.onTransfer();
                dismiss();
            }
        }
    }
}
