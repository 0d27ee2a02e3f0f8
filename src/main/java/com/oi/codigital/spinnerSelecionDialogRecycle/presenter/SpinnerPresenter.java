package com.oi.codigital.spinnerSelecionDialogRecycle.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.oi.codigital.util.TraceUtils;
import com.oi.codigital.model.repository.AprRepository;
import com.oi.codigital.model.repository.InspectionRepository;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.error.ErrorResponse;
import com.oi.codigital.callback.ResponseCallback;
import com.oi.codigital.spinnerSelecionDialogRecycle.adapter.SpinnerAdapter;
import com.oi.codigital.spinnerSelecionDialogRecycle.model.SpinnerType;
import com.oi.codigital.spinnerSelecionDialogRecycle.view.SpinnerCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Owns the adapter and replaces it each time items are set.
 */
public class SpinnerPresenter {

    private SpinnerCallback callback;

    SpinnerAdapter adapter;
    RecyclerView recyclerView;

    public SpinnerPresenter(SpinnerCallback callback, RecyclerView recyclerView) {
        this.callback = callback;
        this.recyclerView = recyclerView;
    }

    /**
     * Requires setItems to have run first, because adapter stays null until then.
     */
    public void filter(String textToFilter) {
        adapter.filter(textToFilter);
    }

    public void setItems(List<String> items) {
        createAdapter(items);
    }

    /**
     * Each call builds a new adapter, so any earlier filter is not carried over.
     */
    public void createAdapter(List<String> items) {
        adapter = new SpinnerAdapter(callback,items);
        recyclerView.setAdapter(adapter);
    }

    public void loadItems(SpinnerType type, HashMap<String,String> searchParams){

        // Both branches hide loading on success and on error. A new SpinnerType needs its own
        // branch that does the same.
        callback.showLoading();

        // type and searchParams must be non-null here. The "role" entry is passed to the
        // repository.
        if(type.equals(SpinnerType.SELECT_TEC_APR_TYPE)){
            new AprRepository().fetchRegistrations(callback.getContext(), searchParams.get("role"), new TraceEntry("APR_CHECK", TraceId.TRACEIDENUM_APR, null, TraceUtils.getTraceInfo(callback.getContext())), new ResponseCallback<ArrayList<String>>() {
                @Override
                public void onError(ErrorResponse error) {
                    // Both types show the same error message.
                    callback.showError("Erro na busca de Matrículas");
                    callback.hideLoading();
                }

                @Override
                public void onSuccess(ArrayList<String> list) {
                    // Items are handed over before loading is hidden, so the list is already
                    // populated when the indicator goes away.
                    callback.onItemsLoaded(list);
                    callback.hideLoading();
                }
            });

        } else if (type.equals(SpinnerType.SELECT_TEC_INSPECTION_TYPE)) {

            new InspectionRepository().fetchRegistrations(callback.getContext(), searchParams.get("role"),
                    new TraceEntry("INSPECTION", TraceId.TRACEIDENUM_INSPECTION, null, TraceUtils.getTraceInfo(callback.getContext())),
                    new ResponseCallback<ArrayList<String>>() {
                        @Override
                        public void onError(ErrorResponse error) {
                            callback.showError("Erro na busca de Matrículas");
                            callback.hideLoading();
                        }

                        @Override
                        public void onSuccess(ArrayList<String> list) {
                            callback.onItemsLoaded(list);
                            callback.hideLoading();
                        }
                    });
        }

    }
}
