package com.oi.codigital.fragments.generic.initpage;

/**
 * Host callbacks. onInitPageButtonClick receives the label text of the tapped button.
 */
public interface IncompleteFragmentListener {
    void onClose();
    void onInitPageButtonClick(String buttonText);
}
