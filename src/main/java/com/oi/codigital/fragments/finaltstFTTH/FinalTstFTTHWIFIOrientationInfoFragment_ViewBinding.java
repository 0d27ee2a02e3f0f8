/*
 * Looks up the ViewPager and dot container of FinalTstFTTHWIFIOrientationInfoFragment and stores
 * them in its fields; unbind clears them.
 */
package com.oi.codigital.fragments.finaltstFTTH;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class FinalTstFTTHWIFIOrientationInfoFragment_ViewBinding implements Unbinder {
    private FinalTstFTTHWIFIOrientationInfoFragment target;


    public FinalTstFTTHWIFIOrientationInfoFragment_ViewBinding(FinalTstFTTHWIFIOrientationInfoFragment target, View source) {
        this.target = target;
        // Each view is required, so a missing id or a view of the wrong type throws during
        // binding.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.sliderDots = Utils.findRequiredViewAsType(source, R.id.sliderDots, "field 'sliderDots'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FinalTstFTTHWIFIOrientationInfoFragment target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPager = null;
        target.sliderDots = null;
    }
}
