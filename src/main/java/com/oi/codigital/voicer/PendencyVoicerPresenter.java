/*
 * Declares what the pendency voicer screen's presenter offers. It holds call-state flags (platform
 * try, pendency and client confirmation, closed, bypass, repeated, request sent) together with the
 * register data, the voicer note and the followed voicer. It also counts contacts and filters a
 * flow item's entries. It extends Dismissible and exposes its PendencyVoicerView through getView.
 */
package com.oi.codigital.voicer;

import android.content.Context;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.PendencyReference;
import com.oi.codigital.model.supportmodels.ApiRegister;

import java.util.ArrayList;

public interface PendencyVoicerPresenter extends Dismissible {

    void setTryPlatform(boolean x);

    void setVoicerNote(String x);

    void countContact(String x);

    void setPendencyState(boolean pendencyConfirmed, String callReason, boolean closed, boolean bypass);

    String getCallReason();

    boolean isClientConfirmed();

    void setRegisterData(ApiRegister x);

    boolean isClosed();

    String getFollowedVoicer();

    void followVoicer(String x, Context mContext);

    void setClientConfirmed(boolean clientConfirmed);

    boolean isRepeated();

    ArrayList<FieldTechEntry> filterActiveContacts(FlowItem flowItem);

    boolean isPlatformTry();

    String getVoicerNote();

    void setRequestSent(boolean requestSent);

    /**
     * Returns whether a request counts as sent once the given response has been taken into
     * account.
     */
    boolean markRequestSent(PendencyReference registerResponse);

    ApiRegister getRegisterData();

    PendencyVoicerView getView();

    boolean isRequestSent();

    boolean isBypass();

    boolean isPendencyConfirmed();

    void setRepeated(boolean x);
}
