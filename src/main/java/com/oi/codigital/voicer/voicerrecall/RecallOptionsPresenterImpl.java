/*
 * Builds the recall option texts the dialog lists and maps a selected position back to a
 * TypeRecall.
 */
package com.oi.codigital.voicer.voicerrecall;

import com.oi.codigital.model.supportmodels.ApiRecallRequest;
import com.oi.codigital.util.PaRequestHolder;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class RecallOptionsPresenterImpl implements RecallOptionsPresenter {

    private ListRecallView view;
    /**
     * buildRecallOptions appends to this list without clearing it, and getOptions returns this
     * same instance.
     */
    private List<String> options = new ArrayList<>();

    public RecallOptionsPresenterImpl(ListRecallView view) {
        this.view = view;
    }

    @Override
    public List<String> buildRecallOptions(int number) {
        options.add("Queda de ligação");
        // Extra choices appear only when a PA request is held and its address was located;
        // otherwise the call-drop option is the only one.
        if (PaRequestHolder.getPaRequest() != null && !PaRequestHolder.isAddressNotLocated()) {
            // For the closing motive, the call-drop option is removed, leaving the closing
            // confirmation as the only entry.
            if (PaRequestHolder.getItemValue("motivo").equals(view.getContext().getResources().getString(R.string.motivo_encerramento_vada_cgs))) {
                options.remove(0);
                options.add("Cliente deseja confirmar o encerramento");
            } else if (number < 2) {
                options.add("Cliente deseja confirmar a pendência");
            } else {
                options.add("Esta opção não está mais disponível para este BA");
            }
        }
        return options;
    }

    @Override
    public ApiRecallRequest.TypeRecall getRecallType(int position) {

        if (!options.isEmpty()) {

            // Only the call-drop text maps to RECALL; every other text, including the unavailable
            // notice, maps to PENDECY.
            return options.get(position).equals("Queda de ligação")
                    ? ApiRecallRequest.TypeRecall.RECALL
                    : ApiRecallRequest.TypeRecall.PENDECY;
        } else {
            return ApiRecallRequest.TypeRecall.PENDECY;
        }

    }

    @Override
    public List<String> getOptions() {
        return options;
    }

    @Override
    public void onDismiss() {

    }
}
