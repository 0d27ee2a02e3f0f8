/*
 * Connects an AnswerOneQuestionFragment's bound fields and handlers to the views of its inflated
 * layout. The constructor finds each required view by id, casts it to the field's type and stores
 * it on the target. The select_answer row and proceedButton each get a DebouncingOnClickListener,
 * passed to i_2.v, that calls onClickSelectAnswer or onClickProceedButton. input_answer gets a
 * TextWatcher that calls onChangeInputAnswer on every text change. unbind clears the view fields
 * and the target and may run only once.
 */
package com.oi.codigital.fragments.generic.answerOneQuestion;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vtal.codigital.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

public class AnswerOneQuestionFragment_ViewBinding implements Unbinder {
  private AnswerOneQuestionFragment target;

  private TextWatcher textWatcher;

  public AnswerOneQuestionFragment_ViewBinding(final AnswerOneQuestionFragment target, View source) {
    this.target = target;
    // Butterknife's findRequired helpers throw when the id is absent from source, and the
    // description string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.subtitle, "field 'subtitle'", TextView.class);
    View view;
    // The view is found once and then used both for the field cast and for the click wiring. The
    // description names both uses.
    view = Utils.findRequiredView(source, com.vtal.codigital.R.id.select_answer, "field 'select_answer' and method 'onClickSelectAnswer'");
    target.select_answer = Utils.castView(view, com.vtal.codigital.R.id.select_answer, "field 'select_answer'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectAnswer();
      }
    });
    target.select_answer_text = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.select_answer_text, "field 'select_answer_text'", TextView.class);

    view = Utils.findRequiredView(source, com.vtal.codigital.R.id.input_answer, "field 'input_answer' and method 'onChangeInputAnswer'");
    target.input_answer = Utils.castView(view, com.vtal.codigital.R.id.input_answer, "field 'input_answer'", TextView.class);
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

    view = Utils.findRequiredView(source, com.vtal.codigital.R.id.proceedButton, "field 'proceedButton' and method 'onClickProceedButton'");
    target.proceedButton = Utils.castView(view, com.vtal.codigital.R.id.proceedButton, "field 'proceedButton'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProceedButton();
      }
    });
  }

  @Override
  public void unbind() {
    AnswerOneQuestionFragment target = this.target;
    // target is cleared just below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // The views are released from the fragment, but the TextWatcher stays attached to
    // input_answer.
    target.title = null;
    target.subtitle = null;
    target.select_answer = null;
    target.select_answer_text = null;
    target.input_answer = null;
    target.proceedButton = null;
  }
}
