/*
 * Assigns ReadStatusSolicitationFragment's three views by id during ButterKnife binding, with
 * imageFragment typed as ImageButton; unbind leaves the fields set.
 */
package com.oi.codigital.view.activity.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ReadStatusSolicitationFragment_ViewBinding implements Unbinder {

    public ReadStatusSolicitationFragment_ViewBinding(ReadStatusSolicitationFragment fragment, View view) {
        // Each lookup fails with the quoted field name if the id is missing or the view is of
        // another type.
        fragment.textViewHour = Utils.findRequiredViewAsType(view, R.id.textViewHour, "field 'textViewHour'",
                TextView.class);
        fragment.imageFragment = Utils.findRequiredViewAsType(view, R.id.imageFragment, "field 'imageFragment'",
                ImageButton.class);
        fragment.viewMsgStatusSolicitacao = Utils.findRequiredViewAsType(view, R.id.viewMsgStatusSolicitacao,
                "field 'viewMsgStatusSolicitacao'",
                TextView.class);
    }

    public void unbind() {
    }
}
