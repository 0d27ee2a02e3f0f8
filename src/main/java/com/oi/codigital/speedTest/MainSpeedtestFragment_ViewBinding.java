/*
 * Fills MainSpeedtestFragment's viewPager and tabLayout fields from views found in the given root,
 * and clears both on unbind. A second unbind throws because target is already null.
 */
package com.oi.codigital.speedTest;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.vtal.codigital.R;

public class MainSpeedtestFragment_ViewBinding implements Unbinder {
  private MainSpeedtestFragment target;


  public MainSpeedtestFragment_ViewBinding(MainSpeedtestFragment target, View source) {
    this.target = target;

      // Both ids must exist in the layout passed as source, or binding fails.
      target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MainSpeedtestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
