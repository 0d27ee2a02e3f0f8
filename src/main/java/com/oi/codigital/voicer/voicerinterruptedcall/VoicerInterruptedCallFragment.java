/*
 * Fragment that holds one Button, bound by ButterKnife to btnPendencyVoicer, and whose click runs
 * pendencyVoicer.
 */
package com.oi.codigital.voicer.voicerinterruptedcall;

import com.vtal.codigital.R;

import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

public class VoicerInterruptedCallFragment extends Fragment {

    @BindView(R.id.btnPendencyVoicer)
    Button btnPendencyVoicer;

    @OnClick(R.id.btnPendencyVoicer)
    void pendencyVoicer() {
        throw null;
    }
}
