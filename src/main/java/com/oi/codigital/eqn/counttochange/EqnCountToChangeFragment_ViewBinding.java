/*
 * Fills the countdown fragment's fields and wires its clicks. It looks up three required views by
 * id and casts them into the target's fields. It then creates one DebouncingOnClickListener each
 * for the back area, the back button and the choose button, whose doClick calls the matching
 * target method. Each listener is passed to i_2.v together with its view.
 */
package com.oi.codigital.eqn.counttochange;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class EqnCountToChangeFragment_ViewBinding implements Unbinder {
    public EqnCountToChangeFragment_ViewBinding( final EqnCountToChangeFragment target, View source ) {

        target.txtChangeEqn = Utils.findRequiredViewAsType( source, R.id.txtChangeEqn, "field 'txtChangeEqn'", TextView.class );
        target.txtCountDown = Utils.findRequiredViewAsType( source, R.id.txtCountDown, "field 'txtCountDown'", TextView.class );
        target.imgCountDown = Utils.findRequiredViewAsType( source, R.id.imgCountDown, "field 'imgCountDown'", ImageView.class );
        // One lookup serves both the ba_back_area field and its proceedBack handler.
        View view = Utils.findRequiredView( source, R.id.ba_back_area, "field 'ba_back_area' and method 'proceedBack'" );
        target.ba_back_area = Utils.castView( view, R.id.ba_back_area, "field 'ba_back_area'", LinearLayout.class );
        i_2.v( view, new DebouncingOnClickListener() {
            @Override
            public void doClick( View v ) {
                target.proceedBack();
            }
        } );
        // The back button is kept in no field; it is looked up only for its click handler.
        View view3 = Utils.findRequiredView( source, R.id.btn_ba_back, "method 'proceedBackBTN'" );
        i_2.v( view3, new DebouncingOnClickListener() {
            @Override
            public void doClick( View v ) {
                target.proceedBackBTN();
            }
        } );
        View view4 = Utils.findRequiredView( source, R.id.btChooseEQN, "method 'close'" );
        i_2.v( view4, new DebouncingOnClickListener() {
            @Override
            public void doClick( View v ) {
                target.close();
            }
        } );
    }

    /**
     * The body is empty, so the bound fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
