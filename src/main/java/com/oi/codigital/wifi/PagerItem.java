/*
 * Pairs a Fragment with its tab title so a pager adapter can serve both from one array; both are
 * set once in the constructor.
 */
package com.oi.codigital.wifi;

import androidx.fragment.app.Fragment;

public class PagerItem {

    private Fragment fragment;
    private String title;

    public PagerItem(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
