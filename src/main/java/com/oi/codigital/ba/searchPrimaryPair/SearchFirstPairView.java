/*
 * Ties the primary-pair fragment to DataView with SearchFirstPairPresenter, adding no members of
 * its own.
 */
package com.oi.codigital.ba.searchPrimaryPair;

import com.oi.codigital.base3.DataView;

public interface SearchFirstPairView extends DataView<SearchFirstPairPresenter> {
}
