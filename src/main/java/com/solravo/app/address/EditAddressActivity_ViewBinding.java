/*
 * Connects EditAddressActivity's view fields and click handling to its layout in ButterKnife
 * style. The constructor finds each required view under source, stores it in the activity's
 * fields, and routes clicks on the area field, save button, delete link, back button and contacts
 * button to target.onClick through DebouncingOnClickListener. References to those clickable views
 * are kept here so unbind can detach their listeners. unbind then clears the activity's fields and
 * may run only once.
 */
package com.solravo.app.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.SelectView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already released.
     */
    public EditAddressActivity target;

    /**
     * The clicked views are held here so unbind can remove their listeners even after the
     * activity's fields are nulled; the back and contacts views have no activity field at all.
     */
    public View openTelBookView;

    public View backView;

    public View delAddressView;

    public View showAreaView;

    public View saveAddressView;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        // Searches the whole window decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw with the given description when the id is missing or the view is
        // of another type.
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.act_add_address_receiver_name, "field 'nameEt'", EditText.class);
        target.telEt = Utils.findRequiredViewAsType(source, R.id.act_add_address_contact_num, "", EditText.class);
        target.streetNumEt = Utils.findRequiredViewAsType(source, R.id.act_add_address_street_num, "field 'streetNumEt'", EditText.class);
        // The area field is both a bound field and a click source, so it is found once, cast into
        // the field, then given a listener.
        view = Utils.findRequiredView(source, R.id.act_add_address_show_area, "field 'showAreaEt' and method 'onClick'");
        target.showAreaEt = Utils.castView(view, R.id.act_add_address_show_area, "field 'showAreaEt'", EditText.class);
        showAreaView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // released, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_add_address_save, "field 'saveAddress' and method 'onClick'");
        target.saveAddress = Utils.castView(view, R.id.act_add_address_save, "field 'saveAddress'", Button.class);
        saveAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delAddress, "field 'delAddressTv' and method 'onClick'");
        target.delAddressTv = Utils.castView(view, R.id.delAddress, "field 'delAddressTv'", TextView.class);
        delAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.setDefaultAddressView = Utils.findRequiredViewAsType(source, R.id.setDefaultAddress, "field 'setDefaultAddressView'", SelectView.class);
        // Back and contacts only need the click, so no field of the activity is set for them.
        view = Utils.findRequiredView(source, R.id.act_edit_address_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.openTelBook, "method 'onClick'");
        openTelBookView = view;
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
        EditAddressActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameEt = null;
        target.telEt = null;
        target.streetNumEt = null;
        target.showAreaEt = null;
        target.saveAddress = null;
        target.delAddressTv = null;
        target.setDefaultAddressView = null;

        // Removing the listeners stops these views from calling into the released activity.
        showAreaView.setOnClickListener(null);
        showAreaView = null;
        saveAddressView.setOnClickListener(null);
        saveAddressView = null;
        delAddressView.setOnClickListener(null);
        delAddressView = null;
        backView.setOnClickListener(null);
        backView = null;
        openTelBookView.setOnClickListener(null);
        openTelBookView = null;
    }
}
