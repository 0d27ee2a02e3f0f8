/*
 * Connects each bound field of OrientationTecVirtualFragment to its view in the inflated layout,
 * all in one constructor call. unbind clears nothing.
 */
package com.oi.codigital.tecVirtual.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class OrientationTecVirtualFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup finds the id inside source and casts the view to the given class. ButterKnife's
     * Utils throws IllegalStateException, naming the quoted field, when the view is missing or has
     * the wrong type.
     */
    public OrientationTecVirtualFragment_ViewBinding(OrientationTecVirtualFragment target, View source) {
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.orientationContainer, "field 'linearLayout'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.title, "field 'title'", TextView.class);
        target.textOrientation = Utils.findRequiredViewAsType(source, R.id.orientationTextInfo, "field 'textOrientation'", TextView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.orientationImage, "field 'logo'", ImageView.class);
        target.clientConfirmTitle = Utils.findRequiredViewAsType(source, R.id.clientConfirmTitle, "field 'clientConfirmTitle'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
