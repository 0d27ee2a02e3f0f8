/*
 * Presenter calls used by the pendency-type fragment: it holds the current BA and client mode,
 * checks permissions for the client and external-factor types, and accepts a repository and a
 * parent listener.
 */
package com.oi.codigital.ba.pendencytype;

import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.base3.Dismissible;

import java.util.List;

public interface PendencyView extends Dismissible {

    void setManager(BARepository ba);

    void setParentListener(BaPresenter ba);

    boolean hasClients(List<UserProfile.Permission> accessPermissions);

    boolean hasExternalFactors(List<UserProfile.Permission> accessPermissions);

    void setClientMode(boolean clientMode);

    BADetails getPendency();

    boolean isClientMode();

    void setPendency(BADetails pendency);
}
