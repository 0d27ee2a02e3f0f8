/*
 * Connects ClientMapActivity to its layout. The constructor finds the required title text view and
 * the bar view, whose debounced click listener is given to i_2.v. unbind clears title and throws
 * if called a second time.
 */
package com.oi.codigital.ba.clientLocationMap;

import android.view.View;
import android.widget.TextView;

import com.vtal.codigital.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

public class ClientMapActivity_ViewBinding implements Unbinder {
  private ClientMapActivity target;

  public ClientMapActivity_ViewBinding(final ClientMapActivity target, View source) {
    this.target = target;
    View view;
    // Both ids come from the app's R class. The bar is required, and its debounced clicks call
    // clickSeta.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, com.vtal.codigital.R.id.bar, "method 'clickSeta'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSeta();
      }
    });
  }

  @Override
  public void unbind() {
    ClientMapActivity target = this.target;
    // A null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.title = null;
  }
}
