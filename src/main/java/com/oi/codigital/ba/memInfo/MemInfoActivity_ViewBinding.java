/*
 * Binds the activity's title view and builds a debouncing listener that calls clickSeta for the
 * bar view; unbind clears the references and may run only once.
 */
package com.oi.codigital.ba.memInfo;

import android.view.View;
import android.widget.TextView;

import com.vtal.codigital.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

public class MemInfoActivity_ViewBinding implements Unbinder {
    private MemInfoActivity target;

    public MemInfoActivity_ViewBinding(final MemInfoActivity target, View view) {
        this.target = target;
        // Throws when the layout has no TextView with this id.
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        i_2.v(Utils.findRequiredView(view, com.vtal.codigital.R.id.bar, "method 'clickSeta'"), new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.clickSeta();
            }

        });
    }

    @Override
    public void unbind() {
        MemInfoActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
    }
}
