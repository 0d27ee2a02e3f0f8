/*
 * Drives the APR reading flow: it fetches data through a lazily created ServiceDataRepository and
 * swaps fragments in the AprNavigationView to show it. loadTechnicians picks the first screen by
 * user role. Each fetch callback stores its result in a field (apr, technicianBas or profileTypes)
 * and only then calls navigateTo, which builds the fragment from those fields. Every request
 * shares one TraceEntry, and on failure the presenter shows a toast and refreshes without
 * navigating.
 */
package com.oi.codigital.readAprCheck.presenter;

import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.UserRole;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.ServiceDataRepository;
import com.oi.codigital.model.supportmodels.ApiAPR;
import com.oi.codigital.model.supportmodels.ApiTechnicianBas;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.readAprCheck.fragment.ReadAprCheckExpandableListView;
import com.oi.codigital.readAprCheck.fragment.ReadAprDetails;
import com.oi.codigital.readAprCheck.fragment.SelectTecAPR;
import com.oi.codigital.readAprCheck.view.AprNavigationView;
import com.oi.codigital.spinnerSelecionDialogRecycle.model.SpinnerType;
import com.oi.codigital.util.SessionPrefs;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class AprPresenter {

    private AprNavigationView view;
    /**
     * Holds the last technician and BA list fetched by any of the three technician loaders;
     * navigateTo reads it for the list screen.
     */
    private ArrayList<ApiTechnicianBas> technicianBas;
    /**
     * Cached after the first successful fetch, so later calls to loadProfileTypes skip the request
     * while it is non-empty.
     */
    private ArrayList<String> profileTypes;
    private ServiceDataRepository apiRepository;
    private TraceEntry traceRequest;
    /**
     * Set only by a successful loadApr whose checklist is non-null, just before the details screen
     * is built from it.
     */
    private ApiAPR apr;

    public AprPresenter(AprNavigationView view) {
        this.view = view;
    }

    /**
     * Builds the fragment for the screen from the cached fields, so the matching field must be set
     * first. Any screen other than APR_DETAILS and SELECT_TEC, that is LIST_TEC_BA, shows the
     * technician list with type "APR". The previous fragment is not popped, and the view is
     * refreshed after every switch.
     */
    public void navigateTo(AprScreen screen) {

        androidx.fragment.app.Fragment fragment;
        String tag;

        if (screen == AprScreen.APR_DETAILS) {
            fragment = ReadAprDetails.newInstance(apr);
            tag = "details";
        } else if (screen == AprScreen.SELECT_TEC) {
            fragment = SelectTecAPR.newInstance(profileTypes, SpinnerType.SELECT_TEC_APR_TYPE);
            tag = "select_tec";
        } else {
            fragment = ReadAprCheckExpandableListView.newInstance(technicianBas, "APR");
            tag = "bas";
        }

        view.showFragmentInContainer(fragment, tag, false);
        view.refresh();
    }

    public void loadApr(String id) {

        view.hideError();

        getApiRepository().fetchApr(view.getContext(), id, getTraceRequest(), new ApiCallback<ApiAPR>() {

            @Override
            public void onError(ApiError error) {
                view.showToast(view.getFormattedString(R.string.health_security_check_get_error));
                view.refresh();
            }

            @Override
            public void onSuccess(ApiAPR result) {

                // A result without a checklist counts as unfilled: the user gets a message and no
                // navigation happens. Otherwise navigateTo does the refresh.
                if (result.getChecklist() == null) {
                    view.showToast("A APR ainda não foi preenchida");
                    view.refresh();
                } else {
                    apr = result;
                    navigateTo(AprScreen.APR_DETAILS);
                }

            }
        });
    }

    /**
     * Created on first use and reused for every request.
     */
    public ServiceDataRepository getApiRepository() {
        if (apiRepository == null) {
            apiRepository = new ServiceDataRepository();
        }
        return apiRepository;
    }

    /**
     * Built once on first use with the technician registration read from SessionPrefs at that
     * moment; all later requests reuse the same entry.
     */
    public TraceEntry getTraceRequest() {
        if (traceRequest == null) {
            traceRequest = new TraceEntry(
                    "APR_CHECK",
                    TraceId.TRACEIDENUM_APR,
                    null,
                    SessionPrefs.getTechRegistration(view.getContext()));
        }

        return traceRequest;
    }

    public void loadTechnicians() {

        UserRole role = SessionPrefs.getUserProfileType(view.getContext());
        // The trace is sent on each call, before any fetch begins.
        getTraceRequest().send(view.getContext());

        // The three SST roles choose a profile type first, the two supervisor roles see their
        // technicians' summary, and every other role sees its own active technicians.
        if (role.equals(UserRole.TECNICO_SST) || role.equals(UserRole.TECNICO_SST_OI) || role.equals(UserRole.TECNICO_SST_VTAL)) {
            loadProfileTypes();
        } else if (role.equals(UserRole.SUPERVISOR) || role.equals(UserRole.SUPERVISOR_VADA)) {
            loadSupervisorTechnicians();
        } else {
            loadTechnicianBas();
        }

    }

    public void loadTechnicianBas() {

        view.hideError();

        getApiRepository().fetchActiveTechnicians(view.getContext(), getTraceRequest(), new ApiCallback<ArrayList<ApiTechnicianBas>>() {

            @Override
            public void onError(ApiError error) {
                view.showToast(view.getFormattedString(R.string.tec_get_error));
                view.refresh();
            }

            @Override
            public void onSuccess(ArrayList<ApiTechnicianBas> result) {
                technicianBas = result;
                navigateTo(AprScreen.LIST_TEC_BA);
                view.refresh();
            }
        });
    }

    public void loadSupervisorTechnicians() {

        view.hideError();

        getApiRepository().fetchTechnicianSummary(view.getContext(), getTraceRequest(), new ApiCallback<ArrayList<ApiTechnicianBas>>() {

            @Override
            public void onError(ApiError error) {
                view.showToast(view.getFormattedString(R.string.tec_get_error));
                view.refresh();
            }

            @Override
            public void onSuccess(ArrayList<ApiTechnicianBas> result) {
                technicianBas = result;
                navigateTo(AprScreen.LIST_TEC_BA);
                view.refresh();
            }
        });

    }

    public void loadProfileTypes() {

        // A null or empty cache triggers a new fetch; a filled cache goes straight to the
        // selection screen.
        if (profileTypes != null && !profileTypes.isEmpty()) {
            navigateTo(AprScreen.SELECT_TEC);
        } else {
            view.hideError();
            getApiRepository().fetchAprList(view.getContext(), getTraceRequest(), new ApiCallback<ArrayList<String>> () {

                @Override
                public void onError(ApiError error) {
                    view.showToast("Erro ao buscar tipo de perfil para APR");
                    view.refresh();
                }

                @Override
                public void onSuccess(ArrayList<String> result) {
                    profileTypes = result;
                    navigateTo(AprScreen.SELECT_TEC);
                    view.refresh();
                }
            });
        }
    }

    /**
     * Searches with tec as the term and replaces technicianBas with the result before showing the
     * list screen.
     */
    public void loadBasOfTechnician(String tec) {

        view.hideError();
        getApiRepository().fetchTechniciansBySearch(view.getContext(), tec, getTraceRequest(), new ApiCallback<ArrayList<ApiTechnicianBas>> () {
            @Override
            public void onError(ApiError error) {
                view.showToast("Erro ao buscar BAs do Técnico");
                view.refresh();
            }

            @Override
            public void onSuccess(ArrayList<ApiTechnicianBas> result) {
                technicianBas = result;
                navigateTo(AprScreen.LIST_TEC_BA);
                view.refresh();
            }
        });

    }
}
