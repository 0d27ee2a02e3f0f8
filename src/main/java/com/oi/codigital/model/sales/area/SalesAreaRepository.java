/*
 * Keeps sales orders in a local OrderRecordDatabase and exchanges them with the backend. Local
 * methods delegate to the database, which getDatabase obtains on first use and caches in a field.
 * syncSalesArea posts one order as JSON and reports back through a DecoderCallback. loadSalesAreas
 * fetches a page from the server, stores it locally and always answers with a Section read back
 * from the database, so callers get local data even when offline or on error.
 */
package com.oi.codigital.model.sales.area;

import android.content.Context;

import com.oi.codigital.database.OrderRecordDatabase;
import com.oi.codigital.model.decoder.callback.DecoderCallback;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.form.Section;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.AppUtils;
import com.vtal.codigital.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SalesAreaRepository {
    Context context;
    private OrderRecordDatabase database;

    public SalesAreaRepository(Context context) {
        this.context = context;
    }

    public int saveSalesArea(Order order) {
        return this.getDatabase().addOrUpdate(order);
    }

    // Returns 1 when the request is sent, 2 when isLegacyAvailable fails, 3 without a user token
    public int syncSalesArea(DecoderCallback callback, ArrayList<Order> pedidos, Order order) {
        String token = SessionPrefs.getUserToken(this.context);
        int result = 3;
        if (!token.isEmpty()) {
            if (!RepositoryHelper.isLegacyAvailable(this.context)) {
                result = 2;
            } else {
                // This is set before the request is queued, so 1 means sent, not accepted; the
                // outcome arrives later on the callback.
                result = 1;
                CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);
                // Only the single order argument is serialized, using the Gson from AppUtils. It
                // goes under the key pedidos as a JSON string inside a map body.
                String pedidosJson = new AppUtils().createGson().toJson(order);

                Map<String, String> codeData = new HashMap<>();
                codeData.put("pedidos", pedidosJson);

                service.fetchSalesOrders(token, codeData)
                        .enqueue(
                                new Callback<DataResponse<ArrayList<Order>>>() {
                                    @Override
                                    public void onResponse(Call<DataResponse<ArrayList<Order>>> call, Response<DataResponse<ArrayList<Order>>> response) {
                                        // onSuccess gets the response body only for a 2xx HTTP
                                        // status; otherwise onError gets the status message.
                                        if (response.isSuccessful()) {
                                            // Passes the whole DataResponse body rather than its
                                            // unwrapped list; Retrofit may give a null body even
                                            // on success.
                                            callback.onSuccess(response.body());
                                        } else {
                                            callback.onError(response.message());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<DataResponse<ArrayList<Order>>> call, Throwable t) {
                                        // Network or conversion failures reach onError as the
                                        // throwable's message string.
                                        callback.onError(t.getMessage());
                                    }
                                }

                        );
            }
        }
        return result;
    }

    public void removeSalesArea(int orderID) {
        this.getDatabase().deleteById(orderID);
    }

    public void clearSalesAreas() {
        this.getDatabase().deleteUnprocessed();
    }

    public Order getSalesArea(int id) {
        // Looks up the int id in its string form, so 42 becomes "42".
        return getDatabase().findByCode(String.valueOf(id));
    }

    public OrderRecordDatabase getDatabase() {
        // The first call fetches the shared instance with the stored Context; later calls reuse
        // the cached field.
        if (database == null) {
            database = OrderRecordDatabase.getInstance(this.context);
        }
        return database;
    }

    public ArrayList<Order> listSalesAreas(int page, int pageSize) {
        return getDatabase().listPage(page, pageSize);
    }

    public void loadSalesAreas(DecoderCallback<Section, ApiError> callback, int page, int current, int pageSize) {
        Section section = new Section();
        section.setItems(new ArrayList<>());
        // With no token, nothing is fetched and no label is set; the method falls through to the
        // local read below.
        if (!SessionPrefs.getUserToken(this.context).isEmpty()) {

            if (RepositoryHelper.isLegacyAvailable(this.context)) {
                CodigitalApi service = RetrofitFactory.createRetrofit(this.context).create(CodigitalApi.class);

                Call<DataResponse<ArrayList<Order>>> call = service.fetchSalesOrdersPage(SessionPrefs.getUserToken(this.context), current, pageSize);
                new RequestExecutor<ArrayList<Order>>().executeWithResponse(this.context, call, new ApiCallback<ArrayList<Order>>() {
                    @Override
                    public void onSuccess(ArrayList<Order> results) {
                        // A successful fetch advances the section order past the requested page,
                        // so current 2 gives order 3; the error and offline paths keep 2.
                        section.setOrder(current + 1);
                        if (!results.isEmpty()) {
                            ArrayList<Order> salesAreaItems = new ArrayList<>();

                            for (Order order : results) {
                                // Each server order is stored with androidId 0. Its flags are
                                // derived from which service objects are present, so a null tv
                                // gives hasTv false.
                                order.setAndroidId(0);
                                order.setHasBroadband(order.getBroadband() != null);
                                order.setHasFixedLine(order.getFixedLine() != null);
                                order.setHasTv(order.getTv() != null);

                                salesAreaItems.add(order);
                            }
                            getDatabase().addOrUpdateList(salesAreaItems);
                        }
                        // Items are read back from the database after the save rather than taken
                        // from results.
                        section.setItems(getDatabase().listPage(pageSize, page));

                        callback.onSuccess(section);
                    }

                    @Override
                    public void onError(ApiError results) {
                        // Errors are not passed on: the caller still gets onSuccess with stored
                        // items and can tell failure apart only by the order value.
                        section.setOrder(current );
                        section.setItems(getDatabase().listPage(pageSize, page));
                        callback.onSuccess(section);
                    }
                });
                // Stops here so the synchronous local read below does not also call the callback
                // while the request is pending.
                return;
            }
            // Reached only with a token but no legacy availability; the label carries a
            // connection-error message alongside the local items.
            section.setLabel(context.getResources().getString(R.string.sales_area_form_connection_error));
        }
        section.setOrder(current);
        section.setItems(getDatabase().listPage(pageSize, page));
        callback.onSuccess(section);
    }
}
