/*
 * Binds the description TextView of BAVadaClosingDescriptionActivity and routes clicks on
 * imageGoBack to its goBack(); unbind() clears the field and throws if called twice.
 */
package com.oi.codigital.baVada;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaClosingDescriptionActivity_ViewBinding implements Unbinder {
  private BAVadaClosingDescriptionActivity target;

  public BAVadaClosingDescriptionActivity_ViewBinding(final BAVadaClosingDescriptionActivity target, View source) {
    this.target = target;
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    View view;
    // imageGoBack has no field in the activity, so it is looked up only for its click handler; a
    // missing view still throws here.
    view = Utils.findRequiredView(source, R.id.imageGoBack, "method 'goBack'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    BAVadaClosingDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.description = null;
  }
}
