package com.oi.codigital.tecVirtual.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.vtal.codigital.R;

public class OrientationTecVirtualFragment_ViewBinding implements Unbinder {
    public OrientationTecVirtualFragment_ViewBinding(OrientationTecVirtualFragment target, View source) {
        target.send = c_2.d(source, R.id.send, "field 'send'", Button.class);
        target.linearLayout = c_2.d(source, R.id.orientationContainer, "field 'linearLayout'", LinearLayout.class);
        target.title = c_2.d(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.textOrientation = c_2.d(source, R.id.orientationTextInfo, "field 'textOrientation'", TextView.class);
        target.logo = c_2.d(source, R.id.orientationImage, "field 'logo'", ImageView.class);
        target.clientConfirmTitle = c_2.d(source, R.id.clientConfirmTitle, "field 'clientConfirmTitle'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
