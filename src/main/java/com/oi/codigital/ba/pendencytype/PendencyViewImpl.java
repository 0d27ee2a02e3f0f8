/*
 * Holds the BA and the client-mode flag that the fragment sets and reads, and checks a permission
 * list for the client and external-factor permissions. The constructor, setManager,
 * setParentListener and onDismiss have empty bodies.
 */
package com.oi.codigital.ba.pendencytype;

import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.network.RequestExecutor;

import java.util.List;

public class PendencyViewImpl extends RequestExecutor<UserProfile> implements PendencyView {

    BADetails pendency;
    boolean clientMode;

    public PendencyViewImpl(PendencyContract contract) {

    }

    @Override
    public void setManager(BARepository ba) {

    }

    @Override
    public void setParentListener(BaPresenter ba) {

    }

    @Override
    public boolean hasClients(List<UserProfile.Permission> accessPermissions) {
        // True only when the list contains CLIENTS. The list must be non-null, since contains is
        // called on it directly.
        if (accessPermissions.contains(UserProfile.Permission.CLIENTS)){
            return true;
        }
        return false;
    }

    @Override
    public boolean hasExternalFactors(List<UserProfile.Permission> accessPermissions) {
        // True only when the list contains EXTERNAL_FACTORS. As with hasClients, the list must be
        // non-null.
        if (accessPermissions.contains(UserProfile.Permission.EXTERNAL_FACTORS)){
            return true;
        }
        return false;
    }

    /**
     * Read by openPendencyByType to choose between the client screen and the external-factor
     * screen.
     */
    @Override
    public void setClientMode(boolean clientMode) {
        this.clientMode = clientMode;
    }

    @Override
    public BADetails getPendency() {
        return pendency;
    }

    @Override
    public boolean isClientMode() {
        return clientMode;
    }

    @Override
    public void setPendency(BADetails pendency) {
        this.pendency = pendency;
    }

    @Override
    public void onDismiss() {}
}
