package com.oi.codigital.pendencyTechnical.pendingtechnical;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Binds the fragment's views by id and sends btnAction clicks to decideNextAction.
 */
public class PendingTechnicalFragment_ViewBinding implements Unbinder {
    public PendingTechnicalFragment_ViewBinding(final PendingTechnicalFragment target, View source) {

        target.editTextReason = butterknife.b.c_2.d(source, R.id.editTextReason, "field 'editTextReason'", EditText.class);
        target.editTextItem = butterknife.b.c_2.d(source, R.id.editTextItem, "field 'editTextItem'", EditText.class);
        target.mainLayout = butterknife.b.c_2.d(source, R.id.pendNet_main_layout, "field 'mainLayout'", RelativeLayout.class);
        View view = butterknife.b.c_2.c(source, R.id.btnAction, "field 'btnAction' and method 'decideNextAction'");
        target.btnAction = butterknife.b.c_2.b(view, R.id.btnAction, "field 'btnAction'", Button.class);
        i_2.v(view, new butterknife.b.b_2() {
            @Override
            public void a(View clickedView) {
                target.decideNextAction();
            }
        });

        // textViewItem is bound to id textView4; it is shown and hidden together with the Item
        // field.
        target.textViewItem = butterknife.b.c_2.d(source, R.id.textView4, "field 'textViewItem'", TextView.class);

    }
}
