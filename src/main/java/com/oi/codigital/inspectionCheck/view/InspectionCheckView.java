/*
 * Lists what the inspection presenter needs from its screen: launching activities, placing tagged
 * fragments in the container, a loading flag and the context; the presenter's other calls are
 * inherited from BaseView.
 */
package com.oi.codigital.inspectionCheck.view;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;

public interface InspectionCheckView extends BaseView {
    void startActivity(Intent intent);

    void showFragmentInContainer(Fragment fragment, String currentFragmentTag, boolean popPrevious);

    @Override
    Context getContext();

    void setLoading(boolean bool);

}
