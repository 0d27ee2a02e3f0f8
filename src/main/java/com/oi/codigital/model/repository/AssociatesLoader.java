/*
 * Handles delegation between technicians and supervisors, and the supervisor and associate lists
 * behind it. Every network method except fetchBlockingAnswers first checks
 * RepositoryHelper.isLegacyAvailable. Each then builds a Retrofit CodigitalApi call with the
 * session token and runs it through RequestExecutor. Results reach screens either as EventBus
 * events or through a caller's ApiCallback. The supervisor siblings and the delegation choices are
 * also stored as JSON rows in ParametrizedInfoDatabase under the names delegatedFrom, delegatedTo
 * and SIBLINGSInfo. The save and clear methods set AppState to the same delegation list and
 * selected delegate, so the two stay in step.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.oi.codigital.events.AssociatesHolder;
import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.SupervisorsHolder;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FaqItem;
import com.oi.codigital.model.FieldWorker;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiAssociates;
import com.oi.codigital.model.supportmodels.ApiSupervisors;
import com.oi.codigital.model.supportmodels.ParametrizedDBInfo;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.AppState;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.database.ParametrizedInfoDatabase;
import com.oi.codigital.util2.TokenStore;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class AssociatesLoader {

    /**
     * Android context used for every Retrofit call, session token lookup and database access, and
     * kept for the object's lifetime.
     */
    Context context;

    public AssociatesLoader(Context context) {
        new TokenStore();
        this.context = context;
    }

    /**
     * Request to cancel a delegate
     *
     * @param cancellationReg
     *            the delegate to cancel, may be null
     */
    public void cancelDelegate(Delegate cancellationReg) {

        // When the legacy check fails the method returns with no request, no event and no error,
        // so a screen waiting for a delegation event receives nothing.
        if (!RepositoryHelper.isLegacyAvailable(this.context)) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        // With a null delegate the map stays empty, and the request goes out without a regToCancel
        // entry.
        if (cancellationReg != null) {
            params.put("regToCancel", cancellationReg.getRegistration());
        }

        Call<DataResponse<Void>> call = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class)
                .cancelSuperDelegate(SessionPrefs.getUserToken(this.context), params);

        RequestExecutor<Void> callback = new RequestExecutor<>();

        // Success posts a BooleanActionHolder aimed at FINISH_DELEGATION_FRAGMENT. An ApiError is
        // posted as a NameCountHolder carrying only its message, the same error path used by every
        // event-based method here except callSupervisor.
        callback.executeWithResponse(this.context, call, new ApiCallback() {

            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new BooleanActionHolder(true, BooleanActionHolder.UpdateTarget.FINISH_DELEGATION_FRAGMENT));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
            }
        });

    }

    /**
     * Clear delegations' parametrized data
     */
    public void clearDelegations() {
        // Removes both delegation rows from the parametrized database and resets the matching
        // AppState values, undoing what saveSelection stored.
        ParametrizedInfoDatabase database = ParametrizedInfoDatabase.getInstance(this.context);

        ParametrizedDBInfo delegations = database.findByName("delegatedFrom");
        database.delete(delegations);

        ParametrizedDBInfo selected = database.findByName("delegatedTo");
        database.delete(selected);

        // AppState is reset as well, so it matches the database after the rows are deleted.
        AppState.setItems(null);
        AppState.setSelected(null);
    }

    /**
     * Request a delegation to a supervisor
     *
     * @param reg
     *            the registration to delegate to
     * @param cancellation
     *            the registration of the supervisor whose delegation is cancelled,
     *            may be null
     */
    public void delegateToSuper(String reg, String cancellation) {

        // Same silent return as the other legacy-gated calls.
        if (!RepositoryHelper.isLegacyAvailable(this.context)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("regToDelegate", reg);
        // The supervisor whose delegation is cancelled is sent only when given; with null, only
        // regToDelegate is posted.
        if (cancellation != null) {
            params.put("registrationOfSupervisorToCancelDelegation", cancellation);
        }

        Call<DataResponse<Void>> call = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class)
                .delegateSuper(SessionPrefs.getUserToken(this.context), params);

        RequestExecutor<Void> callback = new RequestExecutor<>();

        // On success the CONFIRM_DELEGATION_FRAGMENT target is posted, unlike cancelDelegate,
        // which targets FINISH_DELEGATION_FRAGMENT.
        callback.executeWithResponse(this.context, call, new ApiCallback() {

            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new BooleanActionHolder(true, BooleanActionHolder.UpdateTarget.CONFIRM_DELEGATION_FRAGMENT));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
            }
        });

    }

    /**
     * Delegate technician to supervisor (super == which supervisor to delegate)
     *
     * @param reg
     *            the techincian reg
     */
    public void delegateTech(String reg, String supervisorRegistration) {

        if (!RepositoryHelper.isLegacyAvailable(this.context)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("techRegistration", reg);
        // Both registrations are put as given, so a null argument goes into the map as a null
        // value.
        params.put("superToDelegate", supervisorRegistration);

        Call<DataResponse<Void>> call = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class)
                .delegateTech(SessionPrefs.getUserToken(this.context), params);

        RequestExecutor<Void> callback = new RequestExecutor<>();

        callback.executeWithResponse(this.context, call, new ApiCallback() {

            @Override
            public void onSuccess(Object o) {
                // delegateToSuper, delegateTech and cancelTechDelegate all post this same event,
                // so a subscriber cannot tell from the event alone which of them succeeded.
                EventBus.getDefault().post(new BooleanActionHolder(true, BooleanActionHolder.UpdateTarget.CONFIRM_DELEGATION_FRAGMENT));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
            }
        });
    }

    /**
     * Cancels the technician delegation to a supervisor
     *
     * @param reg
     *            the technician
     */
    public void cancelTechDelegate(String reg) {

        if (!RepositoryHelper.isLegacyAvailable(this.context)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Only the technician registration is sent in the body.
        params.put("techRegistration", reg);

        Call<DataResponse<Void>> call = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class)
                .cancelTechDelegate(SessionPrefs.getUserToken(this.context), params);

        RequestExecutor<Void> callback = new RequestExecutor<>();

        callback.executeWithResponse(this.context, call, new ApiCallback() {

            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new BooleanActionHolder(true, BooleanActionHolder.UpdateTarget.CONFIRM_DELEGATION_FRAGMENT));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
            }
        });

    }

    public void fetchBlockingAnswers(FieldWorker worker, TraceEntry entry, ApiCallback callback) {
        // Unlike the other network methods here, this one checks only for a user token and skips
        // the legacy availability check. With no token it returns without calling the callback.
        String userToken = SessionPrefs.getUserToken(context);
        if (userToken == null || userToken.isEmpty()) {
            return;
        }

        //get the api service
        CodigitalApi codigitalApi = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

        //creates call for fetch blocking answers
        Call<DataResponse<List<FaqItem>>> call =
                codigitalApi.fetchBlockingHealthAnswers(SessionPrefs.getUserToken(context), worker.getRegistration(),
                        entry.getPrimary(), entry.resolve(this.context));

        //executes the call and hands the response to the callback
        RequestExecutor<List<FaqItem>> callbackExecutor = new RequestExecutor<>();
        // Handling of the List of FaqItem result or the error is left to the caller's callback;
        // this method posts no event itself.
        callbackExecutor.executeWithResponse(context, call, callback);
    }

    /**
     * Call the supervisor for help
     *
     * @param reg
     *            the technician reg
     */
    public void callSupervisor(String reg) {

        if (!RepositoryHelper.isLegacyAvailable(this.context)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("registration", reg);

        Call<DataResponse<Delegate>> call = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class)
                .callSupervisorForTech(SessionPrefs.getUserToken(this.context));

        RequestExecutor<Delegate> callback = new RequestExecutor<>();

        callback.executeWithResponse(this.context, call, new ApiCallback() {

            @Override
            public void onSuccess(Object o) {
                // The Delegate result itself is posted as the event, not wrapped in a holder, so
                // subscribers must listen for the Delegate type.
                EventBus.getDefault().post((Delegate) o);
            }

            @Override
            public void onError(ApiError error) {
                // The raw ApiError is posted here, unlike the NameCountHolder used by the other
                // event-based methods.
                EventBus.getDefault().post(error);
            }
        });
    }

    /**
     * Sends the same request as callSupervisor, but hands the result to the caller's callback
     * instead of EventBus. When the legacy check fails, the callback is never invoked.
     */
    public void callSupervisorWithCallback(String reg, ApiCallback callback) {

        if (!RepositoryHelper.isLegacyAvailable(this.context)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("registration", reg);

        Call<DataResponse<Delegate>> call = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class)
                .callSupervisorForTech(SessionPrefs.getUserToken(this.context));

        RequestExecutor<Delegate> callbackExecutor = new RequestExecutor<>();

        callbackExecutor.executeWithResponse(this.context, call, callback);
    }

    /**
     * Load supervisor's delegation
     *
     * @return delegated list
     */
    public List<Delegate> loadDelegatedFrom() {
        // Reads the list written by saveDelegatedFrom. With no stored row, the empty list created
        // below is returned.
        ParametrizedDBInfo delegations = ParametrizedInfoDatabase.getInstance(this.context).findByName("delegatedFrom");

        List<Delegate> result = new ArrayList<>();
        if (delegations != null) {
            Gson parser = new Gson();
            // The TypeToken keeps the Delegate element type, so Gson builds Delegate objects
            // rather than generic maps.
            Type resultType = new TypeToken<ArrayList<Delegate>>() {
            }.getType();
            // A plain Gson parses the row back. Because the row was written with only
            // Expose-annotated fields, any other Delegate fields keep their default values.
            result = parser.fromJson(delegations.getJson(), resultType);
        }

        return result;
    }

    /**
     * Generate parametrized info for supervisor's delegation
     *
     * @param content
     *            the delegation content
     * @return parametrized info
     */
    public ParametrizedDBInfo buildDelegatedFromInfo(List<Delegate> content) {
        GsonBuilder builder = new GsonBuilder();
        // Only fields marked with Gson's Expose annotation are written to the JSON.
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson parser = builder.create();
        String json = parser.toJson(content);
        // The name delegatedFrom must match the row that loadDelegatedFrom reads and that
        // clearDelegations deletes.
        return new ParametrizedDBInfo("delegatedFrom", json);
    }

    /**
     * Returns the instance from getInstance on each call; saveDelegatedFrom stores its row through
     * it.
     */
    public ParametrizedInfoDatabase getDatabase() {
        return ParametrizedInfoDatabase.getInstance(this.context);
    }

    /**
     * Load supervisor's siblings by uf
     *
     * @return supervisors
     */
    public List<Delegate> loadSupervisorsByUf() {
        ApiSupervisors result = null;
        List<Delegate> resultList = new ArrayList<>();

        // SIBLINGSInfo is the row written by saveSiblings; with no such row an empty list is
        // returned.
        ParametrizedDBInfo siblings = ParametrizedInfoDatabase.getInstance(this.context).findByName("SIBLINGSInfo");
        if (siblings != null) {
            Gson parser = new Gson();
            Type resultType = new TypeToken<ApiSupervisors>() {
            }.getType();
            // The whole ApiSupervisors object is parsed and only its by-UF list is kept.
            // loadSupervisorsByManager parses the same row for the other list.
            result = parser.fromJson(siblings.getJson(), resultType);
            resultList = result.getSupervisorsByUF();
        }

        return resultList;
    }

    /**
     * Load supervisor's siblings by manager
     *
     * @return supervisors
     */
    public List<Delegate> loadSupervisorsByManager() {
        ApiSupervisors result = null;
        List<Delegate> resultList = new ArrayList<>();

        ParametrizedDBInfo siblings = ParametrizedInfoDatabase.getInstance(this.context).findByName("SIBLINGSInfo");
        if (siblings != null) {
            Gson parser = new Gson();
            Type resultType = new TypeToken<ApiSupervisors>() {
            }.getType();
            result = parser.fromJson(siblings.getJson(), resultType);
            // Same stored row as loadSupervisorsByUf; only the list grouped by manager is
            // returned.
            resultList = result.getSupervisorsByManager();
        }

        return resultList;
    }

    /**
     * Load manager family
     *
     */
    public void loadManagerAssociates() {
        if (!RepositoryHelper.isLegacyAvailable(this.context)) {
            return;
        }

        Call<DataResponse<ApiAssociates>> call = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class)
                .fetchTakenAssociatesByManager(SessionPrefs.getUserToken(this.context));

        RequestExecutor<ApiAssociates> callback = new RequestExecutor<>();

        callback.executeWithResponse(this.context, call, new ApiCallback() {

            @Override
            public void onSuccess(Object o) {
                // The result is wrapped in an AssociatesHolder, the same event type that
                // loadSupervisorAssociates posts, so the two responses cannot be told apart by
                // event type.
                EventBus.getDefault().post(new AssociatesHolder((ApiAssociates) o));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
            }
        });
    }

    /**
     * Load supervisor family
     *
     */
    public void loadSupervisorAssociates() {
        if (!RepositoryHelper.isLegacyAvailable(this.context)) {
            return;
        }

        // Same flow as loadManagerAssociates, but against the supervisor associates endpoint.
        Call<DataResponse<ApiAssociates>> call = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class)
                .fetchSuperAssociates(SessionPrefs.getUserToken(this.context));

        RequestExecutor<ApiAssociates> callback = new RequestExecutor<>();

        callback.executeWithResponse(this.context, call, new ApiCallback() {

            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new AssociatesHolder((ApiAssociates) o));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
            }
        });
    }

    /**
     * Load supervisor's siblings
     *
     */
    public void loadSupervisors() {

        if (!RepositoryHelper.isLegacyAvailable(this.context)) {
            return;
        }

        Call<DataResponse<ApiSupervisors>> call = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class)
                .fetchSuperSiblings(SessionPrefs.getUserToken(this.context));

        RequestExecutor<ApiSupervisors> callback = new RequestExecutor<>();

        callback.executeWithResponse(this.context, call, new ApiCallback() {

            @Override
            public void onSuccess(Object o) {
                // The response is stored before the event is posted, so the SIBLINGSInfo row read
                // by loadSupervisorsByUf and loadSupervisorsByManager is already written when
                // SupervisorsHolder goes out.
                saveSiblings(o);
                EventBus.getDefault().post(new SupervisorsHolder((ApiSupervisors) o));
            }

            @Override
            public void onError(ApiError error) {
                EventBus.getDefault().post(new NameCountHolder(error.getMessage()));
            }
        });
    }

    /**
     * Save delegated techs to supervisor
     *
     * @param content
     *            the delegated techs
     */
    public void saveDelegatedFrom(List<Delegate> content) {
        // Writes the row, then sets the AppState items, so the database and AppState hold the same
        // list.
        ParametrizedDBInfo dbinfo = this.buildDelegatedFromInfo(content);
        getDatabase().save(dbinfo);
        AppState.setItems(content);
    }

    /**
     * Save ui selection
     *
     * @param content,
     *            techs delegated from
     * @param selected,
     *            supervisor selected
     */
    public void saveSelection(List<Delegate> content, Delegate selected) {
        // The selected delegate is saved before the list, and both saves update AppState.
        // setSelectionData then sets the pair together.
        this.saveDelegatedTo(selected);
        this.saveDelegatedFrom(content);
        AppState.setSelectionData(content, selected);
    }

    /**
     * Save the delegate the delegation goes to
     *
     * @param content
     *            the selected delegate
     */
    public void saveDelegatedTo(Delegate content) {
        // Serialised with only Expose-annotated fields, like the delegation list, and stored under
        // delegatedTo, the row that clearDelegations deletes.
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson parser = builder.create();
        String json = parser.toJson(content);
        ParametrizedDBInfo dbinfo = new ParametrizedDBInfo("delegatedTo", json);
        ParametrizedInfoDatabase.getInstance(this.context).save(dbinfo);
        AppState.setSelected(content);
    }

    /**
     * Save the supervisor's siblings
     *
     * @param content,
     *            siblings
     */
    public void saveSiblings(Object content) {
        // Takes Object because loadSupervisors passes its untyped onSuccess result.
        // loadSupervisorsByUf and loadSupervisorsByManager later parse the row back as
        // ApiSupervisors.
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson parser = builder.create();
        String json = parser.toJson(content);
        ParametrizedDBInfo siblings = new ParametrizedDBInfo("SIBLINGSInfo", json);
        ParametrizedInfoDatabase.getInstance(this.context).save(siblings);
    }

    /**
     * Remove a delegate from delegated from parametrized db
     *
     * @param delegate
     *            the delegate
     */
    public void removeDelegate(Delegate delegate) {

        // Reads the stored list, keeps every entry whose registration differs from the given
        // delegate's, and saves the rest. For example, stored registrations 10, 20, 10 with
        // delegate 10 leave only 20, because every match is dropped, not just the first.
        List<Delegate> content = this.loadDelegatedFrom();
        List<Delegate> newContent = new ArrayList<>();

        // A missing or empty stored list falls through, so an empty list is saved.
        if (content != null && content.size() > 0) {
            for (Delegate item : content) {
                if (!item.getRegistration().equals(delegate.getRegistration())) {
                    newContent.add(item);
                }
            }
        }

        // Saving also replaces the AppState items with the filtered list.
        this.saveDelegatedFrom(newContent);
    }

}
