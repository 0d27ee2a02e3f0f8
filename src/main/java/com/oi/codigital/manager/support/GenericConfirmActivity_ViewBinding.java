/*
 * Looks up the five views of GenericConfirmActivity by id, checks each one's type and assigns it
 * to the matching field. unbind sets all five fields and its own target back to null.
 */
package com.oi.codigital.manager.support;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class GenericConfirmActivity_ViewBinding implements Unbinder {
  private GenericConfirmActivity target;

  public GenericConfirmActivity_ViewBinding(GenericConfirmActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails with this description if the id is missing or the view is not
    // of the given class.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.primaryTextView = Utils.findRequiredViewAsType(source, R.id.principalText, "field 'primaryTextView'", TextView.class);
    target.secondaryTextView = Utils.findRequiredViewAsType(source, R.id.secondaryText, "field 'secondaryTextView'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.btnGoBack, "field 'cancel'", Button.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.btnConfirmAuthorization, "field 'confirm'", Button.class);
  }

  @Override
  public void unbind() {
    GenericConfirmActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imageView = null;
    target.primaryTextView = null;
    target.secondaryTextView = null;
    target.cancel = null;
    target.confirm = null;
  }
}
