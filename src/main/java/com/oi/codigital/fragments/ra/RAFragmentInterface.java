/*
 * Lists what the host of RAFragment must provide: the requests to display, and a callback taking a
 * request and its position.
 */
package com.oi.codigital.fragments.ra;

import com.oi.codigital.model.BaRequest;

import java.util.ArrayList;

public interface RAFragmentInterface
{
    ArrayList<BaRequest> getRequests();

    void onRequestClicked(BaRequest request, int position);
}
