/*
 * Binds SupervisorAlertaTypeFragment's recyclerView from the inflated layout; the required lookup
 * throws, naming the field, if the view is missing or is not a RecyclerView.
 */
package com.oi.codigital.fragments.supervisorAlert;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class SupervisorAlertaTypeFragment_ViewBinding implements Unbinder {
  public SupervisorAlertaTypeFragment_ViewBinding(SupervisorAlertaTypeFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
