/*
 * Assigns NoBAFragment's message TextView by its id during ButterKnife binding; unbind leaves the
 * field set.
 */
package com.oi.codigital.view.activity.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class NoBAFragment_ViewBinding implements Unbinder
{

    public NoBAFragment_ViewBinding(NoBAFragment fragment, View view)
    {
        fragment.no_ba_messagem = Utils.findRequiredViewAsType(view, R.id.textView, "field 'no_ba_messagem'", TextView.class);
    }

    public void unbind()
    {
    }
}
