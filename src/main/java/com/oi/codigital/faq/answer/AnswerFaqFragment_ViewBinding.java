package com.oi.codigital.faq.answer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.vtal.codigital.R;

public class AnswerFaqFragment_ViewBinding implements Unbinder {
    /**
     * Binds the three text views that loadAnswers fills, by their ids in the inflated layout.
     */
    public AnswerFaqFragment_ViewBinding(AnswerFaqFragment target, View source) {
        target.txtQuestion = c_2.d(source, R.id.txtQuestion, "field 'txtQuestion'", TextView.class);
        target.txtAnswer = c_2.d(source, R.id.txtAnswer, "field 'txtAnswer'", TextView.class);
        target.txtVersion = c_2.d(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    }
}
