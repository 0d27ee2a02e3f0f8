/*
 * Binds the fragment's title, answer text, answer row and proceed button. A click on the answer
 * row goes to openSelectWasThereAssistance and a click on the button goes to goToNextStep, each
 * through a DebouncingOnClickListener. unbind nulls the same five fields and throws if it is
 * called twice.
 */
package com.oi.codigital.baVada.baVadaClosingFragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaClosingFieldAssistFragment_ViewBinding implements Unbinder {
    private BAVadaClosingFieldAssistFragment target;


    public BAVadaClosingFieldAssistFragment_ViewBinding(final BAVadaClosingFieldAssistFragment target, View source) {
        this.target = target;
        target.field_assist_title = Utils.findRequiredViewAsType(source, R.id.field_assist_title, "field 'field_assist_title'", TextView.class);
        target.field_assist_houve_acompanhamento_text = Utils.findRequiredViewAsType(source, R.id.field_assist_houve_acompanhamento_text, "field 'field_assist_houve_acompanhamento_text'", TextView.class);
        // The row is found as a plain View so the same reference can be cast for the field and
        // also handed the click hook.
        View view2 = Utils.findRequiredView(source, R.id.field_assist_houve_acompanhamento_layout,
            "field 'field_assist_houve_acompanhamento_layout' and method 'openSelectWasThereAssistance'");
        target.field_assist_houve_acompanhamento_layout = Utils.castView(view2, R.id.field_assist_houve_acompanhamento_layout,
            "field 'field_assist_houve_acompanhamento_layout'", RelativeLayout.class);
        i_2.v(view2, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openSelectWasThereAssistance();
            }
        });
        target.field_assist_houve_acompanhamento_title = Utils.findRequiredViewAsType(source, R.id.field_assist_houve_acompanhamento_title, "field 'field_assist_houve_acompanhamento_title'", TextView.class);
        // view2 is reused for the button. The row's listener was already attached, so reassigning
        // the variable does not change it.
        view2 = Utils.findRequiredView(source, R.id.proceedButton, "field 'proceedButton' and method 'goToNextStep'");
        target.proceedButton = Utils.castView(view2, R.id.proceedButton, "field 'proceedButton'", Button.class);
        i_2.v(view2, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToNextStep();
            }
        });
    }

    @Override
    public void unbind() {
        BAVadaClosingFieldAssistFragment target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.field_assist_title = null;
        target.field_assist_houve_acompanhamento_text = null;
        target.field_assist_houve_acompanhamento_layout = null;
        target.field_assist_houve_acompanhamento_title = null;
        target.proceedButton = null;
    }
}
