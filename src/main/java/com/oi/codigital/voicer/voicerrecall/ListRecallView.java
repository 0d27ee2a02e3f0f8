/*
 * View contract for the recall options dialog, tied to a RecallOptionsPresenter.
 */
package com.oi.codigital.voicer.voicerrecall;

import android.content.Context;

import com.oi.codigital.base3.DataView;

public interface ListRecallView extends DataView<RecallOptionsPresenter> {

    @Override
    Context getContext();

}
