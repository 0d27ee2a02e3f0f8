/*
 * Extends TryContactListener with the no-argument request that FtthFinalTestFragment's
 * requestStatus sends.
 */
package com.oi.codigital.ftthfinaltest;

import com.oi.codigital.fragments.voicer.trycontact.TryContactListener;

public interface FtthFinalTestListener extends TryContactListener {

    void onTryContactRequested();

}
