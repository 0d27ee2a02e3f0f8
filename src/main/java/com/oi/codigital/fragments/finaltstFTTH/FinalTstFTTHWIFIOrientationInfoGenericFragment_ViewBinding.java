/*
 * Looks up the text, image and observation views of FinalTstFTTHWIFIOrientationInfoGenericFragment
 * and stores them in its fields. unbind clears those fields again.
 */
package com.oi.codigital.fragments.finaltstFTTH;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class FinalTstFTTHWIFIOrientationInfoGenericFragment_ViewBinding implements Unbinder {
    private FinalTstFTTHWIFIOrientationInfoGenericFragment target;


    public FinalTstFTTHWIFIOrientationInfoGenericFragment_ViewBinding(FinalTstFTTHWIFIOrientationInfoGenericFragment target, View source) {
        this.target = target;
        // All three lookups are required, so a missing id or a view of the wrong type throws
        // during binding.
        target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
        target.imageInfo = Utils.findRequiredViewAsType(source, R.id.imageInfo, "field 'imageInfo'", ImageView.class);
        target.observationInfo = Utils.findRequiredViewAsType(source, R.id.observationInfo, "field 'observationInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        FinalTstFTTHWIFIOrientationInfoGenericFragment target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtInfo = null;
        target.imageInfo = null;
        target.observationInfo = null;
    }
}
