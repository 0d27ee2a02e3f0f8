/*
 * Binds the reason title, reason text, reason row and proceed button of the tramit fragment.
 * Clicks on the row and on the button go through debouncing listeners to openSelectAnswerArea and
 * goToClosingClientInfo. The two clickable views are also kept in fields of their own, so unbind
 * can detach their click listeners. unbind may be called once: it clears the fragment's view
 * fields first, then the listeners.
 */
package com.oi.codigital.baVada.baVadaClosingTramitFragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaClosingTramitFragment_ViewBinding implements Unbinder {
    private BAVadaClosingTramitFragment target;

    /**
     * Kept apart from the fragment's field because unbind nulls that field before it clears the
     * click listener.
     */
    private View selectReasonLayoutView;

    private View proceedButtonView;


    public BAVadaClosingTramitFragment_ViewBinding(final BAVadaClosingTramitFragment target,
        View view) {
        this.target = target;
        target.select_reason_title = Utils.findRequiredViewAsType(view, R.id.select_reason_title, "field 'select_reason_title'",
            TextView.class);
        target.select_reason_text = Utils.findRequiredViewAsType(view, R.id.select_reason_text, "field 'select_reason_text'",
            TextView.class);
        View view1;
        view1 = Utils.findRequiredView(view, R.id.select_reason_layout, "field 'select_reason_layout' and method 'openSelectAnswerArea'");
        target.select_reason_layout = Utils.castView(view1, R.id.select_reason_layout, "field 'select_reason_layout'",
            RelativeLayout.class);
        // Saved here so the click listener can be removed after the fragment's own field is
        // cleared.
        selectReasonLayoutView = view1;
         // Debouncing keeps a quick double tap from opening the picker twice.
         i_2.v(view1, new DebouncingOnClickListener() {
             @Override
             public void doClick(View v) {
                 target.openSelectAnswerArea();
             }
         });
        view1 = Utils.findRequiredView(view, R.id.proceedButton, "field 'proceedButton' and method 'goToClosingClientInfo'");
        target.proceedButton = Utils.castView(view1, R.id.proceedButton, "field 'proceedButton'",
            Button.class);
        proceedButtonView = view1;
         // Debouncing keeps repeated taps from calling goToClosingClientInfo more than once.
         i_2.v(view1, new DebouncingOnClickListener() {
             @Override
             public void doClick(View v) {
                 target.goToClosingClientInfo();
             }
         });
    }

    @Override
    public void unbind() {
        BAVadaClosingTramitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes this the single allowed unbind.
        this.target = null;
        target.select_reason_title = null;
        target.select_reason_text = null;
        target.select_reason_layout = null;
        target.proceedButton = null;

        // Setting the click listener to null drops the debouncing listener, which refers to the
        // fragment, so a late click can no longer reach it.
        selectReasonLayoutView.setOnClickListener(null);
        selectReasonLayoutView = null;
        proceedButtonView.setOnClickListener(null);
        proceedButtonView = null;
    }
}
