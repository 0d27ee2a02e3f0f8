/*
 * Binds the fragment's list view and three buttons from the inflated view by id; each required
 * lookup fails if the view is missing or has the wrong type. Each button also gets a debouncing
 * click listener that calls the matching fragment handler. The target is kept so that unbind can
 * later clear those four fields.
 */
package com.oi.codigital.baVada.baVadaActivityFragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaActivityFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks a binding that has already been
   * released.
   */
  private BAVadaActivityFragment target;


  public BAVadaActivityFragment_ViewBinding(final BAVadaActivityFragment target, View source) {
      this.target = target;
      target.activityExpandableListView = Utils.findRequiredViewAsType(source,
          R.id.activityExpandableListView, "field 'activityExpandableListView'", ExpandableListView.class);
      View view;
      // One lookup serves both the field and its click handler, and the description string names
      // both for error messages.
      view = Utils.findRequiredView(source, R.id.action_button, "field 'action_button' and method 'showBAVadaActions'");
      target.action_button = Utils.castView(view, R.id.action_button,
              "field 'action_button'", Button.class);
      // The debouncing listener drops rapid repeat clicks before forwarding them to the fragment.
      i_2.v(view, new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.showBAVadaActions();
          }
      });
      view = Utils.findRequiredView(source, R.id.change_status_button, "field 'change_status_button' and method 'changeBAVadaStatus'");
      target.change_status_button = Utils.castView(view, R.id.change_status_button,
              "field 'change_status_button'", Button.class);
      i_2.v(view, new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.changeBAVadaStatus();
          }
      });
      view = Utils.findRequiredView(source, R.id.pause_button, "field 'pause_button' and method 'pauseBAVadaStatus'");
      target.pause_button = Utils.castView(view,R.id.pause_button,
              "field 'pause_button'", Button.class);
      i_2.v(view, new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.pauseBAVadaStatus();
          }
      });
  }

  // Clears the bound view fields so the fragment no longer holds the view hierarchy.
  @Override
  public void unbind() {
    BAVadaActivityFragment target = this.target;
    // A second unbind returns here because the target has already been cleared.
    if (target == null) {
      return;
    }
    this.target = null;
    target.activityExpandableListView = null;
    target.action_button = null;
    target.change_status_button = null;
    target.pause_button = null;
  }
}
