package com.oi.codigital.voicer.voicernotcontact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class VoicerNotContactFragment_ViewBinding implements Unbinder {

    /**
     * All five views are bound by id. The two buttons also get click listeners calling
     * pendencyVoicer and backToInitialScreen. The title and info fields use the ids
     * txtVoicerNotContactTitle and txtViewInfo, which differ from the field names, so a layout
     * rename must be matched here.
     */
    public VoicerNotContactFragment_ViewBinding(final VoicerNotContactFragment target, View source) {
        View view;
        target.textNotContactTitle = c_2.d(source, R.id.txtVoicerNotContactTitle, "field 'textNotContactTitle'", TextView.class);
        target.textViewInfo = c_2.d(source, R.id.txtViewInfo, "field 'textViewInfo'", TextView.class);
        view = c_2.c(source, R.id.btnActionVoicer, "field 'btnActionVoicer' and method 'pendencyVoicer'");
        target.btnActionVoicer = c_2.b(view, R.id.btnActionVoicer, "field 'btnActionVoicer'", TextView.class);
        i_2.v(view, new b_2() {
            @Override
            public void a(View clickedView) {
                target.pendencyVoicer();
            }
        });
        // The view found under R.id.btnBackToInitialScreen is both stored in the field and given
        // the listener.
        view = c_2.c(source, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen' and method 'backToInitialScreen'");
        target.btnBackToInitialScreen = c_2.b(view, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen'", TextView.class);
        i_2.v(view, new b_2() {
            @Override
            public void a(View clickedView) {
                target.backToInitialScreen();
            }
        });
        target.clientPendencyPerson = c_2.d(source, R.id.clientPendencyPerson, "field 'clientPendencyPerson'", ImageView.class);
    }

}
