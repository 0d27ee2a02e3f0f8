/*
 * Binds a clickable linear layout by its id and sends its clicks to receivedSolicitation.
 */
package com.oi.codigital.view.activity.fragment;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.vtal.codigital.R;

public class SendedSolicitationFragment extends Fragment {

    @BindView(R.id.linearLayoutFragment)
    LinearLayout linearLayoutFragment;



    @OnClick(R.id.linearLayoutFragment)
    void receivedSolicitation(){
        throw null;
    }


}
