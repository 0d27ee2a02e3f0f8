/*
 * Host callback that receives the label of the pressed result-screen button.
 */
package com.oi.codigital.fragments.voicer.incomplete;

public interface IncompleteFragmentInterface {
    void onIncompleteActionSelected(String textButton);
}
