/*
 * Holds the BaRequest list the tester screen draws, on top of Dismissible's contract.
 */
package com.oi.codigital.tester;

import java.util.List;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.BaRequest;

public interface MainTesterView extends Dismissible {

    void setCampaigns(List<BaRequest> campaigns);

    List<BaRequest> getCampaigns();
}
