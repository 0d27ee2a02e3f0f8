/*
 * Lets a presenter drive a fragment screen's content, empty and error states, its title, fragment
 * swaps and forward navigation, and format a string resource id with arguments.
 */
package com.oi.codigital.base.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.model.BADetails;

/**
 * Contract for fragment-level screens. getOrCreateWorkOrder exposes the shared BADetails.
 */
public interface FragmentView {

	void refresh();


	void showTitle(String title);

	void showContent();

	void showEmpty();

	void hideError();

	void showFragmentInContainer(Fragment fragment, String title, boolean popPrevious);

	void navigateNext();

	String getFormattedString(int resId, Object... prefix);

	Context getContext();

	BADetails getOrCreateWorkOrder();
}
