/*
 * Assigns ReceivedStatusSolicitationFragment's message, icon and hour views by id during
 * ButterKnife binding; unbind leaves them set.
 */
package com.oi.codigital.view.activity.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ReceivedStatusSolicitationFragment_ViewBinding implements Unbinder {

    public ReceivedStatusSolicitationFragment_ViewBinding(ReceivedStatusSolicitationFragment fragment, View view) {
        // The lookup raises an error naming the quoted field if the id is absent or the view is
        // not the stated type.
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
