/*
 * Sends a locally stored order to a sales-area repository from an IntentService and stores what
 * comes back. Each handled intent calls syncNextOrder, which reads the record with id 1 from
 * OrderRecordDatabase and, if found, sends it as a one-item list. On success each returned order
 * gets status 0, is saved and posted on the default EventBus, and syncNextOrder runs again. The
 * chain stops when id 1 is missing, the response has no data or onError is called. The database
 * and repository are created on first use and reused.
 */
package com.oi.codigital.backgroundService.sallesArea;

import android.app.IntentService;
import android.content.Intent;

import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.decoder.callback.DecoderCallback;
import com.oi.codigital.model.sales.area.SalesAreaRepository;
import com.oi.codigital.database.OrderRecordDatabase;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SyncSalesOrderService extends IntentService {
    private EventBus eventBus;
    private SalesAreaRepository orderSync;
    private OrderRecordDatabase database;

    public SyncSalesOrderService() {
        super("SyncSalesOrderService");
        eventBus = EventBus.getDefault();
    }

    public void syncNextOrder() {

        OrderRecordDatabase database = getDatabase();
        // The lookup always uses id 1, so each round picks up whatever record holds that id after
        // the previous save.
        Order order = database.findById(1);

        if (order != null) {
            ArrayList<Order> list = new ArrayList<>();
            list.add(order);
            getOrderSync().syncSalesArea(createSyncCallback(), list, order);
        }
    }

    public SalesAreaRepository getOrderSync() {
        if (orderSync == null) {
            orderSync = new SalesAreaRepository(this);
        }
        return orderSync;
    }

    public OrderRecordDatabase getDatabase() {
        if (database == null) {
            database = OrderRecordDatabase.getInstance(this);
        }
        return database;
    }

    protected DecoderCallback<DataResponse<ArrayList<Order>>, String> createSyncCallback() {
        return new DecoderCallback<DataResponse<ArrayList<Order>>, String>() {
            @Override
            public void onSuccess(DataResponse<ArrayList<Order>> arrayListDataResponse) {
                if (arrayListDataResponse != null && arrayListDataResponse.getData() != null) {
                    for (Order order : arrayListDataResponse.getData()) {
                        // Status is set to 0 before the save, so both the stored copy and the
                        // posted event carry 0.
                        order.setStatus(0);
                        getDatabase().addOrUpdate(order);
                        eventBus.post(order);
                    }
                    // Runs only for a response with data; a null response or null data ends the
                    // chain.
                    syncNextOrder();
                }
            }

            @Override
            public void onError(String s) {

            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        syncNextOrder();
    }

}
