/*
 * Binds the CRM form screen's views onto a CRMFormActivity: each required view is looked up in the
 * source hierarchy by id, cast, and stored in a target field, and the description field and three
 * clickable views are wired to target methods. Lookups go through ButterKnife's Utils, which
 * throws when a view is missing or has the wrong type, naming the field from the description
 * string. The constructor does all the work in one pass, so the target's fields are ready once it
 * returns.
 */
package com.oi.codigital.supervisor.crmForm;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class CRMFormActivity_ViewBinding implements Unbinder {

    public CRMFormActivity_ViewBinding(final CRMFormActivity target, View source) {
        target.viewReason = Utils.findRequiredViewAsType(source, R.id.authorization_header, "field 'viewReason'", TextView.class);
        target.viewSentHour = Utils.findRequiredViewAsType(source, R.id.authorization_send_hour_text_view, "field 'viewSentHour'", TextView.class);
        target.viewBaProduct = Utils.findRequiredViewAsType(source, R.id.authorization_ba_product, "field 'viewBaProduct'", TextView.class);
        target.viewTechName = Utils.findRequiredViewAsType(source, R.id.authorization_tech_name, "field 'viewTechName'", TextView.class);
        View view;
        // The description field is fetched as a plain View first so the same reference can be cast
        // into the target field and also receive the text watcher below.
        view = Utils.findRequiredView(source, R.id.txtDescription, "field 'txtDescription' and method 'activateLiberationBtn'");
        target.txtDescription = Utils.castView(view, R.id.txtDescription, "field 'txtDescription'", EditText.class);
        // Only onTextChanged does anything here: it calls activateLiberationBtn on every change,
        // so the target re-evaluates its button after each keystroke or programmatic text change.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                target.activateLiberationBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        view = Utils.findRequiredView(source, R.id.btnLiberationPendency, "field 'btnLiberationPendency' and method 'liberationPendency'");
        target.btnLiberationPendency = Utils.castView(view, R.id.btnLiberationPendency, "field 'btnLiberationPendency'", Button.class);
        // The debouncing listener, passed with the button to i_2.v, forwards doClick to
        // liberationPendency; ButterKnife's DebouncingOnClickListener ignores clicks that arrive
        // before the main thread has re-enabled it after the previous one.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.liberationPendency();
            }
        });
        target.refreshArea = Utils.findRequiredViewAsType(source, R.id.ba_refresh_area, "field 'refreshArea'", LinearLayout.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'headerTitle'", TextView.class);
        target.textReason = Utils.findRequiredViewAsType(source, R.id.textReason, "field 'textReason'", TextView.class);
        target.editTextReason = Utils.findRequiredViewAsType(source, R.id.editReason, "field 'editTextReason'", EditText.class);
        target.textCriteriaReason = Utils.findRequiredViewAsType(source, R.id.textcriteriaReason, "field 'textCriteriaReason'", TextView.class);
        target.editCriteriaTextReason = Utils.findRequiredViewAsType(source, R.id.editcriteriaReason, "field 'editCriteriaTextReason'", EditText.class);
        target.requestRiskQtdChar = Utils.findRequiredViewAsType(source, R.id.request_risk_qtd_char, "field 'requestRiskQtdChar'", TextView.class);
        // The back button is looked up only for its click and is not stored in a field; its
        // listener calls onBackBtnClicked.
        view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'onBackBtnClicked'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackBtnClicked();
            }
        });
        // The back area likewise gets no field and routes its clicks to backBAs.
        view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'backBAs'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backBAs();
            }
        });
    }

    /**
     * Holds the watcher that the constructor adds to txtDescription.
     */
    private TextWatcher textWatcher;

    @Override
    public void unbind() {
    }
}
