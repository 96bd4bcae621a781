/*
 * Wires TransferFragment's view fields to the views in its inflated layout and sends clicks on the
 * submit button to the fragment's onClick; unbind undoes this. Each lookup uses
 * findRequiredViewAsType, which fails with the quoted field description when an id is missing or
 * the view has another type. The button view is also held in buttonView so unbind can remove its
 * listener.
 */
package com.solravo.app.ui.my.remain.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.solravo.app.widget.EditTextAndDel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TransferFragment_ViewBinding implements Unbinder {
    public TransferFragment target;
    public View buttonView;

    @UiThread
    public TransferFragment_ViewBinding(TransferFragment target, View source) {
        this.target = target;

        target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'mCircleImageView'", CircleImageView.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTv'", TextView.class);
        target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'mUserAccount'", TextView.class);
        target.mSubmitAllTv = Utils.findRequiredViewAsType(source, R.id.submit_all, "field 'mSubmitAllTv'", TextView.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipTv'", TextView.class);
        target.mEditTextAndDel = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEditTextAndDel'", EditTextAndDel.class);
        // The button is looked up and cast in two steps because the same view both fills mButton
        // and receives the click listener.
        View view = Utils.findRequiredView(source, R.id.nvv_btn, "field 'mButton' and method 'onClick'");
        target.mButton = Utils.castView(view, R.id.nvv_btn, "field 'mButton'", Button.class);
        buttonView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap cannot open the confirm flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferFragment target = this.target;
        // The target is cleared right after this check, so a second call to unbind always reaches
        // the exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCircleImageView = null;
        target.mUserNameTv = null;
        target.mUserAccount = null;
        target.mSubmitAllTv = null;
        target.mTipTv = null;
        target.mEditTextAndDel = null;
        target.mButton = null;
        target.mSubtitle = null;

        // Removing the listener ensures the button no longer holds a reference back to the
        // fragment once it is unbound.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
