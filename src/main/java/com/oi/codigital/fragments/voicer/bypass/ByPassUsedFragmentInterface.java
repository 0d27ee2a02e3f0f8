/*
 * Host callback receiving the bypass screen's pending-button text from either button.
 */
package com.oi.codigital.fragments.voicer.bypass;

/**
 * Interface for ByPassUsedFragment
 */
public interface ByPassUsedFragmentInterface {
    void onBypassAction(String action);
}
