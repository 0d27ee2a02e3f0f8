/*
 * Finds the question, answer and version text views of an AnswerFaqFragment and stores them in its
 * fields. unbind clears them again and may run only once.
 */
package com.oi.codigital.faq.answer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class AnswerFaqFragment_ViewBinding implements Unbinder {
    private AnswerFaqFragment target;

    public AnswerFaqFragment_ViewBinding(AnswerFaqFragment target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing from the layout or the view is not a TextView,
        // so the fragment never gets a partly bound set.
        target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txtQuestion, "field 'txtQuestion'", TextView.class);
        target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txtAnswer, "field 'txtAnswer'", TextView.class);
        target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        AnswerFaqFragment target = this.target;
        // Same rule as the other bindings: a second unbind fails because the target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtQuestion = null;
        target.txtAnswer = null;
        target.txtVersion = null;
    }
}
