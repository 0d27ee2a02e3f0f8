package com.oi.codigital.view.activity.adapter;

import androidx.fragment.a.d_2;
import androidx.fragment.a.i_2;
import androidx.fragment.a.n;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over fragments added through addFragment, kept in insertion order.
 */
public class BaPagerAdapter extends n {

	private final List<d_2> fragments = new ArrayList<d_2>();
	private final List<String> titles = new ArrayList<String>();

	public BaPagerAdapter(i_2 fm) {
		super(fm);
	}

	@Override
	public int d() {
		return this.fragments.size();
	}

	@Override
	public CharSequence f(int position) {
		return titles.get(position);
	}

	@Override
	public d_2 s(int position) {
		return this.fragments.get(position);
	}

	/**
	 * Fragment and title are appended together so one position indexes both lists.
	 */
	public void addFragment(d_2 fragment, String title) {
		this.fragments.add(fragment);
		this.titles.add(title);
	}

}
