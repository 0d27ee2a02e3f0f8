/*
 * Callback the host implements to close the BA from the result screen.
 */
package com.oi.codigital.fragments.finaltestvlx.endfinaltestvlx;

public interface EndFinalTestVlxFragmentListener {
    void onCloseBARequested();
}
