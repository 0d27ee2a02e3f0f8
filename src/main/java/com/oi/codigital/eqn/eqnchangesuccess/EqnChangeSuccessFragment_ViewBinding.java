/*
 * Fills the success fragment's fields and wires its clicks. It fetches the back area once to serve
 * both its field and its handler, and looks up the two required text views by id and type. It then
 * builds one DebouncingOnClickListener for each of four clickable views: the back area, the
 * new-change request button, the back-to-start button and the back button. Each doClick calls the
 * matching target method, and each listener is handed to i_2.v with its view.
 */
package com.oi.codigital.eqn.eqnchangesuccess;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class EqnChangeSuccessFragment_ViewBinding implements Unbinder {
    public EqnChangeSuccessFragment_ViewBinding( final EqnChangeSuccessFragment target, View source ) {

        // A single lookup fills ba_back_area and carries its proceedBack handler.
        View view = Utils.findRequiredView( source, R.id.ba_back_area, "field 'ba_back_area' and method 'proceedBack'" );
        target.ba_back_area = Utils.castView( view, R.id.ba_back_area, "field 'ba_back_area'", LinearLayout.class );
        i_2.v( view, new DebouncingOnClickListener() {
            @Override
            public void doClick( View v ) {
                target.proceedBack();
            }
        } );
        target.txtDialogInfoEqnChangeSuccess = Utils.findRequiredViewAsType( source, R.id.txtDialogInfoEqnChangeSuccess, "field 'txtDialogInfoEqnChangeSuccess'", TextView.class );
        target.txtDialogInfoPhoneDesc = Utils.findRequiredViewAsType( source, R.id.txtDialogInfoPhoneDesc, "field 'txtDialogInfoPhoneDesc'", TextView.class );
        // The request, back-to-start and back buttons have no fields; they are looked up only to
        // attach handlers.
        View view3 = Utils.findRequiredView( source, R.id.btRequestNewEqnChange, "method 'requestNewEqnChagenButton'" );
        i_2.v( view3, new DebouncingOnClickListener() {
            @Override
            public void doClick( View v ) {
                target.requestNewEqnChagenButton();
            }
        } );
        View view4 = Utils.findRequiredView( source, R.id.btnBackToInitialScreen, "method 'backToInitialScreen'" );
        i_2.v( view4, new DebouncingOnClickListener() {
            @Override
            public void doClick( View v ) {
                target.backToInitialScreen();
            }
        } );
        View view5 = Utils.findRequiredView( source, R.id.btn_ba_back, "method 'proceedBackBTN'" );
        i_2.v( view5, new DebouncingOnClickListener() {
            @Override
            public void doClick( View v ) {
                target.proceedBackBTN();
            }
        } );
    }

    /**
     * The body is empty, so nothing is cleared from the target when unbinding.
     */
    @Override
    public void unbind() {
    }
}
