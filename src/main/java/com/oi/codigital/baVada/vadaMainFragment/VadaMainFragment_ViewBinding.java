/*
 * Wires VadaMainFragment's viewPager and tabLayout fields to views in the inflated layout, and
 * clears them again on unbind.
 */
package com.oi.codigital.baVada.vadaMainFragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.vtal.codigital.R;

public class VadaMainFragment_ViewBinding implements Unbinder {
  private VadaMainFragment target;
  public VadaMainFragment_ViewBinding(VadaMainFragment target, View source) {
    this.target = target;
    // Required lookups: a view that is missing or of the wrong type fails here, and the error
    // names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  /**
   * Clears the bound fields so the destroyed views can be released.
   */
  @Override
  public void unbind() {
    VadaMainFragment target = this.target;
    // A second unbind returns here, because the first call already cleared target.
    if (target == null) return;
    this.target = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
