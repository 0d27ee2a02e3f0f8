/*
 * Extends TryContactListener with a contact request carrying a StatusListener;
 * VoiceFinalTestFragment passes itself.
 */
package com.oi.codigital.voicefinaltest;

import com.oi.codigital.base.status.StatusListener;
import com.oi.codigital.fragments.voicer.trycontact.TryContactListener;

public interface VoiceFinalTestListener extends TryContactListener {

    void onVoiceTryContactRequested(StatusListener statusListener);

}
