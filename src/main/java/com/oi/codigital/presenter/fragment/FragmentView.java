/*
 * Contract a fragment host fulfils for its presenter. It covers the loading and enabled states,
 * swapping fragments in a container, receiving account and plan query results, and clearing or
 * refreshing data. It also covers showing empty, message and dialog states, formatting resource
 * strings, returning to the initial screen, and access to the toolbar helper, work order, status
 * configuration and current flow item.
 */
package com.oi.codigital.presenter.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FinalTestConsultVlx;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.VlxConsultResult;
import com.oi.codigital.model.decoder.ba.BaStatusRepository;
import com.oi.codigital.util.FinalTestVlxHelper;

public interface FragmentView {
    void setLoading(boolean isLoading);

    Context getContext();

    void showFragmentInContainer(Fragment fragment, String fragmentName, boolean popPrevious);

    void onAccountLoaded(VlxConsultResult result);

    void onPlanLoaded(FinalTestConsultVlx result);

    void clearData();

    FinalTestVlxHelper getToolbarHelper();

    String getFormattedString(int id, Object... args);

    void showEmpty();

    void showMessage(String errorMessage);

    void hideMessage();

    void dismissDialog();

    BADetails getOrCreateWorkOrder();

    void returnToInitialScreen();

    BaStatusRepository getConfig();

    void setEnabled(boolean isEnabled);

    FlowItem getItem();

    void refresh();
}
