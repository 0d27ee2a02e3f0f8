/*
 * Holds a done flag for the pendency client screen and tells whether a stored pendency reference
 * belongs to a given BA; onDismiss does nothing.
 */
package com.oi.codigital.pendencyClient.initialclient;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.PendencyReference;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.network.RequestExecutor;

public class PendencyClientPresenter extends RequestExecutor<UserProfile> implements PendencyClientView {

    /**
     * False until setDone changes it.
     */
    boolean done = false;

    public PendencyClientPresenter(final PendencyClientContract contract) { }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setDone(boolean done) {
        this.done = done;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public boolean isSameRequest(final PendencyReference pr, final BADetails ba) {
        boolean sameRequest = false;
        // A null reference never counts as the same request. Otherwise both values must match: a
        // reference with number 123 and matricula A1 matches only a BA whose general number is 123
        // and whose matricula is A1. In that case ba must not be null.
        if (pr != null) {
            sameRequest = pr.getNumber().equals(ba.getGeneral().getNumber()) && pr.getMatricula().equals(ba.getMatricula());
        }
        return sameRequest;
    }
}
