package com.oi.codigital.faq.answer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class AnswerFaqFragment_ViewBinding implements Unbinder {
    /**
     * Binds the three text views that loadAnswers fills, by their ids in the inflated layout.
     */
    public AnswerFaqFragment_ViewBinding(AnswerFaqFragment target, View source) {
        target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txtQuestion, "field 'txtQuestion'", TextView.class);
        target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txtAnswer, "field 'txtAnswer'", TextView.class);
        target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    }
}
