/*
 * Serves a fixed array of PagerItem entries to a pager, one page per entry, using each entry's
 * fragment and title; a null array gives zero pages, and an index outside the array throws.
 */
package com.oi.codigital.adapters.pager;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.oi.codigital.wifi.PagerItem;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private PagerItem[] pages;

    public TabPagerAdapter(FragmentManager fm, PagerItem... pagerItems) {
        super(fm);
        pages = pagerItems;
    }

    public CharSequence getPageTitle(int position) {
        return pages[position].getTitle();
    }

    public Fragment getItem(int position) {
        return pages[position].getFragment();
    }

    public int getCount() {
        return pages == null ? 0 : pages.length;
    }
}
