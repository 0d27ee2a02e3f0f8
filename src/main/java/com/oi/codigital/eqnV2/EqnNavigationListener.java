/*
 * Navigation callbacks, implemented by EqnActivity, for consulting EQNs and going back.
 */
package com.oi.codigital.eqnV2;

public interface EqnNavigationListener {
    void onConsultEqn();
    void onBackPressed();
}
