/*
 * Serves a fixed array of PagerItems to a ViewPager, taking each position's fragment and tab title
 * from the same item. Pages arrive as varargs, and a null array counts as zero pages.
 */
package com.oi.codigital.wifi;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private PagerItem[] pages;

    public TabPagerAdapter(FragmentManager fm, PagerItem ... pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Valid positions run from 0 to getCount() minus 1, the range the pager asks for.
        return pages[position].getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same Fragment instance for a position on every call rather than building a
        // new one.
        return pages[position].getFragment();
    }
}
