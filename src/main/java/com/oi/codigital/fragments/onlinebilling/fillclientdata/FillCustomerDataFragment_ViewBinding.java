/*
 * Builds the fragment's bindings in one constructor pass: each required view is found by id, cast,
 * stored in the fragment's field, and given listeners that call back into the fragment. The three
 * text watchers are kept in fields of this object. unbind drops the fragment reference and nulls
 * its view fields.
 */
package com.oi.codigital.fragments.onlinebilling.fillclientdata;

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

/**
 * Wires the fields and handlers: both e-mail fields trim on focus loss and recheck on text
 * change, the phone only rechecks, btnAction submits and btnGoBack returns to the main screen.
 */
public class FillCustomerDataFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings are already cleared.
     */
    private FillCustomerDataFragment target;

    private TextWatcher emailWatcher;
    private TextWatcher emailConfirmWatcher;
    private TextWatcher phoneWatcher;

    /**
     * findRequiredView raises an error naming the fields and methods in its description string
     * when an id is absent from source.
     */
    public FillCustomerDataFragment_ViewBinding(final FillCustomerDataFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.emailInput, "field 'emailInput', method 'trimText', and method 'onCompareString'");
        target.emailInput = Utils.castView(view, R.id.emailInput, "field 'emailInput'", EditText.class);
        // Trimming runs only when the field loses focus.
        i_2.w(view, new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    target.trimText();
                }
            }
        });
        // Only onTextChanged does work: every edit, including the setText calls in trimText,
        // reruns onCompareString so the button state follows the text.
        emailWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onCompareString();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(emailWatcher);
        view = Utils.findRequiredView(source, R.id.emailConfirmInput, "field 'emailConfirmInput', method 'trimText', and method 'onCompareString'");
        target.emailConfirmInput = Utils.castView(view, R.id.emailConfirmInput, "field 'emailConfirmInput'", EditText.class);
        // trimText trims both e-mail fields, whichever one lost focus.
        i_2.w(view, new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    target.trimText();
                }
            }
        });
        // Same recheck on every edit as emailWatcher.
        emailConfirmWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onCompareString();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(emailConfirmWatcher);
        view = Utils.findRequiredView(source, R.id.phoneInput, "field 'phoneInput' and method 'onCompareString'");
        target.phoneInput = Utils.castView(view, R.id.phoneInput, "field 'phoneInput'", EditText.class);
        // The mask watcher added later in setupPhoneMask sits on the same field alongside this
        // one.
        this.phoneWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onCompareString();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(this.phoneWatcher);
        // Stored as buttonAction so onCompareString can enable or disable it.
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'buttonAction' and method 'goReviewCustomerData'");
        target.buttonAction = Utils.castView(view, R.id.btnAction, "field 'buttonAction'", Button.class);
        // A DebouncingOnClickListener is passed to i_2.v with the button; its doClick submits
        // through goReviewCustomerData.
        i_2.v(view, new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.goReviewCustomerData();
            }
        });
        // btnGoBack is not kept in a field; only its click handler is attached.
        i_2.v(Utils.findRequiredView(source, R.id.btnGoBack, "method 'goToInitialScreen'"), new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goToInitialScreen();
            }
        });
    }

    @Override
    public void unbind() {
        FillCustomerDataFragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.emailInput = null;
        target.emailConfirmInput = null;
        target.phoneInput = null;
        target.buttonAction = null;
    }
}
