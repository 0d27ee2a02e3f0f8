/*
 * Wires TutorialActivity's views by id: the constructor fills viewPager, sliderDotspanel and
 * btnClose in the target, and passes the button and a debounced listener that calls closeTutorial
 * to i_2.v. unbind then nulls those fields and can run only once per binding.
 */
package com.oi.codigital.tutorial;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class TutorialActivity_ViewBinding implements Unbinder {
    private TutorialActivity target;


    public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.sliderDotspanel = Utils.findRequiredViewAsType(source, R.id.SliderDots, "field 'sliderDotspanel'", LinearLayout.class);
        // A single lookup serves both the btnClose field and the click handler, which is why the
        // message names both.
        View view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'closeTutorial'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.closeTutorial();
            }
        });
    }

    @Override
    public void unbind() {
        TutorialActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPager = null;
        target.sliderDotspanel = null;
        target.btnClose = null;
    }
}
