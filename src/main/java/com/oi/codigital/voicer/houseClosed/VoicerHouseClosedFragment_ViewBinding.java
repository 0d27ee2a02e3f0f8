package com.oi.codigital.voicer.houseClosed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * The ids txtVoicerNotContactTitle and txtViewInfo differ from their field names. Rename the
 * layout id and the lookup here together.
 */
public class VoicerHouseClosedFragment_ViewBinding implements Unbinder {

    public VoicerHouseClosedFragment_ViewBinding(VoicerHouseClosedFragment target, View source) {
        target.textNotContactTitle = c_2.d(source, R.id.txtVoicerNotContactTitle, "field 'textNotContactTitle'", TextView.class);
        target.textViewInfo = c_2.d(source, R.id.txtViewInfo, "field 'textViewInfo'", TextView.class);

        View view;
        // This btnActionVoicer triggers pendencyVoicer, which calls the supervisor. The same id in
        // the no-contact fragment triggers goToClosingRatVada.
        view = c_2.c(source, R.id.btnActionVoicer, "field 'btnActionVoicer' and method 'pendencyVoicer'");
        target.btnActionVoicer = c_2.b(view, R.id.btnActionVoicer, "field 'btnActionVoicer'", TextView.class);
        i_2.v(view, new b_2() {
            @Override
            public void a(View clickedView) {
                target.pendencyVoicer();
            }
        });

        view = c_2.c(source, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen' and method 'backToInitialScreen'");
        target.btnBackToInitialScreen = c_2.b(view, R.id.btnBackToInitialScreen, "field 'btnBackToInitialScreen'", TextView.class);
        // The listeners reach package-private methods and fields, so this class must stay in the
        // fragment's package.
        i_2.v(view, new b_2() {
            @Override
            public void a(View clickedView) {
                target.backToInitialScreen();
            }
        });

        target.clientPendencyPerson = c_2.d(source, R.id.clientPendencyPerson, "field 'clientPendencyPerson'", ImageView.class);
    }
}
