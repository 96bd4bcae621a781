package com.solravo.app.ui.my.remain.submit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.EditTextAndDel;

import g.b.i_2;
import g.b.w0;

import i.c.c;
import i.c.g_2;

/**
 * Binds the amount box, the tip, the submit-all link and the submit button, and sends both clicks
 * to onClick.
 */
public class RemainFragment_ViewBinding implements Unbinder {
    public RemainFragment target;

    public View submitAllView;
    public View submitView;

    @w0
    public RemainFragment_ViewBinding(final RemainFragment target, View source) {
        this.target = target;

        View view;
        target.mEditTextAndDel = g_2.c(source, R.id.et_money, "field 'mEditTextAndDel'", EditTextAndDel.class);
        target.mTipTv = g_2.c(source, R.id.tv_tip, "field 'mTipTv'", TextView.class);
        // The same view is kept both as mSubmitAllTv and as submitAllView. submitAllView is what
        // lets the listener be removed on unbind.
        view = g_2.a(source, R.id.submit_all, "field 'mSubmitAllTv' and method 'onClick'");
        target.mSubmitAllTv = g_2.a(view, R.id.submit_all, "field 'mSubmitAllTv'", TextView.class);
        submitAllView = view;
        view.setOnClickListener(new c() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        // The submit button is kept twice in the same way, as mButton and as submitView.
        view = g_2.a(source, R.id.btn_submit, "field 'mButton' and method 'onClick'");
        target.mButton = g_2.a(view, R.id.btn_submit, "field 'mButton'", Button.class);
        submitView = view;
        view.setOnClickListener(new c() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }


    @i_2
    @Override
    public void a() {
        RemainFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextAndDel = null;
        target.mTipTv = null;
        target.mSubmitAllTv = null;
        target.mButton = null;

        // Clearing both listeners drops the click classes' references to the fragment.
        submitAllView.setOnClickListener(null);
        submitAllView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
