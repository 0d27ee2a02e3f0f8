/*
 * Contract the health and security check presenter uses to place a fragment in the host's
 * container.
 */
package com.oi.codigital.healthSecurityCheck;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;

public interface HealthSecurityCheckView extends BaseView {

    public void showFragmentInContainer(Fragment fragment, String tag, boolean popPrevious);
}
