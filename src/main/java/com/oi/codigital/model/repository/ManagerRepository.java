/*
 * Runs the manager's supervisor requests: loading associates, and taking or releasing a
 * supervisor. No method returns a result to its caller. Outcomes are posted to the default
 * EventBus, so screens must subscribe to the matching event types to see them. Each method first
 * checks RepositoryHelper.isLegacyAvailable and does nothing when it is false. The stored user
 * token is sent without a null check.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.events.AssociatesHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiAssociates;
import com.oi.codigital.model.supportmodels.ApiManagerTake;
import com.oi.codigital.model.supportmodels.ApiManagerTakeError;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

public class ManagerRepository {

    private Context context;

    public ManagerRepository(Context context) {
        this.context = context;
    }

    /**
     * Load the available associates
     */
    public void loadAssociates() {

        // When the check fails nothing is sent or posted, so a subscriber waiting for
        // AssociatesHolder receives no event at all.
        if (RepositoryHelper.isLegacyAvailable(context)) {

            retrofit2.Call<DataResponse<ApiAssociates>> apiCall = RetrofitFactory.createRetrofit(context)
                    .create(CodigitalApi.class)
                    .fetchManagerAssociates(SessionPrefs.getUserToken(context));

            RequestExecutor<ApiAssociates> executor = new RequestExecutor<>();
            executor.executeWithResponse(context, apiCall, new ApiCallback<ApiAssociates>() {
                @Override
                public void onSuccess(ApiAssociates data) {

                    org.greenrobot.eventbus.EventBus.getDefault().post(new AssociatesHolder(data));
                }

                @Override
                public void onError(ApiError apiError) {

                    // Failures arrive as a NameCountHolder holding only the error message, not as
                    // an AssociatesHolder, so screens must subscribe to both types.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new NameCountHolder(apiError.getMessage()));
                }
            });
           
        }
    }

    /**
     * Updates manager for specific supervisor
     * @param superId the supervisor id
     * @param superName the supervisor name
     */
    public void assignManager(String superId, String superName) {

        if (!RepositoryHelper.isLegacyAvailable(context)) {
            return;
        }

        // Only superId goes to the server; superName is never sent and is used only in the success
        // event.
        retrofit2.Call<DataResponse<Void>> apiCall = RetrofitFactory.createRetrofit(context)
                .create(CodigitalApi.class)
                .takeSuper(SessionPrefs.getUserToken(context), superId);

        RequestExecutor<Void> executor = new RequestExecutor<>();
        executor.executeWithResponse(context, apiCall, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void data) {

                // true marks a take; releaseManager posts the same type with false, so subscribers
                // tell the two apart by that flag together with superId.
                ApiManagerTake managerTakeData = new ApiManagerTake(true, superId);
                managerTakeData.setSuperName(superName);

                org.greenrobot.eventbus.EventBus.getDefault().post(managerTakeData);
            }

            @Override
            public void onError(ApiError apiError) {

                // The error event carries no id or operation, so a subscriber cannot tell whether
                // a take or a release failed, or for which supervisor.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ApiManagerTakeError());
            }
        });
    }

    /**
     * Updates manager for specific supervisor
     * @param superId the supervisor id
     * @param superName the supervisor name
     */
    public void releaseManager(String superId, String superName) {

        if (!RepositoryHelper.isLegacyAvailable(context)) {
            return;
        }

        retrofit2.Call<DataResponse<Void>> apiCall = RetrofitFactory.createRetrofit(context)
                .create(CodigitalApi.class)
                .undoTakeSuper(SessionPrefs.getUserToken(context), superId);

        RequestExecutor<Void> executor = new RequestExecutor<>();
        executor.executeWithResponse(context, apiCall, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void data) {

                // false marks a release; assignManager posts the matching event with true.
                ApiManagerTake managerTakeData = new ApiManagerTake(false, superId);
                managerTakeData.setSuperName(superName);

                org.greenrobot.eventbus.EventBus.getDefault().post(managerTakeData);
            }

            @Override
            public void onError(ApiError apiError) {

                org.greenrobot.eventbus.EventBus.getDefault().post(new ApiManagerTakeError());
            }
        });
    }
}
