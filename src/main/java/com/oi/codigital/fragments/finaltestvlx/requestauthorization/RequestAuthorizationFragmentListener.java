/*
 * Callback the request-authorization fragment's host implements to receive the submitted
 * description text.
 */
package com.oi.codigital.fragments.finaltestvlx.requestauthorization;

public interface RequestAuthorizationFragmentListener {
    void onDescriptionSubmitted(String description);
}
