/*
 * Reuses the TryContactFragment screen and changes only how a status request is served, by
 * delegating it to the attached host. The listener is captured after the superclass has handled
 * attachment.
 */
package com.oi.codigital.ftthfinaltest;

import android.content.Context;

import com.oi.codigital.fragments.voicer.trycontact.TryContactFragment;

/**
 * requestStatus goes to the context's onTryContactRequested. The context must implement
 * FtthFinalTestListener, or onAttach throws ClassCastException.
 */
public class FtthFinalTestFragment extends TryContactFragment {

    private FtthFinalTestListener ftthListener;

    @Override
    public void requestStatus() {
        // ftthListener is set only in onAttach, so a call before attachment throws
        // NullPointerException.
        ftthListener.onTryContactRequested();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FtthFinalTestListener) {
            ftthListener = (FtthFinalTestListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement FinalTestFTTHTryContactFragmentInterface");
        }
    }
}
