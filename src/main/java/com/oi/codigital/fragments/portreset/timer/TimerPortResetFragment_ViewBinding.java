/*
 * Connects TimerPortResetFragment's textDescription and timerView fields to the views with
 * matching ids inside an inflated view, and unbind sets them back to null. unbind also clears
 * target, so a second unbind throws IllegalStateException.
 */
package com.oi.codigital.fragments.portreset.timer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oi.codigital.view.custom.TimerView;
import com.vtal.codigital.R;

public class TimerPortResetFragment_ViewBinding implements Unbinder
{
    private TimerPortResetFragment target;

    public TimerPortResetFragment_ViewBinding(TimerPortResetFragment target, View source)
    {
        this.target = target;
        // findRequiredViewAsType fails at once if the id is absent from source or the view has
        // another type. The error text names the field.
        target.textDescription = Utils.findRequiredViewAsType(source, R.id.txtChangeEqn, "field 'textDescription'", TextView.class);
        target.timerView = Utils.findRequiredViewAsType(source, R.id.customTimer, "field 'timerView'", TimerView.class);
    }

    @Override
    public void unbind() {
        TimerPortResetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textDescription = null;
        target.timerView = null;
    }
}
