/*
 * Connects DefectListFragment to its inflated layout. The constructor looks up the list and header
 * views by id and assigns them to the fragment's fields. It also attaches debounced click
 * listeners that call closeStatus and closeStatusArea. unbind clears those fields and the stored
 * target, and a second unbind throws IllegalStateException.
 */
package com.oi.codigital.updatePair.defectList;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DefectListFragment_ViewBinding implements Unbinder {
    private DefectListFragment target;


    public DefectListFragment_ViewBinding(final DefectListFragment target, View source) {
        this.target = target;

        // These lookups throw if the id is missing from the layout or the view has another class,
        // so a layout change fails here rather than as a later null field.
        target.defectList = Utils.findRequiredViewAsType(source, R.id.defectList,
                "field 'defectList'", ListView.class);

        target.txtValueHeader = Utils.findRequiredViewAsType(source, R.id.txtValueHeader,
                "field 'txtValueHeader'", TextView.class);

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
    }

    @Override
    public void unbind() {
        DefectListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind fail at the check above.
        this.target = null;
        target.defectList = null;
        target.txtValueHeader = null;
    }
}
