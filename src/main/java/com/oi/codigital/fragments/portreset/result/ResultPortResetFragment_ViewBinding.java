/*
 * Connects ResultPortResetFragment's icon, title, description and both result buttons from the
 * inflated layout, and throws with the field name when an id is missing or has the wrong type.
 * Each button view is found once, cast into its field, and passed with a ButterKnife
 * DebouncingOnClickListener to i_2.v. The yellow listener calls onClickYellowButtonActions and the
 * white one calls onClickWhiteButtonActions. unbind clears every bound field and the target, and
 * throws if called a second time.
 */
package com.oi.codigital.fragments.portreset.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ResultPortResetFragment_ViewBinding implements Unbinder {
  private ResultPortResetFragment target;

  public ResultPortResetFragment_ViewBinding(final ResultPortResetFragment target, View source) {
    this.target = target;
    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.imgResultRequest, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.textViewResultRequest, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.textViewSub, "field 'description'", TextView.class);
    // The message names both the field and the handler, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.btnResultYellow, "field 'yellowButton' and method 'onClickYellowButtonActions'");
    target.yellowButton = Utils.castView(view, R.id.btnResultYellow, "field 'yellowButton'", Button.class);
    // The handler calls the fragment captured as the final constructor parameter, not this.target,
    // which unbind clears.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickYellowButtonActions();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResultWhite, "field 'whiteButton' and method 'onClickWhiteButtonActions'");
    target.whiteButton = Utils.castView(view, R.id.btnResultWhite, "field 'whiteButton'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWhiteButtonActions();
      }
    });
  }

  @Override
  public void unbind() {
    ResultPortResetFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.icon = null;
    target.title = null;
    target.description = null;
    target.yellowButton = null;
    target.whiteButton = null;
  }
}
