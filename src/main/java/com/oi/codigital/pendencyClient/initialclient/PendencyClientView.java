/*
 * Dismissible view contract exposing a done flag and a check of whether a pendency reference
 * matches a BA.
 */
package com.oi.codigital.pendencyClient.initialclient;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.PendencyReference;

public interface PendencyClientView extends Dismissible {

    void setDone(boolean done);

    boolean isDone();

    boolean isSameRequest(PendencyReference pr, BADetails ba);
}
