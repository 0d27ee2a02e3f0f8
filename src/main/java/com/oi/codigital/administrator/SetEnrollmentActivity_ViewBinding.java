/*
 * Connects the enrollment activity to its layout. It looks up the enrollment field, its layout,
 * the version text and the send button by ID and assigns them to the activity's fields. It routes
 * editor actions, text changes and button clicks to the activity's handler methods. The required
 * lookups fail fast when the layout lacks one of these IDs.
 */
package com.oi.codigital.administrator;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import c.a.a.a.i_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vtal.codigital.R;

public class SetEnrollmentActivity_ViewBinding implements Unbinder {

    private TextWatcher enrollmentTextWatcher;

    public SetEnrollmentActivity_ViewBinding(final SetEnrollmentActivity target, View source) {
        View view;
        // The same view backs the field, the editor-action handler and the text watcher, so it is
        // fetched once and cast afterwards.
        view = Utils.findRequiredView(source, R.id.txt_login_enrollment, "field 'txtEnrollment', method 'validateLoginEnrollment', and method 'onTxtEnrollmentChanged'");
        target.txtEnrollment = Utils.castView(view, R.id.txt_login_enrollment, "field 'txtEnrollment'", TextInputEditText.class);
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Passing back the handler's true result marks the keyboard action as consumed.
                return target.validateLoginEnrollment();
            }
        });
        // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
        enrollmentTextWatcher = new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTxtEnrollmentChanged(s, start, before, count);
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(enrollmentTextWatcher);
        target.txtEnrollmentLayout = Utils.findRequiredViewAsType(source, R.id.txt_login_enrollment_layout, "field 'txtEnrollmentLayout'", TextInputLayout.class);
        target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSendInformation, "field 'btnSendInformation' and method 'proceedWithProcess'");
        target.btnSendInformation = Utils.castView(view, R.id.btnSendInformation, "field 'btnSendInformation'", Button.class);
        // The debouncing listener forwards clicks on the send button to proceedWithProcess.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.proceedWithProcess();
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }

}
