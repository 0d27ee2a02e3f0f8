package com.oi.codigital.baVada;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaClosingDescriptionActivity_ViewBinding implements Unbinder {
  public BAVadaClosingDescriptionActivity_ViewBinding(final BAVadaClosingDescriptionActivity target, View source) {
    target.description = c_2.d(source, R.id.description, "field 'description'", TextView.class);
    View view;
    // imageGoBack has a click handler but no field. Tapping it runs goBack, which finishes the
    // dialog.
    view = c_2.c(source, R.id.imageGoBack, "method 'goBack'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View v) {
        target.goBack();
      }
    });
  }
}
