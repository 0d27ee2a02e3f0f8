/*
 * Host callbacks for the start screen: header visibility, supplying and opening the next fragment.
 */
package com.oi.codigital.fragments.pendencytechnicaltup.startscreen;

import androidx.fragment.app.Fragment;

public interface InitialScreenListener {
    void openFragment(Fragment fragment);

    void setHeaderVisible(boolean visible);

    Fragment getNextFragment();
}
