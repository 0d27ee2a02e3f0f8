/*
 * Places the option list fragment through the view, building a new ListHealthSecurityCheckFragment
 * on each call. Step 0 passes popPrevious false and any other step passes true. With no view it
 * does nothing.
 */
package com.oi.codigital.healthSecurityCheck.presenter;

import androidx.fragment.app.Fragment;

import com.oi.codigital.healthSecurityCheck.HealthSecurityCheckView;
import com.oi.codigital.healthSecurityCheck.listHealthCheckFragment.ListHealthSecurityCheckFragment;
import com.oi.codigital.pendency.base.PendencyBasePresenter;

public class HealthSecurityCheckPresenter extends PendencyBasePresenter {

    HealthSecurityCheckView view;
    public HealthSecurityCheckPresenter(HealthSecurityCheckView view) {
        super(view);
        this.view = view;
    }

    public void showListFragment(int step){

        if(view == null){
            return;
        }

        // Fixed at 0, so only step 0 takes the first branch; step 2, for example, passes true.
        int currentIndex = 0;
        Fragment fragment = new ListHealthSecurityCheckFragment();

        if (step == currentIndex){
            view.showFragmentInContainer(fragment, "", false);
        }else{
            view.showFragmentInContainer(fragment, "", true);
        }
    }
}
