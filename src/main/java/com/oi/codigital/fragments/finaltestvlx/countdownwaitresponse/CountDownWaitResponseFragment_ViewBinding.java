/*
 * Looks up the fragment's TimerView by id, checks its type and stores it in customTimer. unbind
 * clears that field and the stored fragment, and it throws on a second call.
 */
package com.oi.codigital.fragments.finaltestvlx.countdownwaitresponse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oi.codigital.view.custom.TimerView;
import com.vtal.codigital.R;

public class CountDownWaitResponseFragment_ViewBinding implements Unbinder {
    private CountDownWaitResponseFragment target;


    public CountDownWaitResponseFragment_ViewBinding(CountDownWaitResponseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TimerView.
        target.customTimer = Utils.findRequiredViewAsType(source, R.id.customTimer, "field 'customTimer'", TimerView.class);

    }

    @Override
    public void unbind() {
        CountDownWaitResponseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.customTimer = null;
    }
}
