/*
 * Binds LoginActivity's views and clicks. The constructor looks up each required view under the
 * given root, stores it in the activity's fields and gives six views a debouncing listener that
 * forwards to onViewClicked. Those six views are kept in fields so that unbind can detach their
 * listeners. unbind clears the activity's fields and the listeners, and it can succeed only once
 * per binding.
 */
package com.solravo.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;
import com.solravo.app.widget.SelectView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LoginActivity_ViewBinding implements Unbinder {

    public LoginActivity target;

    public View sendCodeView;
    public View tvWeichatView;
    public View tvProtocolView;
    public View ivDeleteView;
    public View privacyAgreementView;
    public View guimihuiView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw when an id is absent, so a layout missing any of
        // these ids fails here, at bind time.
        target.evPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'evPhone'", EditText.class);
        View view;
        // The description string names both the field and the method, and it appears in the error
        // raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
        target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", Button.class);
        sendCodeView = view;
        // The debouncing listener filters rapid repeat clicks before doClick runs. Every listener
        // here sends the clicked view to the same onViewClicked, which switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weichat, "field 'tvWeichat' and method 'onViewClicked'");
        target.tvWeichat = Utils.castView(view, R.id.tv_weichat, "field 'tvWeichat'", TextView.class);
        tvWeichatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'onViewClicked'");
        target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        // backIv and checkView get fields but no listeners here, so tapping them never reaches
        // onViewClicked.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.checkView = Utils.findRequiredViewAsType(source, R.id.checkView, "field 'checkView'", SelectView.class);
        // These two ids only carry a click handler; no activity field is assigned for them.
        view = Utils.findRequiredView(source, R.id.privacyAgreementTv, "method 'onViewClicked'");
        privacyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_guimihui, "method 'onViewClicked'");
        guimihuiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer holds references to the bound views.
        target.evPhone = null;
        target.sendCode = null;
        target.tvWeichat = null;
        target.tv_protocol = null;
        target.iv_delete = null;
        target.backIv = null;
        target.checkView = null;

        // Listeners are removed before the references are dropped, because each listener holds the
        // target activity.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        tvWeichatView.setOnClickListener(null);
        tvWeichatView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        privacyAgreementView.setOnClickListener(null);
        privacyAgreementView = null;
        guimihuiView.setOnClickListener(null);
        guimihuiView = null;
    }
}
