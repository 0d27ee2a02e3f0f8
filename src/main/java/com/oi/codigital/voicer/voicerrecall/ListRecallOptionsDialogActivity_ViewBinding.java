/*
 * Binds the back button and the options list of ListRecallOptionsDialogActivity: debounced back
 * clicks call goBack, and list item clicks are passed with all their arguments to onItemClick.
 */
package com.oi.codigital.voicer.voicerrecall;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ListRecallOptionsDialogActivity_ViewBinding implements Unbinder {
    public ListRecallOptionsDialogActivity_ViewBinding(final ListRecallOptionsDialogActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.imageGoBack, "field 'imageGoBack' and method 'goBack'");
        target.imageGoBack = Utils.castView(view, R.id.imageGoBack, "field 'imageGoBack'", ImageButton.class);
        i_2.v(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        // The list is required as well; its message names only the method, because no field holds
        // the list.
        view = Utils.findRequiredView(source, R.id.list, "method 'onItemClick'");
        i_2.x((AdapterView<?>) view, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
    }

    /**
     * This binding keeps no references to the target or its views, so there is nothing to release.
     */
    public void unbind() {
    }
}
