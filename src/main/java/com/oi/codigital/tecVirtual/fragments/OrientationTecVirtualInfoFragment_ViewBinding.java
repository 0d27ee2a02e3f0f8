package com.oi.codigital.tecVirtual.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.vtal.codigital.R;

public class OrientationTecVirtualInfoFragment_ViewBinding implements Unbinder {
    public OrientationTecVirtualInfoFragment_ViewBinding(OrientationTecVirtualInfoFragment target, View source) {
        target.firstInfoText = c_2.d(source, R.id.firstInfoText, "field 'firstInfoText'", TextView.class);
        target.logo = c_2.d(source, R.id.orientationImage, "field 'logo'", ImageView.class);
        target.title = c_2.d(source, R.id.txtTitle, "field 'title'", TextView.class);
        target.subTitle = c_2.d(source, R.id.txtSubTitle, "field 'subTitle'", TextView.class);
        target.secondInfoText = c_2.d(source, R.id.secondInfoText, "field 'secondInfoText'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
