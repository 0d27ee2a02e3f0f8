/*
 * Handles the no-risk dialog's button: it goes to the main screen, then dismisses the dialog the
 * presenter holds, if there is one.
 */
package com.oi.codigital.AprCheck.presenter;

import android.content.Intent;
import android.view.View;

import com.oi.codigital.view.activity.MainActivity;

class MainActivityClickListener implements View.OnClickListener {
    final ShowRiskDialogRunnable runnable;

    MainActivityClickListener(ShowRiskDialogRunnable runnable) {
        this.runnable = runnable;
    }
    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(runnable.context, MainActivity.class);
        runnable.activity.startActivity(intent);
        if(runnable.presenter.dialog != null){
            runnable.presenter.dialog.dismiss();
        }
    }
}
