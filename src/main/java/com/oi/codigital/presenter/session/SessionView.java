package com.oi.codigital.presenter.session;

import com.oi.codigital.presenter.base.voicer.VoicerView;

/**
 * Voicer screen contract extended with a notice about, and a prompt for, leaving guided service.
 */
public interface SessionView extends VoicerView {
    void showExitGuidedServiceNotice();

    void askToExitGuidedService();

}
