package com.solravo.app.ui.my.remain.transfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.EditTextAndDel;

import g.b.i_2;
import g.b.w0;

import i.c.c;
import i.c.g_2;

/**
 * Binds the phone box, the parent layout and the next button, and sends next clicks to onClick.
 */
public class InputTelFragment_ViewBinding implements Unbinder {
    public InputTelFragment target;

    public View nextView;

    @w0
    public InputTelFragment_ViewBinding(final InputTelFragment target, View source) {
        this.target = target;

        View view;
        target.mEditTextAndDel = g_2.c(source, R.id.telInput, "field 'mEditTextAndDel'", EditTextAndDel.class);
        target.ll = g_2.c(source, R.id.parent_view, "field 'll'", LinearLayout.class);
        view = g_2.a(source, R.id.nextBtn, "field 'mNextTv' and method 'onClick'");
        target.mNextTv = g_2.a(view, R.id.nextBtn, "field 'mNextTv'", TextView.class);
        nextView = view;
        view.setOnClickListener(new c() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }


    @Override
    @i_2
    public void a() {
        InputTelFragment target = this.target;
        // Throws on a second unbind, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextAndDel = null;
        target.ll = null;
        target.mNextTv = null;

        // Clearing the listener drops its reference to the fragment.
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
