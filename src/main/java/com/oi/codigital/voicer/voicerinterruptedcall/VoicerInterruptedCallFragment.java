package com.oi.codigital.voicer.voicerinterruptedcall;

import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Its one button, btnPendencyVoicer, is tied to pendencyVoicer by
 * VoicerInterruptedCallFragment_ViewBinding.
 */
public class VoicerInterruptedCallFragment extends Fragment {

    @BindView
    Button btnPendencyVoicer;

    @OnClick
    void pendencyVoicer() {
        throw null;
    }
}
