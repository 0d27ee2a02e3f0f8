/*
 * Binds SendAccessCodeFragment to its layout. The code field and action button go into the
 * fragment's fields, a TextWatcher calls onCompareString on every text change, and the two buttons
 * get debounced click handlers that call the fragment's methods. unbind clears the two view
 * fields.
 */
package com.oi.codigital.fragments.onlinebilling.sendaccesscode;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SendAccessCodeFragment_ViewBinding implements Unbinder {
    private SendAccessCodeFragment target;

    private TextWatcher codeWatcher;

    public SendAccessCodeFragment_ViewBinding(final SendAccessCodeFragment target, View source) {
        this.target = target;
        View view;
        // The field is fetched as a plain View so that the same reference can be cast for the
        // codeInput field and also receive the text watcher.
        view = Utils.findRequiredView(source, R.id.online_billing_code_field, "field 'codeInput' and method 'onCompareString'");
        target.codeInput = Utils.castView(view, R.id.online_billing_code_field, "field 'codeInput'", EditText.class);
        // Only onTextChanged does work; the before and after callbacks are empty, so the length
        // check sees the text once each edit is in place.
        this.codeWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onCompareString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(this.codeWatcher);
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'buttonAction' and method 'validateAccessCodeAndAddProducts'");
        target.buttonAction = Utils.castView(view, R.id.btnAction, "field 'buttonAction'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.validateAccessCodeAndAddProducts();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGoBack, "method 'goToOnlineBillingInitialScreen'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goToOnlineBillingInitialScreen();
            }
        });
    }

    @Override
    public void unbind() {
        SendAccessCodeFragment target = this.target;
        // Fails on a second call, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.codeInput = null;
        target.buttonAction = null;
    }
}
