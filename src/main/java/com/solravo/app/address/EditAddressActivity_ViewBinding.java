package com.solravo.app.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.SelectView;

import g.b.i_2;
import g.b.w0;

import i.c.c;
import i.c.g_2;

public class EditAddressActivity_ViewBinding implements Unbinder {
    public EditAddressActivity target;

    public View openTelBookView;

    public View backView;

    public View delAddressView;

    public View showAreaView;

    public View saveAddressView;

    @w0
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        target.nameEt = g_2.c(source, R.id.act_add_address_receiver_name, "field 'nameEt'", EditText.class);
        target.telEt = g_2.c(source, R.id.act_add_address_contact_num, "", EditText.class);
        target.streetNumEt = g_2.c(source, R.id.act_add_address_street_num, "field 'streetNumEt'", EditText.class);
        view = g_2.a(source, R.id.act_add_address_show_area, "field 'showAreaEt' and method 'onClick'");
        target.showAreaEt = g_2.a(view, R.id.act_add_address_show_area, "field 'showAreaEt'", EditText.class);
        showAreaView = view;
        view.setOnClickListener(new c() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = g_2.a(source, R.id.act_add_address_save, "field 'saveAddress' and method 'onClick'");
        target.saveAddress = g_2.a(view, R.id.act_add_address_save, "field 'saveAddress'", Button.class);
        saveAddressView = view;
        view.setOnClickListener(new c() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = g_2.a(source, R.id.delAddress, "field 'delAddressTv' and method 'onClick'");
        target.delAddressTv = g_2.a(view, R.id.delAddress, "field 'delAddressTv'", TextView.class);
        delAddressView = view;
        view.setOnClickListener(new c() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.setDefaultAddressView = g_2.c(source, R.id.setDefaultAddress, "field 'setDefaultAddressView'", SelectView.class);
        view = g_2.a(source, R.id.act_edit_address_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new c() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = g_2.a(source, R.id.openTelBook, "method 'onClick'");
        openTelBookView = view;
        view.setOnClickListener(new c() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @i_2
    public void unbind() {
        EditAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameEt = null;
        target.telEt = null;
        target.streetNumEt = null;
        target.showAreaEt = null;
        target.saveAddress = null;
        target.delAddressTv = null;
        target.setDefaultAddressView = null;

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
