/*
 * Pager adapter over a fixed list of fragments passed in at construction. It never creates pages
 * itself, and it takes tab titles only from SupervisorListFragment pages.
 */
package com.oi.codigital.delegateassociates.initialdelegate;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SupervisorPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public SupervisorPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Returns null for a null list or for a position at or past the end; for example, with two
     * pages, position 2 gives null.
     */
    private Fragment getFragment(int position) {
        if(fragments == null)
            return null;
        if(fragments.size() <= position)
            return null;
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if(fragments == null)
            return 0;
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = getFragment(position);

        // A null from getFragment fails the instanceof check, so an out-of-range position yields
        // an empty title.
        if (fragment instanceof SupervisorListFragment) {
            return ((SupervisorListFragment)fragment).getTitle();
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = getFragment(position);

        if(fragment == null)
            return null;

        return fragments.get(position);
    }
}
