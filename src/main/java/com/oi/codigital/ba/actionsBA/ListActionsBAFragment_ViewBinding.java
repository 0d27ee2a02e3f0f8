/*
 * Connects ListActionsBAFragment to its layout. The constructor finds the required bas_list view,
 * stores it in basList and passes it to i_2.x along with a listener that forwards each item click
 * to onItemClick; unbind clears the field.
 */
package com.oi.codigital.ba.actionsBA;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ListActionsBAFragment_ViewBinding implements Unbinder {
  private ListActionsBAFragment target;

  public ListActionsBAFragment_ViewBinding(final ListActionsBAFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.bas_list, "field 'basList' and method 'onItemClick'");
    target.basList = Utils.castView(view, R.id.bas_list, "field 'basList'", ListView.class);
    i_2.x((AdapterView<?>) view, new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
  }

  @Override
  public void unbind() {
    ListActionsBAFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.basList = null;
  }
}
