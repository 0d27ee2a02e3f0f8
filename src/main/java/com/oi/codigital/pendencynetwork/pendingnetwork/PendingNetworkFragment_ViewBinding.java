package com.oi.codigital.pendencynetwork.pendingnetwork;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class PendingNetworkFragment_ViewBinding implements Unbinder {

    public PendingNetworkFragment_ViewBinding(final PendingNetworkFragment target, View source) {

        target.editTextReason = c_2.d(source, R.id.editTextReason, "field 'editTextReason'", EditText.class);
        target.editTextItem = c_2.d(source, R.id.editTextItem, "field 'editTextItem'", EditText.class);
        target.mainLayout = c_2.d(source, R.id.pendNet_main_layout, "field 'mainLayout'", RelativeLayout.class);

        // One lookup serves both as the btnAction field and as the click target, so the field and
        // the listener share the same view.
        View view = c_2.c(source, R.id.btnAction, "field 'btnAction' and method 'decideNextAction'");
        target.btnAction = c_2.b(view, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(view, new b_2() {
            @Override
            public void a(View clicked) {
                target.decideNextAction();
            }
        });

        // The item title is looked up under the generic id textView4; renaming that id in the
        // layout breaks this binding.
        target.titleTextItem = c_2.d(source, R.id.textView4, "field 'titleTextItem'", TextView.class);

    }
}
