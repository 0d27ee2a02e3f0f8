/*
 * Connects ResponseFragment to its inflated layout. Each required view is looked up by id, checked
 * for its type and assigned to the fragment's field. The interactive views get listeners that call
 * fragment methods: the code field's text watcher calls onCompareString on each change, the action
 * button calls tryAgain, and both secondary buttons call goToInitialScreen.
 */
package com.oi.codigital.fragments.onlinebilling.response;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ResponseFragment_ViewBinding implements Unbinder {
    private TextWatcher textWatcher;

    public ResponseFragment_ViewBinding(final ResponseFragment fragment, View view) {
        fragment.iconStatus = Utils.findRequiredViewAsType(view, R.id.consult_icon_status_online_billing, "field 'iconStatus'", ImageView.class);
        fragment.textTitle = Utils.findRequiredViewAsType(view, R.id.consult_title_online_billing, "field 'textTitle'", TextView.class);
        fragment.textExplanation = Utils.findRequiredViewAsType(view, R.id.consult_explanation_online_billing, "field 'textExplanation'", TextView.class);
        fragment.codeExplanation = Utils.findRequiredViewAsType(view, R.id.code_explanation_online_billing, "field 'codeExplanation'", TextView.class);
        // Looked up as a plain View because the same view is both cast into accessCodeInput and
        // given the text watcher below. A missing id or a wrong type fails here, with the quoted
        // description.
        View view1 = Utils.findRequiredView(view, R.id.code_field_online_billing, "field 'accessCodeInput' and method 'onCompareString'");
        fragment.accessCodeInput = Utils.castView(view1, R.id.code_field_online_billing, "field 'accessCodeInput'", EditText.class);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only onTextChanged forwards, so onCompareString runs once per edit, deletions
                // included, and reads the already updated text.
                fragment.onCompareString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view1).addTextChangedListener(textWatcher);
        View view2 = Utils.findRequiredView(view, R.id.btnAction, "field 'buttonAction' and method 'tryAgain'");
        fragment.buttonAction = Utils.castView(view2, R.id.btnAction, "field 'buttonAction'", Button.class);
        // A debounced tap on the action button runs tryAgain, whose branch depends on the
        // fragment's currentStatus.
        i_2.v(view2, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.tryAgain();
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.btnGoToInitialScreen, "field 'buttonGoToInitialScreen' and method 'goToInitialScreen'");
        fragment.buttonGoToInitialScreen = Utils.castView(view3, R.id.btnGoToInitialScreen, "field 'buttonGoToInitialScreen'", Button.class);
        i_2.v(view3, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.goToInitialScreen();
            }
        });
        // The yellow and plain secondary buttons are separate views but both call
        // goToInitialScreen, so which one a status screen shows does not change what a tap does.
        View view4 = Utils.findRequiredView(view, R.id.btnYellowGoToInitialScreen, "field 'buttonYellowGoToInitialScreen' and method 'goToInitialScreen'");
        fragment.buttonYellowGoToInitialScreen = Utils.castView(view4, R.id.btnYellowGoToInitialScreen, "field 'buttonYellowGoToInitialScreen'", Button.class);
        i_2.v(view4, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.goToInitialScreen();
            }
        });
    }

    @Override
    public void unbind() {

    }

}
