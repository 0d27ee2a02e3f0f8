/*
 * Sits between the dialog activity and its data: it puts string lists into a fresh SpinnerAdapter
 * on the RecyclerView, passes filter text to that adapter, and fetches lists remotely according to
 * the SpinnerType. Remote results go back to the callback through onItemsLoaded, which sorts them
 * and calls setItems again. filter uses the adapter field, which only setItems or createAdapter
 * assigns.
 */
package com.oi.codigital.spinnerSelecionDialogRecycle.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.model.repository.ServiceDataRepository;
import com.oi.codigital.model.repository.InspectionRepository;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.spinnerSelecionDialogRecycle.adapter.SpinnerAdapter;
import com.oi.codigital.spinnerSelecionDialogRecycle.model.SpinnerType;
import com.oi.codigital.spinnerSelecionDialogRecycle.view.SpinnerCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpinnerPresenter {

    private SpinnerCallback callback;

    /**
     * Replaced on every setItems call, so any filter applied before a reload is lost.
     */
    SpinnerAdapter adapter;
    RecyclerView recyclerView;

    public SpinnerPresenter(SpinnerCallback callback, RecyclerView recyclerView) {
        this.callback = callback;
        this.recyclerView = recyclerView;
    }

    public void filter(String textToFilter) {
        adapter.filter(textToFilter);
    }

    public void setItems(List<String> items) {
        createAdapter(items);
    }

    public void createAdapter(List<String> items) {
        adapter = new SpinnerAdapter(callback,items);
        recyclerView.setAdapter(adapter);
    }

    public void loadItems(SpinnerType type, HashMap<String,String> searchParams){

        // The error is cleared before each fetch, and both outcomes call refresh when the request
        // ends.
        callback.hideError();

        // Both repository calls read the "role" entry from searchParams and pass the technician's
        // registration from SessionPrefs inside the TraceEntry.
        if(type.equals(SpinnerType.SELECT_TEC_APR_TYPE)){
            new ServiceDataRepository().fetchAprCodes(callback.getContext(), searchParams.get("role"), new TraceEntry("APR_CHECK", TraceId.TRACEIDENUM_APR, null, SessionPrefs.getTechRegistration(callback.getContext())), new ApiCallback<ArrayList<String>>() {
                @Override
                public void onError(ApiError error) {
                    // On failure no list is set, so the RecyclerView keeps whatever adapter it
                    // had.
                    callback.showToast("Erro na busca de Matrículas");
                    callback.refresh();
                }

                @Override
                public void onSuccess(ArrayList<String> list) {
                    // The list goes through the activity, which stores and sorts it before calling
                    // setItems here.
                    callback.onItemsLoaded(list);
                    callback.refresh();
                }
            });

        } else if (type.equals(SpinnerType.SELECT_TEC_INSPECTION_TYPE)) {

            new InspectionRepository().loadInspectionIds(callback.getContext(), searchParams.get("role"),
                    new TraceEntry("INSPECTION", TraceId.TRACEIDENUM_INSPECTION, null, SessionPrefs.getTechRegistration(callback.getContext())),
                    new ApiCallback<ArrayList<String>>() {
                        @Override
                        public void onError(ApiError error) {
                            callback.showToast("Erro na busca de Matrículas");
                            callback.refresh();
                        }

                        @Override
                        public void onSuccess(ArrayList<String> list) {
                            callback.onItemsLoaded(list);
                            callback.refresh();
                        }
                    });
        }

    }
}
