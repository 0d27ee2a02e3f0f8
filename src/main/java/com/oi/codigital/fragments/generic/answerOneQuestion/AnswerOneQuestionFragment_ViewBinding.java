package com.oi.codigital.fragments.generic.answerOneQuestion;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

/**
 * Connects the annotated fields and handlers of AnswerOneQuestionFragment. The ids must exist in
 * the inflated layout, and the field names must match.
 */
public class AnswerOneQuestionFragment_ViewBinding implements Unbinder {
  private TextWatcher textWatcher;

  public AnswerOneQuestionFragment_ViewBinding(final AnswerOneQuestionFragment target, View source) {
    target.title = c_2.d(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = c_2.d(source, com.vtal.codigital.R.id.subtitle, "field 'subtitle'", TextView.class);
    View view;
    // select_answer is both a bound field and the click target that calls onClickSelectAnswer.
    view = c_2.c(source, com.vtal.codigital.R.id.select_answer, "field 'select_answer' and method 'onClickSelectAnswer'");
    target.select_answer = c_2.b(view, com.vtal.codigital.R.id.select_answer, "field 'select_answer'", RelativeLayout.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View v) {
        target.onClickSelectAnswer();
      }
    });
    target.select_answer_text = c_2.d(source, com.vtal.codigital.R.id.select_answer_text, "field 'select_answer_text'", TextView.class);

    view = c_2.c(source, com.vtal.codigital.R.id.input_answer, "field 'input_answer' and method 'onChangeInputAnswer'");
    target.input_answer = c_2.b(view, com.vtal.codigital.R.id.input_answer, "field 'input_answer'", TextView.class);
    // Only onTextChanged forwards to the fragment. The fragment then reads the current text from
    // input_answer itself.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onChangeInputAnswer();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);

    view = c_2.c(source, com.vtal.codigital.R.id.proceedButton, "field 'proceedButton' and method 'onClickProceedButton'");
    target.proceedButton = c_2.b(view, com.vtal.codigital.R.id.proceedButton, "field 'proceedButton'", Button.class);
    // onClickProceedButton and the bound fields are package-private, so this class must stay in
    // the fragment's package.
    i_2.v(view, new b_2() {
      @Override
      public void a(View v) {
        target.onClickProceedButton();
      }
    });
  }
}
