/*
 * Fills VerifyInternalNetworkFragment's three button fields and ties each button to its click
 * method. For every id it finds the view, casts it to Button and builds a
 * DebouncingOnClickListener whose doClick calls the matching fragment method. unbind clears the
 * fields and the target.
 */
package com.oi.codigital.fragments.guidedservice.NotConnectedDslOff;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class VerifyInternalNetworkFragment_ViewBinding implements Unbinder {
    private VerifyInternalNetworkFragment target;

    public VerifyInternalNetworkFragment_ViewBinding(final VerifyInternalNetworkFragment target, View source) {
        this.target = target;
        View view;
        // The message names both the field and the method, so a missing btnYellow reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.btnYellow, "field 'buttonYellow' and method 'btnYellowClick'");
        // castView fails when the view with this id is not a Button.
        target.buttonYellow = Utils.castView(view, R.id.btnYellow, "field 'buttonYellow'", Button.class);
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // reset on the main thread, so a rapid double tap reaches btnYellowClick once.
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick( View v ) {
                target.btnYellowClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnWhiteLeft, "field 'buttonwhiteLeft' and method 'btnWhiteLeft'");
        target.buttonwhiteLeft = Utils.castView(view, R.id.btnWhiteLeft, "field 'buttonwhiteLeft'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick( View v ) {
                target.btnWhiteLeft();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnWhiteRight, "field 'buttonwhiteRight' and method 'btnWhiteRight'");
        target.buttonwhiteRight = Utils.castView(view, R.id.btnWhiteRight, "field 'buttonwhiteRight'", Button.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick( View v ) {
                target.btnWhiteRight();
            }
        });

    }

    @Override
    public void unbind() {
        VerifyInternalNetworkFragment target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.buttonYellow = null;
        target.buttonwhiteLeft = null;
        target.buttonwhiteRight = null;
    }
}
