package com.oi.codigital.voicer.voicerinterruptedcall;

import android.widget.Button;

import androidx.fragment.a.d_2;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Its one button, btnPendencyVoicer, is tied to pendencyVoicer by
 * VoicerInterruptedCallFragment_ViewBinding.
 */
public class VoicerInterruptedCallFragment extends d_2 {

    @BindView
    Button btnPendencyVoicer;

    @OnClick
    void pendencyVoicer() {
        throw null;
    }
}
