/*
 * Supplies a view pager with fragments and tab titles kept in two parallel lists, in the order
 * they were added.
 */
package com.oi.codigital.view.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaPagerAdapter extends FragmentStatePagerAdapter {

	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private final List<String> titles = new ArrayList<String>();

	public BaPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public Fragment getItem(int position) {
		return this.fragments.get(position);
	}

	/**
	 * Appends to both lists together so they stay the same length; getPageTitle relies on that to
	 * index titles by page position.
	 */
	public void addFragment(Fragment fragment, String title) {
		this.fragments.add(fragment);
		this.titles.add(title);
	}

}
