package com.oi.codigital.fragments.voicer.trycontact;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Ids here must match fragment_voicer_try_contact and the annotations in TryContactFragment.
 * btnCancelCall feeds both the btn field and the cancel() handler.
 */
public class TryContactFragment_ViewBinding implements Unbinder {
  public TryContactFragment_ViewBinding(final TryContactFragment target, View source) {

    target.txtClientName = c_2.d(source, R.id.textViewClientName, "field 'txtClientName'", TextView.class);
    target.txtServiceName = c_2.d(source, R.id.textViewServiceName, "field 'txtServiceName'", TextView.class);
    target.txtClient = c_2.d(source, R.id.textViewClient, "field 'txtClient'", TextView.class);
    target.txtService = c_2.d(source, R.id.textViewService, "field 'txtService'", TextView.class);
    View view = c_2.c(source, R.id.btnCancelCall, "field 'btn' and method 'cancel'");
    target.btn = c_2.b(view, R.id.btnCancelCall, "field 'btn'", Button.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View v) {
        // cancel() is package-private, so this class must stay in the fragment's package.
        target.cancel();
      }
    });
  }

}
