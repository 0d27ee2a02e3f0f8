/*
 * Declares how a host supplies the pager adapter that TabbedFragment installs.
 */
package com.oi.codigital.delegation;

import com.oi.codigital.view.activity.adapter.BaPagerAdapter;

public interface TabFragmentListener {

    BaPagerAdapter getPagerAdapter();
}
