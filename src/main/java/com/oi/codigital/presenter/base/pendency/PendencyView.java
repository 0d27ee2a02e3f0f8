/*
 * Screen contract for pendency lists. It extends BaseView with an empty state, a titled item list,
 * external-factor and voicer actions, refresh, intent launching and access to an argument Bundle.
 */
package com.oi.codigital.presenter.base.pendency;

import android.content.Intent;
import android.os.Bundle;

import com.oi.codigital.activity.pendency.externalfactor.FactorPendencyMessage;
import com.oi.codigital.activity.voicer.VoicerController;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.presenter.base.BaseView;

import java.util.List;

public interface PendencyView extends BaseView {
    void showEmptyState();

    void openExternalFactor(FactorPendencyMessage factorPendencyMessage);

    void onVoicerAction(VoicerController voicerController, String url);

    void showItems(List<FieldRequestTech> accountPartLiberated, String title);

    Bundle getArguments();

    void onRefresh();

    void startIntent(Intent intent);

}
