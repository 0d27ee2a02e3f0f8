/*
 * Wires the question fragment to its layout. Four views are stored in its fields, the proceed
 * button gets a debounced handler calling goToFacilityDetails, and the answer row gets one calling
 * openSelectAnswer. unbind nulls the four fields once; a second call throws IllegalStateException.
 */
package com.oi.codigital.baVada.baVadaFacilityActionFragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaFacilityActionFragment_ViewBinding implements Unbinder {
    private BAVadaFacilityActionFragment target;

    public BAVadaFacilityActionFragment_ViewBinding(final BAVadaFacilityActionFragment target, View source) {
        this.target = target;

        target.action_text_select_answer = Utils.findRequiredViewAsType(source, R.id.action_text_select_answer, "field 'action_text_select_answer'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.proceedButton, "field 'proceedButton' and method 'goToFacilityDetails'");
        target.proceedButton = Utils.castView(view, R.id.proceedButton, "field 'proceedButton'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToFacilityDetails();
            }
        });

        target.redeMetalicaText = Utils.findRequiredViewAsType(source, R.id.redeMetalicaText, "field 'redeMetalicaText'", TextView.class);
        target.redeMetalicaQuestion = Utils.findRequiredViewAsType(source, R.id.redeMetalicaQuestion, "field 'redeMetalicaQuestion'", TextView.class);
        // selectAnswerLayout is bound only for its click and is never stored in a field, so unbind
        // has nothing to null for it.
        view = Utils.findRequiredView(source, R.id.selectAnswerLayout, "method 'openSelectAnswer'");
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openSelectAnswer();
            }
        });
    }

    @Override
    public void unbind() {
        BAVadaFacilityActionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the null check above.
        this.target = null;
        target.action_text_select_answer = null;
        target.proceedButton = null;
        target.redeMetalicaText = null;
        target.redeMetalicaQuestion = null;
    }
}
