/*
 * The host callback that receives the tapped button's label.
 */
package com.oi.codigital.fragments.voicer.complete;

public interface CompleteFragmentInterface {
    void onActionSelected(String actionTag);
}
