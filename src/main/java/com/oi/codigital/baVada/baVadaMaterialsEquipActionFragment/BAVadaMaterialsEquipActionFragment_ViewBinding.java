/*
 * Wires the views of BAVadaMaterialsEquipActionFragment's layout into the fragment's fields and
 * routes their events to its methods. The constructor looks up every view by id in source, and
 * Utils fails the lookup when a view is missing or of the wrong type, so the layout must contain
 * all of them. Clicks on the proceed button reach proceedButton, and clicks on the answer-select
 * layout reach openSelectAnswer. Text changes in the three single-line answers reach onChangeText,
 * and changes in the multi-line answer reach onChangeMultiLineEdit. unbind may be called once,
 * after which the fragment's view fields are null.
 */
package com.oi.codigital.baVada.baVadaMaterialsEquipActionFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaMaterialsEquipActionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the binding as
   * already released.
   */
  private BAVadaMaterialsEquipActionFragment target;

  public BAVadaMaterialsEquipActionFragment_ViewBinding(final BAVadaMaterialsEquipActionFragment target, View source) {
    this.target = target;
    target.action_text_select_answer = Utils.findRequiredViewAsType(source, R.id.action_text_select_answer, "field 'action_text_select_answer'", TextView.class);
    View view;
    // One lookup feeds both the field and the click handler, so the description names both, and it
    // appears in the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.proceedButton, "field 'proceedButton' and method 'proceedButton'");
    target.proceedButton = Utils.castView(view, R.id.proceedButton, "field 'proceedButton'", Button.class);
    // The view and a DebouncingOnClickListener are handed to i_2.v; doClick forwards to the
    // fragment's proceedButton through the final target parameter captured by the constructor.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.proceedButton();
      }
    });
    target.materiaisEquipamentos = Utils.findRequiredViewAsType(source, R.id.materiaisEquipamentos, "field 'materiaisEquipamentos'", TextView.class);
    target.materiaisEquipamentosSubtitle = Utils.findRequiredViewAsType(source, R.id.materiaisEquipamentosSubtitle, "field 'materiaisEquipamentosSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectAnswerLayout, "field 'selectAnswerLayout' and method 'openSelectAnswer'");
    target.selectAnswerLayout = Utils.castView(view, R.id.selectAnswerLayout, "field 'selectAnswerLayout'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.openSelectAnswer();
      }
    });
    target.answerBox1 = Utils.findRequiredViewAsType(source, R.id.answerBox1, "field 'answerBox1'", LinearLayout.class);
    target.answerBox2 = Utils.findRequiredViewAsType(source, R.id.answerBox2, "field 'answerBox2'", LinearLayout.class);
    target.answerBox3 = Utils.findRequiredViewAsType(source, R.id.answerBox3, "field 'answerBox3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.answerEdit1, "field 'answerEdit1' and method 'onChangeText'");
    target.answerEdit1 = Utils.castView(view, R.id.answerEdit1, "field 'answerEdit1'", EditText.class);
    // onTextChanged runs on each edit of answerEdit1, including text set from code, and calls
    // onChangeText with no arguments, so the fragment must read the fields itself to see the new
    // text; the before and after callbacks do nothing.
    answerEdit1Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onChangeText();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(answerEdit1Watcher);
    // All three single-line answers share onChangeText, so the fragment cannot tell from the call
    // which field changed.
    view = Utils.findRequiredView(source, R.id.answerEdit2, "field 'answerEdit2' and method 'onChangeText'");
    target.answerEdit2 = Utils.castView(view, R.id.answerEdit2, "field 'answerEdit2'", EditText.class);
    answerEdit2Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onChangeText();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(answerEdit2Watcher);
    view = Utils.findRequiredView(source, R.id.answerEdit3, "field 'answerEdit3' and method 'onChangeText'");
    target.answerEdit3 = Utils.castView(view, R.id.answerEdit3, "field 'answerEdit3'", EditText.class);
    answerEdit3Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onChangeText();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(answerEdit3Watcher);
    target.answerTitle1 = Utils.findRequiredViewAsType(source, R.id.answerTitle1, "field 'answerTitle1'", TextView.class);
    target.caracteresCountMultiLineTitle = Utils.findRequiredViewAsType(source, R.id.caracteresCountMultiLineTitle, "field 'caracteresCountMultiLineTitle'", TextView.class);
    target.answerTitle2 = Utils.findRequiredViewAsType(source, R.id.answerTitle2, "field 'answerTitle2'", TextView.class);
    target.answerTitle3 = Utils.findRequiredViewAsType(source, R.id.answerTitle3, "field 'answerTitle3'", TextView.class);
    target.answerMultiLineBox = Utils.findRequiredViewAsType(source, R.id.answerMultiLineBox, "field 'answerMultiLineBox'", LinearLayout.class);
    // The multi-line answer gets its own handler, onChangeMultiLineEdit, apart from the
    // single-line fields.
    view = Utils.findRequiredView(source, R.id.answerMultiLineEdit, "field 'answerMultiLineEdit' and method 'onChangeMultiLineEdit'");
    target.answerMultiLineEdit = Utils.castView(view, R.id.answerMultiLineEdit, "field 'answerMultiLineEdit'", EditText.class);
    answerMultiLineEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onChangeMultiLineEdit();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(answerMultiLineEditWatcher);
  }

  /**
   * One watcher field per edit text, each holding the instance that was added to that view.
   */
  private TextWatcher answerEdit1Watcher;

  private TextWatcher answerEdit2Watcher;

  private TextWatcher answerEdit3Watcher;

  private TextWatcher answerMultiLineEditWatcher;

  @Override
  public void unbind() {
    BAVadaMaterialsEquipActionFragment target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Only the view fields are nulled; the fragment object and its other state are left as they
    // are.
    target.action_text_select_answer = null;
    target.proceedButton = null;
    target.materiaisEquipamentos = null;
    target.materiaisEquipamentosSubtitle = null;
    target.selectAnswerLayout = null;
    target.answerBox1 = null;
    target.answerBox2 = null;
    target.answerBox3 = null;
    target.answerEdit1 = null;
    target.answerEdit2 = null;
    target.answerEdit3 = null;
    target.answerTitle1 = null;
    target.caracteresCountMultiLineTitle = null;
    target.answerTitle2 = null;
    target.answerTitle3 = null;
    target.answerMultiLineBox = null;
    target.answerMultiLineEdit = null;
  }
}
