package com.oi.codigital.fragments.generic.resultCountDown;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

public class ResultCountDownFragment_ViewBinding implements Unbinder {
  public ResultCountDownFragment_ViewBinding(final ResultCountDownFragment target, View source) {
    // R here is butterknife.R, so R.id.icon resolves from that class. Every other id is qualified
    // with com.vtal.codigital.R.
    target.icon = c_2.d(source, R.id.icon, "field 'icon'", ImageView.class);
    target.textViewResultRequest = c_2.d(source, com.vtal.codigital.R.id.textViewResultRequest, "field 'textViewResultRequest'", TextView.class);
    target.textViewSub = c_2.d(source, com.vtal.codigital.R.id.textViewSub, "field 'textViewSub'", TextView.class);
    target.textViewCountdown = c_2.d(source, com.vtal.codigital.R.id.textViewCountdown, "field 'textViewCountdown'", TextView.class);
    View view;
    // Each button is bound as a field and wired to its click method. No consult view is bound for
    // this fragment.
    view = c_2.c(source, com.vtal.codigital.R.id.btnResultYellow, "field 'btnResultYellow' and method 'onClickYellowButton'");
    target.btnResultYellow = c_2.b(view, com.vtal.codigital.R.id.btnResultYellow, "field 'btnResultYellow'", Button.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.onClickYellowButton();
      }
    });
    view = c_2.c(source, com.vtal.codigital.R.id.btnResultWhite, "field 'btnResultWhite' and method 'onClickWhiteButton'");
    target.btnResultWhite = c_2.b(view, com.vtal.codigital.R.id.btnResultWhite, "field 'btnResultWhite'", Button.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.onClickWhiteButton();
      }
    });
  }
}
