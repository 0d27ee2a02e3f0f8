package com.oi.codigital.fragments.generic.initpage;

/**
 * Host callbacks. onButtonClick2 receives the label text of the tapped button.
 */
public interface IncompleteFragmentListener {
    void onClose();
    void onButtonClick2(String buttonText);
}
