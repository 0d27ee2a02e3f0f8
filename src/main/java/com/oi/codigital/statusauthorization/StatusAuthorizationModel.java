/*
 * Defines the state of a status authorization screen: a BA, its id and status, clearing of the
 * status and dismissal.
 */
package com.oi.codigital.statusauthorization;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.BADetails;

public interface StatusAuthorizationModel  extends Dismissible{

    void setBa(BADetails ba);

    String getBaId();
    void setBaId(String baId);

    String getBaStatus();
    void clearBaStatus();
    void setBaStatus(String baStatus);

}
