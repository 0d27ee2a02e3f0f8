/*
 * Binds the fragment's option list: it finds it as a required view, casts it to ListView and
 * routes item clicks to the fragment's onItemClick with the same arguments. The target and the
 * view are kept so unbind can clear the field and the click listener. A second unbind returns at
 * once because the target is already null.
 */
package com.oi.codigital.healthSecurityCheck.listHealthCheckFragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ListHealthSecurityCheckFragment_ViewBinding implements Unbinder {
  private ListHealthSecurityCheckFragment target;

  private View optionListView;

  public ListHealthSecurityCheckFragment_ViewBinding(final ListHealthSecurityCheckFragment target,
                                                     View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.option_list, "field 'option_list' and method 'onItemClick'");
    target.option_list = Utils.castView(view, R.id.option_list, "field 'option_list'", ListView.class);
    // Held so unbind can remove the click listener after the fragment's field is cleared.
    optionListView = view;
    i_2.x((AdapterView<?>) view, new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    ListHealthSecurityCheckFragment target = this.target;
    if (target == null) return;
    // Clearing target first makes any repeat call hit the early return.
    this.target = null;

    target.option_list = null;

    ((AdapterView<?>) optionListView).setOnItemClickListener(null);
    optionListView = null;
  }
}
