/*
 * Binds InputTelFragment's phone field, parent layout and next button to views under the
 * fragment's root view. It routes next-button clicks to the fragment's onClick and clears all of
 * it on unbind. The next button is looked up once and used both as the stored field and as the
 * click source.
 */
package com.solravo.app.ui.my.remain.transfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.EditTextAndDel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InputTelFragment_ViewBinding implements Unbinder {
    public InputTelFragment target;

    public View nextView;

    @UiThread
    public InputTelFragment_ViewBinding(final InputTelFragment target, View source) {
        this.target = target;

        View view;
        target.mEditTextAndDel = Utils.findRequiredViewAsType(source, R.id.telInput, "field 'mEditTextAndDel'", EditTextAndDel.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'll'", LinearLayout.class);
        // The description names both the field and the method, so a missing-view error names both
        // uses.
        view = Utils.findRequiredView(source, R.id.nextBtn, "field 'mNextTv' and method 'onClick'");
        // castView checks that the found view is a TextView before it is stored in the field.
        target.mNextTv = Utils.castView(view, R.id.nextBtn, "field 'mNextTv'", TextView.class);
        nextView = view;
        // Clicks are debounced before onClick runs, which checks the view id itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        InputTelFragment target = this.target;
        // Only one unbind is allowed; the nulled target makes a repeat call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextAndDel = null;
        target.ll = null;
        target.mNextTv = null;

        // The listener is removed through the saved view, since the target fields are already
        // null.
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
