/*
 * Handles the risk dialog's pendency button. It opens the generic pendency description screen with
 * the risk type and the work-order number held by the runnable. It then finishes the APR screen
 * outside edit mode and dismisses the presenter's dialog.
 */
package com.oi.codigital.AprCheck.presenter;

import android.content.Intent;
import android.view.View;

import com.oi.codigital.genericDescPendency.GenericDescPendencyActivity;

class GenericPendencyClickListener implements View.OnClickListener {
    final ShowRiskDialogRunnable runnable;

    GenericPendencyClickListener(ShowRiskDialogRunnable runnable) {
        this.runnable = runnable;
    }
    @Override
    public void onClick(final View v) {
        Intent intent = GenericDescPendencyActivity.createIntent(runnable.context,runnable.apiResponse.getTypeOfRisk(), true, 9,runnable.baDetails.getGeneral().getNumber(), null);
        runnable.activity.startActivity(intent);
        // dismissible carries isEdit from handleStatus, so only the non-edit flow finishes the
        // checklist activity.
        if(runnable.presenter.hasView() && !runnable.dismissible)
        {
            runnable.presenter.finishActivity();
        }
        if(runnable.presenter.dialog != null){
            runnable.presenter.dialog.dismiss();
        }
    }
}
