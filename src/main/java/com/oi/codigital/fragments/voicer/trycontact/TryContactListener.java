package com.oi.codigital.fragments.voicer.trycontact;

import com.oi.codigital.events.PaStatusHolder;

/**
 * Implemented by the host context. TryContactFragment's onAttach rejects any context that does not
 * implement it.
 */
public interface TryContactListener {

    void showError(String name);
    void onAttemptsUpdated(int attempts);
    void onContactFound();
    void onStatusReceived(PaStatusHolder status);
    void onCancelRequested(String registerID);

}
