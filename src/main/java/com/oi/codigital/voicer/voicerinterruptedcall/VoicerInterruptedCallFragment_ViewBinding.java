package com.oi.codigital.voicer.voicerinterruptedcall;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class VoicerInterruptedCallFragment_ViewBinding implements Unbinder {

    /**
     * The view found under R.id.btnPendencyVoicer is both stored in target.btnPendencyVoicer and
     * given the click listener. Renaming that id in the layout has to be matched here.
     */
    public VoicerInterruptedCallFragment_ViewBinding(final VoicerInterruptedCallFragment target, View source) {
        View view;
        view = c_2.c(source, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer' and method 'pendencyVoicer'");
        target.btnPendencyVoicer = c_2.b(view, R.id.btnPendencyVoicer, "field 'btnPendencyVoicer'", Button.class);
        i_2.v(view, new b_2() {
            @Override
            public void a(View clickedView) {
                target.pendencyVoicer();
                throw null;
            }
        });
    }

}
