package com.oi.codigital.ba.searchSecondaryPair;

import android.content.Context;

import com.oi.codigital.base3.DataView;

/**
 * getContext() is narrowed to return a Context, which the presenter passes to RemoteLogger.
 */
public interface SearchSecondPairView extends DataView<SearchSecondPairPresenter> {
    @Override
    Context getContext();
}
