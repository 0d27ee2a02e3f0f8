/*
 * Contract for turning fetched notifications into delegation state: notification ids, a user
 * message, an individual-delegation flag and merging of delegates into a stored list.
 */
package com.oi.codigital.supervisor.service;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.TechMessage;

import java.util.List;

public interface DelegationState extends Dismissible {

    int generateCode();

    void applyDelegates(List<Delegate> delegates);

    String getMessage();

    TechMessage processNotifications(List<TechMessage> techMessages);

    boolean isIndividualDelegation();
}
