package com.oi.codigital.fragments.voicer.withoutcontacts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class WithoutContactsFragment_ViewBinding implements Unbinder {
  public WithoutContactsFragment_ViewBinding(final WithoutContactsFragment target, View source) {

    // Both ids must exist in fragment_voicer_without_contacts. The button id is the same one
    // UraTestConfirmFragment uses.
    target.txtDialogInfoPhoneDesc = c_2.d(source, R.id.txtDialogInfoPhoneDesc, "field 'txtDialogInfoPhoneDesc'", TextView.class);
    View view = c_2.c(source, R.id.btnBackToInitialScreen, "method 'backToInitialScreen'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View v) {
        target.backToInitialScreen();
      }
    });
  }

}
