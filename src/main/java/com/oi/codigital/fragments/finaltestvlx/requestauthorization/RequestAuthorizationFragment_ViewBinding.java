package com.oi.codigital.fragments.finaltestvlx.requestauthorization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class RequestAuthorizationFragment_ViewBinding implements Unbinder {
  public RequestAuthorizationFragment_ViewBinding(final RequestAuthorizationFragment target,
      View source) {
    View view;
    // One view backs both the btnAction field and the callback that calls btnPARequest, so both
    // must use R.id.btnAction.
    view = c_2.c(source, R.id.btnAction, "field 'btnAction' and method 'btnPARequest'");
    target.btnAction = c_2.b(view, R.id.btnAction, "field 'btnAction'", Button.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View clicked) {
        target.btnPARequest();
      }
    });
    target.txtDescription = c_2.d(source, R.id.txtDescription, "field 'txtDescription'", EditText.class);
  }
}
