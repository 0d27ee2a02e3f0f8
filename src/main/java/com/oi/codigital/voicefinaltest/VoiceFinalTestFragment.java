/*
 * TryContactFragment variant that forwards status requests to the host activity, passing itself as
 * the StatusListener. newInstance2 packs the order id, client name and speed into arguments.
 * onAttach captures the host, which must implement VoiceFinalTestListener.
 */
package com.oi.codigital.voicefinaltest;

import android.content.Context;
import android.os.Bundle;

import com.oi.codigital.base.status.StatusListener;
import com.oi.codigital.fragments.voicer.trycontact.TryContactFragment;

public class VoiceFinalTestFragment extends TryContactFragment
        implements StatusListener {

    private VoiceFinalTestListener voiceListener;

    public static VoiceFinalTestFragment newInstance2(String orderId, String currentName,
                                                      String speed) {
        VoiceFinalTestFragment fragment = new VoiceFinalTestFragment();
        Bundle args = new Bundle();
        // The speed value is stored under textServiceName, next to the order id and client name.
        args.putString("registerID", orderId);
        args.putString("textClientName", currentName);
        args.putString("textServiceName", speed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestStatus() {
        // Passing this lets the host report back through this fragment's StatusListener methods;
        // voiceListener is null before onAttach.
        voiceListener.onVoiceTryContactRequested(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other context makes onAttach throw ClassCastException.
        if (context instanceof VoiceFinalTestListener) {
            voiceListener = (VoiceFinalTestListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement FinalTestVozTryContactFragmentInterface");
        }
    }
}
