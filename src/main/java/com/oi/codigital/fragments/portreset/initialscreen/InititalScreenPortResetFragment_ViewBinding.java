/*
 * Connects InititalScreenPortResetFragment's views and click handlers from the inflated layout.
 * btnStart is looked up once and used both for the field and to route clicks to start().
 * close_area and btnClose are looked up only to route clicks to closeArea. Each handler is a
 * ButterKnife DebouncingOnClickListener, passed along with its view to i_2.v. unbind clears the
 * two fields and the target reference.
 */
package com.oi.codigital.fragments.portreset.initialscreen;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class InititalScreenPortResetFragment_ViewBinding implements Unbinder {
  private InititalScreenPortResetFragment target;

  public InititalScreenPortResetFragment_ViewBinding(final InititalScreenPortResetFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // method tied to this view.
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'start'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", Button.class);
    // doClick calls start on the fragment captured as the final constructor parameter.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start();
      }
    });
    target.txtInformaton = Utils.findRequiredViewAsType(source, R.id.txtInformaton, "field 'txtInformaton'", TextView.class);
    // The close targets have no fields, so their views are kept only long enough to attach a
    // handler.
    view = Utils.findRequiredView(source, R.id.close_area, "method 'closeArea'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'closeArea'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeArea();
      }
    });
  }

  @Override
  public void unbind() {
    InititalScreenPortResetFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btnStart = null;
    target.txtInformaton = null;
  }
}
