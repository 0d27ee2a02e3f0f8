/*
 * Binds the six text views of GenericConsultResultDialogActivity by id and hands imageGoBack, with
 * a DebouncingOnClickListener that calls goBack, to i_2.v. Each findRequiredViewAsType throws,
 * citing the quoted field, when its id is missing or the view is not a TextView.
 */
package com.oi.codigital.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class GenericConsultResultDialogActivity_ViewBinding implements Unbinder {
  public GenericConsultResultDialogActivity_ViewBinding(final GenericConsultResultDialogActivity target,
      View source) {
    target.textViewTop = Utils.findRequiredViewAsType(source, R.id.textViewTop, "field 'textViewTop'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    // Field names and ids differ here: consultResultTypeParams fills textViewConsultResultParams,
    // and the next three lines pair names the same way.
    target.textViewConsultResultParams = Utils.findRequiredViewAsType(source, R.id.consultResultTypeParams, "field 'textViewConsultResultParams'", TextView.class);
    target.textViewConsultResultDetailParams = Utils.findRequiredViewAsType(source, R.id.consultResultDetailParams, "field 'textViewConsultResultDetailParams'", TextView.class);
    target.textViewConsultResultDiagnostic = Utils.findRequiredViewAsType(source, R.id.consultResultTypeDiagnostic, "field 'textViewConsultResultDiagnostic'", TextView.class);
    target.textViewConsultResultDetailDiagnostic = Utils.findRequiredViewAsType(source, R.id.consultResultDetailDiagnostic, "field 'textViewConsultResultDetailDiagnostic'", TextView.class);
    i_2.v(Utils.findRequiredView(source, R.id.imageGoBack, "method 'goBack'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
