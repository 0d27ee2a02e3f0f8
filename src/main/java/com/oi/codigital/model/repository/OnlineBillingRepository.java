/*
 * Wraps four legacy API calls: sendOnlineBillingAccessCode, fetchOnlineBillingData,
 * fetchAvailableOnlineBillingProducts and updateOnlineBillingProducts. Each method first requires
 * a non-null, non-empty user token and RepositoryHelper.isLegacyAvailable; otherwise it returns
 * without any request or event. Results reach callers only through the default EventBus. Success
 * posts an OnlineBillingHolder wrapping the ApiOnlineBillingData, and failure posts a
 * NameCountHolder with the error message and code. All four post the same event types, so a
 * subscriber cannot tell from the event alone which call produced it.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.OnlineBillingHolder;
import com.oi.codigital.model.OnlineBillingCustomer;
import com.oi.codigital.model.OnlineBillingProduct;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.supportmodels.ApiOnlineBillingData;
import com.oi.codigital.model.supportmodels.ApiOnlineBillingRequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class OnlineBillingRepository {

    private Context context;

    public OnlineBillingRepository(Context context) {
        this.context = context;
    }

    public void fetchOnlineBilling(final String trackingId, String consumerUnitId, OnlineBillingCustomer customer, List<OnlineBillingProduct> products) {

        // The null check must come first, since isEmpty on a null token would throw
        // NullPointerException.
        if( SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if(RepositoryHelper.isLegacyAvailable(context)){
                final CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);
                // Here consumerUnitId goes in the request's second slot with null in the first,
                // whereas submitOnlineBilling puts consumerUnitId first and vidNumber second.
                ApiOnlineBillingRequest apiOnlineBillingRequest = new ApiOnlineBillingRequest(null, consumerUnitId, customer, products);
                // trackingId travels as its own argument beside the request body, as it does in
                // submitOnlineBilling.
                retrofit2.Call<DataResponse<ApiOnlineBillingData>> onlineBillingRequest = api.sendOnlineBillingAccessCode(SessionPrefs.getUserToken(context), trackingId, apiOnlineBillingRequest);
                new RequestExecutor<ApiOnlineBillingData>().executeWithResponse(context, onlineBillingRequest, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The untyped callback data is cast to ApiOnlineBillingData, matching the
                        // Call's declared response type.
                        EventBus.getDefault().post(new OnlineBillingHolder((ApiOnlineBillingData) data));
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Both the message and the code from ApiError are carried in the posted
                        // holder.
                        EventBus.getDefault().post(new NameCountHolder(error.getMessage(), error.getCode()));
                    }
                });

            }
        }

    }

    /**
     * Needs only the consumer unit id and posts the same OnlineBillingHolder type as the other
     * three methods.
     */
    public void fetchBillingDetail(String consumerUnitId) {
        if (SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if(RepositoryHelper.isLegacyAvailable(context)){
                retrofit2.Call<DataResponse<ApiOnlineBillingData>> billingRequest = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchOnlineBillingData(SessionPrefs.getUserToken(context), consumerUnitId);
                new RequestExecutor<ApiOnlineBillingData>().executeWithResponse(context, billingRequest, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        EventBus.getDefault().post(new OnlineBillingHolder((ApiOnlineBillingData) data));
                    }

                    @Override
                    public void onError(ApiError error) {
                        EventBus.getDefault().post(new NameCountHolder(error.getMessage(), error.getCode()));
                    }
                });

            }
        }
    }

    /**
     * Looks up by trackingId alone; the response is wrapped and posted like the others.
     */
    public void fetchBillingSummary(String trackingId){

        if( SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if(RepositoryHelper.isLegacyAvailable(context)){
                retrofit2.Call<DataResponse<ApiOnlineBillingData>> billingSummary = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class).fetchAvailableOnlineBillingProducts(SessionPrefs.getUserToken(context), trackingId);
                new RequestExecutor<ApiOnlineBillingData>().executeWithResponse(context, billingSummary, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        EventBus.getDefault().post(new OnlineBillingHolder((ApiOnlineBillingData) data));
                    }

                    @Override
                    public void onError(ApiError error) {
                        EventBus.getDefault().post(new NameCountHolder(error.getMessage(), error.getCode()));
                    }
                });
            }
        }

    }

    /**
     * Only this method sends vidNumber; customer and products are passed into the request as
     * given.
     */
    public void submitOnlineBilling(final String trackingId, String consumerUnitId, String vidNumber, OnlineBillingCustomer customer, List<OnlineBillingProduct> products){

        if( SessionPrefs.getUserToken(context) != null && !SessionPrefs.getUserToken(context).isEmpty()) {
            if(RepositoryHelper.isLegacyAvailable(context)){
                final CodigitalApi api = RetrofitFactory.createRetrofit(context).create(CodigitalApi.class);

                ApiOnlineBillingRequest apiOnlineBillingRequest = new ApiOnlineBillingRequest(consumerUnitId, vidNumber, customer, products);

                retrofit2.Call<DataResponse<ApiOnlineBillingData>> onlineBillingRequest = api.updateOnlineBillingProducts(SessionPrefs.getUserToken(context), trackingId, apiOnlineBillingRequest);
                new RequestExecutor<ApiOnlineBillingData>().executeWithResponse(context, onlineBillingRequest, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        EventBus.getDefault().post(new OnlineBillingHolder((ApiOnlineBillingData) data));

                    }

                    @Override
                    public void onError(ApiError error) {
                        EventBus.getDefault().post(new NameCountHolder(error.getMessage(), error.getCode()));
                    }
                });

            }
        }

    }
}
