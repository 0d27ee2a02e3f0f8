/*
 * Extends BaseView for a navigating screen that runs Delegate tasks, opens intents, places
 * fragments and reports progress as a count out of a total. Its getters give presenters the
 * BADetails model plus the PendencyService, AssociatesLoader and BARepository instances they work
 * with.
 */
package com.oi.codigital.base.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;

public interface NavigationView2 extends BaseView {

    void showFullScreenProgress(Context context);

    BADetails getModel();

    void showTask(Delegate fragment);

    void openIntent(Intent intent);

    /**
     * Redeclared from BaseView; the override adds no new requirement.
     */
    @Override
    Context getContext();

    void showFragmentInContainer(Fragment fragment, String title, boolean popPrevious);

    PendencyService getConfigModel();

    AssociatesLoader getSessionModel();

    BARepository getPreferences();

    void updateProgress(int progress, int total);

    void showMessage(String msg);
}
