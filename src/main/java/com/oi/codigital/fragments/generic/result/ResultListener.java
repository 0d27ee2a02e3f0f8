/*
 * Implemented by the host to learn which result button was tapped, identified by its text.
 */
package com.oi.codigital.fragments.generic.result;

public interface ResultListener {
    void onButtonClick(String buttonText);
}
