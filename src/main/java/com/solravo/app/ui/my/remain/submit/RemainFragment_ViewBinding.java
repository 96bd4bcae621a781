/*
 * Binds RemainFragment's amount field, tip text, "all" link and submit button to views under the
 * fragment's root view. Both clickable views are routed to the fragment's onClick, and unbind
 * clears the fields and listeners. The "all" link and the submit button are each looked up once,
 * and that single view serves both as the field value and as the click source.
 */
package com.solravo.app.ui.my.remain.submit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.EditTextAndDel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemainFragment_ViewBinding implements Unbinder {
    public RemainFragment target;

    public View submitAllView;
    public View submitView;

    @UiThread
    public RemainFragment_ViewBinding(final RemainFragment target, View source) {
        this.target = target;

        View view;
        target.mEditTextAndDel = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEditTextAndDel'", EditTextAndDel.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipTv'", TextView.class);
        // The description names both the field and the method, so a missing-view error names both
        // uses.
        view = Utils.findRequiredView(source, R.id.submit_all, "field 'mSubmitAllTv' and method 'onClick'");
        // castView checks that the found view is a TextView before it is stored in the field.
        target.mSubmitAllTv = Utils.castView(view, R.id.submit_all, "field 'mSubmitAllTv'", TextView.class);
        submitAllView = view;
        // Clicks are debounced and forwarded to onClick, which tells the "all" link and the submit
        // button apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mButton' and method 'onClick'");
        // The submit button is cast to Button because the fragment enables and disables it.
        target.mButton = Utils.castView(view, R.id.btn_submit, "field 'mButton'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        RemainFragment target = this.target;
        // A second unbind throws, because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextAndDel = null;
        target.mTipTv = null;
        target.mSubmitAllTv = null;
        target.mButton = null;

        // Listeners are removed from the saved views, since the target's fields are already null
        // at this point.
        submitAllView.setOnClickListener(null);
        submitAllView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
