/*
 * Finds the RecyclerView and the two buttons in the inflated fragment layout and assigns them to
 * the fragment's fields. It also wires each button to its click method through a
 * DebouncingOnClickListener. The required lookups throw if an id is missing from the layout or the
 * view has the wrong type.
 */
package com.oi.codigital.AprCheck.aprCheckRiskReview;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class AprCheckRiskReviewFragment_ViewBinding implements Unbinder {

    public AprCheckRiskReviewFragment_ViewBinding(final AprCheckRiskReviewFragment target, View source) {
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", RecyclerView.class);
        View goBackView = Utils.findRequiredView(source, R.id.goBack, "field 'goBack' and method 'onClickGoBack'");
        target.goBack = Utils.castView(goBackView, R.id.goBack, "field 'goBack'", Button.class);

        // The listener given here calls the fragment's onClickGoBack when the back button is
        // tapped.
        i_2.v(goBackView, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGoBack();
            }
        });
        View sendAprView = Utils.findRequiredView(source, R.id.sendApr, "field 'sendApr' and method 'onClickSendApr'");
        target.sendApr = Utils.castView(sendAprView, R.id.sendApr, "field 'sendApr'", Button.class);

        // The listener given here calls onClickSendApr, which hands control to the host's
        // onSendApr.
        i_2.v(sendAprView, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSendApr();
            }
        });
    }

    /**
     * Nothing is cleared here, so the fragment keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
