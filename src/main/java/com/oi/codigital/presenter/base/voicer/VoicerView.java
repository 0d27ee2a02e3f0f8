/*
 * Screen contract for voicer flows. It extends BaseView with PA status display, voicer state
 * selection with a URL, intent launching and opening a client pendency step.
 */
package com.oi.codigital.presenter.base.voicer;

import android.content.Intent;

import com.oi.codigital.activity.pendency.client.PendencyClientStep;
import com.oi.codigital.activity.voicer.VoicerController;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.presenter.base.BaseView;

public interface VoicerView extends BaseView {

    void showPaStatus(ApiPAStatus apiPAStatus, String msg);

    void onVoicerSelected(VoicerController.VoicerState voicerState, String url);

    void startIntent(Intent intent);

    void openPendency(PendencyClientStep pendencyClientStep);

}
