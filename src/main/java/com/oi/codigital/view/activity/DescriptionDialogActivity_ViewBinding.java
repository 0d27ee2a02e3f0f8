/*
 * Binds the three views of DescriptionDialogActivity and routes its text changes and four click
 * targets to the activity's annotated methods. It is built during ButterKnife.bind in onCreate, so
 * the text watcher is live before the activity pre-fills the field. Lookups throw, with the quoted
 * description in the message, when a required id is absent or its view has the wrong type.
 */
package com.oi.codigital.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DescriptionDialogActivity_ViewBinding implements Unbinder {
  /**
   * Held by the binding. Only onTextChanged forwards to the activity; the before and after
   * callbacks do nothing.
   */
  private TextWatcher textWatcher;

  public DescriptionDialogActivity_ViewBinding(final DescriptionDialogActivity target, View source) {
    View view;
    // The same variable is reused, first for the text field and later for the confirm icon, so
    // each is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.txtDescription, "field 'txtDescription' and method 'onTxtDescriptionChanged'");
    target.txtDescription = Utils.castView(view, R.id.txtDescription, "field 'txtDescription'", EditText.class);
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTxtDescriptionChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.viewQtdCharacters = Utils.findRequiredViewAsType(source, R.id.viewQtdCharacters, "field 'viewQtdCharacters'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgDescriptionOK, "field 'imgVDescriptionOK' and method 'onClickFinishDescription'");
    target.imgVDescriptionOK = Utils.castView(view, R.id.imgDescriptionOK, "field 'imgVDescriptionOK'", ImageView.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinishDescription();
      }
    });
    // The close and finish containers get no field, only a forwarding DebouncingOnClickListener.
    // Its debounce flag is shared, so quick taps across these four targets are dropped after the
    // first.
    i_2.v(Utils.findRequiredView(source, R.id.btnCloseDescription, "method 'onClickCloseDescription'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseDescription();
      }
    });
    i_2.v(Utils.findRequiredView(source, R.id.close_detail, "method 'onClickLinearCloseDescription'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLinearCloseDescription();
      }
    });
    i_2.v(Utils.findRequiredView(source, R.id.descriptionOk_detail, "method 'onClickLinearFinishDescription'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLinearFinishDescription();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
