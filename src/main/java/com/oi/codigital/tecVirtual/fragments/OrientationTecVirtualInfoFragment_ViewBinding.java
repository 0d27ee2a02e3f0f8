/*
 * Connects the five bound fields of OrientationTecVirtualInfoFragment to their views in the
 * inflated layout by id. unbind releases nothing.
 */
package com.oi.codigital.tecVirtual.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class OrientationTecVirtualInfoFragment_ViewBinding implements Unbinder {
    /**
     * Each required lookup casts the view found under the id. When the view is absent or of
     * another type, Utils throws IllegalStateException naming the quoted field.
     */
    public OrientationTecVirtualInfoFragment_ViewBinding(OrientationTecVirtualInfoFragment target, View source) {
        target.firstInfoText = Utils.findRequiredViewAsType(source, R.id.firstInfoText, "field 'firstInfoText'", TextView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.orientationImage, "field 'logo'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'subTitle'", TextView.class);
        target.secondInfoText = Utils.findRequiredViewAsType(source, R.id.secondInfoText, "field 'secondInfoText'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
