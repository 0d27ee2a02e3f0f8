/*
 * The screen side of the pendency voicer, as the presenter sees it. It shows status and messages,
 * ends the call, supplies a retry action, and keeps the contact count map used by countContact.
 */
package com.oi.codigital.voicer;

import com.oi.codigital.base3.DataView;

import java.util.HashMap;

public interface PendencyVoicerView extends DataView<PendencyVoicerPresenter> {
    void hideLoading();

    void setStatus(VoicerStatus tryPlatform);

    void saveContactCounts(HashMap<String, Integer> saved);

    void clearSelection();

    HashMap<String, Integer> getContactCounts();

    PendencyVoicerPresenter getPresenter();

    void finishCall();

    Runnable getRetryAction();

    void showMessage(String s);
}
