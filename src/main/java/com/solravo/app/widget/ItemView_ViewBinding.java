/*
 * ButterKnife binding for ItemView: the constructor looks up each view by id under source and
 * stores it in the matching public field of target, and unbind clears those fields and the stored
 * target. ItemView binds against its inflated child layout, so that view is the source. A second
 * call to unbind throws IllegalStateException.
 */
package com.solravo.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ItemView_ViewBinding implements Unbinder {
    public ItemView target;

    @UiThread
    public ItemView_ViewBinding(ItemView target) {
        // With one argument the target itself is searched for the views.
        this(target, target);
    }

    @UiThread
    public ItemView_ViewBinding(ItemView target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is not found or the view has the wrong
        // type.
        target.leftIv = Utils.findRequiredViewAsType(source, R.id.leftIv, "field 'leftIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.desTv1 = Utils.findRequiredViewAsType(source, R.id.desTv1, "field 'desTv1'", TextView.class);
        target.desTv2 = Utils.findRequiredViewAsType(source, R.id.desTv2, "field 'desTv2'", TextView.class);
        target.outLin = Utils.findRequiredViewAsType(source, R.id.outLin, "field 'outLin'", LinearLayout.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
        target.desRightTv = Utils.findRequiredViewAsType(source, R.id.desRightTv, "field 'desRightTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.rightIv, "field 'rightIv'", ImageView.class);
        // bottomLine is a plain View, so no type check is made.
        target.bottomLine = Utils.findRequiredView(source, R.id.view_divide, "field 'bottomLine'");
        target.inLin = Utils.findRequiredViewAsType(source, R.id.inLin, "field 'inLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated call hits the exception above.
        this.target = null;

        target.leftIv = null;
        target.titleTv = null;
        target.desTv1 = null;
        target.desTv2 = null;
        target.outLin = null;
        target.rightTv = null;
        target.desRightTv = null;
        target.rightIv = null;
        target.bottomLine = null;
        target.inLin = null;
    }
}
