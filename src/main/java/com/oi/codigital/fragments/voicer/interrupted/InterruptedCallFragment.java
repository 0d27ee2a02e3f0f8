/*
 * Declares an interrupted-call screen's button, two text views and the button's click handler. No
 * lifecycle method is overridden, so this class itself neither inflates a layout nor binds views.
 */
package com.oi.codigital.fragments.voicer.interrupted;

import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.vtal.codigital.R;

public class InterruptedCallFragment extends Fragment {

    /**
     * These fields are package-private so the binding class in the same package can assign them.
     */
    @BindView(R.id.btnInterrupedCall)
    Button btnAction;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.textViewDesc)
    TextView textViewDesc;

    @OnClick(R.id.btnInterrupedCall)
    void decideAction() {
        // Always throws a NullPointerException
        throw null;
    }
}
