/*
 * Connects StartScreenPortResetFragment's icon, title, description and yellow button from the
 * inflated layout, and throws with the field name when an id is missing or has the wrong type. The
 * button view is found once, cast into its field, and passed with a ButterKnife
 * DebouncingOnClickListener to i_2.v, whose doClick calls onClickYellowButtonActions on the
 * captured fragment. unbind clears the four fields and the target, and throws if called a second
 * time.
 */
package com.oi.codigital.fragments.portreset.startscreen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class StartScreenPortResetFragment_ViewBinding implements Unbinder {
  private StartScreenPortResetFragment target;

  public StartScreenPortResetFragment_ViewBinding(final StartScreenPortResetFragment target, View source) {
    this.target = target;
    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.imgResultRequest, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.textViewResultRequest, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.textViewSub, "field 'description'", TextView.class);
    // One lookup serves both the field and the click handler, so the message names both.
    view = Utils.findRequiredView(source, R.id.btnResultYellow, "field 'yellowButton' and method 'onClickYellowButtonActions'");
    target.yellowButton = Utils.castView(view, R.id.btnResultYellow, "field 'yellowButton'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickYellowButtonActions();
      }
    });
  }

  @Override
  public void unbind() {
    StartScreenPortResetFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.icon = null;
    target.title = null;
    target.description = null;
    target.yellowButton = null;
  }
}
