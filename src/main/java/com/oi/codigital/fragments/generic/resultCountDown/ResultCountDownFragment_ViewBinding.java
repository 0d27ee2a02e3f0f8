/*
 * Sets ResultCountDownFragment's icon, three text views and two buttons from its inflated layout,
 * routes both button clicks to the fragment's handlers, and nulls those fields on unbind. Every
 * lookup is required and throws, naming the field, if its id is missing or the view has the wrong
 * type. Each button is passed to i_2.v with a DebouncingOnClickListener, so repeated taps within
 * one main-thread pass reach the handler once.
 */
package com.oi.codigital.fragments.generic.resultCountDown;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vtal.codigital.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

public class ResultCountDownFragment_ViewBinding implements Unbinder {
  private ResultCountDownFragment target;

  /**
   * target is final because the anonymous listeners capture it.
   */
  public ResultCountDownFragment_ViewBinding(final ResultCountDownFragment target, View source) {
    this.target = target;
    // R here is the app's R, the same class every other id is qualified with
    // (com.vtal.codigital.R).
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.textViewResultRequest = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.textViewResultRequest, "field 'textViewResultRequest'", TextView.class);
    target.textViewSub = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.textViewSub, "field 'textViewSub'", TextView.class);
    target.textViewCountdown = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.textViewCountdown, "field 'textViewCountdown'", TextView.class);
    View view;
    // The button view is found once and serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, com.vtal.codigital.R.id.btnResultYellow, "field 'btnResultYellow' and method 'onClickYellowButton'");
    target.btnResultYellow = Utils.castView(view, com.vtal.codigital.R.id.btnResultYellow, "field 'btnResultYellow'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYellowButton();
      }
    });
    view = Utils.findRequiredView(source, com.vtal.codigital.R.id.btnResultWhite, "field 'btnResultWhite' and method 'onClickWhiteButton'");
    target.btnResultWhite = Utils.castView(view, com.vtal.codigital.R.id.btnResultWhite, "field 'btnResultWhite'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWhiteButton();
      }
    });
  }

  @Override
  public void unbind() {
    ResultCountDownFragment target = this.target;
    // The first unbind nulls target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clears all six fields that the constructor set.
    target.icon = null;
    target.textViewResultRequest = null;
    target.textViewSub = null;
    target.textViewCountdown = null;
    target.btnResultYellow = null;
    target.btnResultWhite = null;
  }
}
