/*
 * Connects SetOccupiedFragment to its inflated layout. The constructor assigns the header, info,
 * DDD and terminal views by id. It also attaches debounced click listeners: the two close buttons
 * call closeStatus and closeStatusArea, and the save button calls procceedWithUpdate. unbind nulls
 * those four fields and the stored target, and calling it twice throws IllegalStateException.
 */
package com.oi.codigital.updatePair.setOccupied;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SetOccupiedFragment_ViewBinding implements Unbinder {
    private SetOccupiedFragment target;


    public SetOccupiedFragment_ViewBinding(final SetOccupiedFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class, so all four ids
        // must stay in the inflated layout with these widget types.
        target.txtValueHeader = Utils.findRequiredViewAsType(source, R.id.txtValueHeader,
                "field 'txtValueHeader'", TextView.class);

        target.txtInfoOcupied = Utils.findRequiredViewAsType(source, R.id.txtInfoOcupied,
                "field 'txtInfoOcupied'", TextView.class);

        target.txtDDD = Utils.findRequiredViewAsType(source, R.id.txtDDD,
                "field 'txtDDD'", EditText.class);

        target.txtTerminal = Utils.findRequiredViewAsType(source, R.id.txtTerminal,
                "field 'txtTerminal'", EditText.class);

        i_2.v(Utils.findRequiredView(
                source, R.id.btnClose, "method 'closeStatus'"),
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.closeStatus();
                    }
                }
        );

        i_2.v(Utils.findRequiredView(
                source, R.id.btnCloseArea, "method 'closeStatusArea'"),
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.closeStatusArea();
                    }
                }
        );

        // The save button reaches sendOccupiedUpdate through procceedWithUpdate. The debouncing
        // listener ignores extra clicks delivered before it re-enables itself on the main thread,
        // which cuts down repeat sends from a double tap.
        i_2.v(Utils.findRequiredView(
                source, R.id.btnSaveUpdates, "method 'procceedWithUpdate'"),
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.procceedWithUpdate();
                    }
                }
        );
    }

    @Override
    public void unbind() {
        SetOccupiedFragment target = this.target;
        // Clearing target before the fields makes a second unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtValueHeader = null;
        target.txtInfoOcupied = null;
        target.txtDDD = null;
        target.txtTerminal = null;
    }
}
