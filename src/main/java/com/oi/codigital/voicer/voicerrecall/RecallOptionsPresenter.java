/*
 * Presenter contract for the recall dialog: it builds the option texts and maps a chosen position
 * back to a recall type.
 */
package com.oi.codigital.voicer.voicerrecall;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.supportmodels.ApiRecallRequest;

import java.util.List;

public interface RecallOptionsPresenter extends Dismissible {
    List<String> buildRecallOptions(int number);

    ApiRecallRequest.TypeRecall getRecallType(int position);

    List<String> getOptions();

}
