/*
 * Host contract supplying freshly fetched records and the shared list the alert fragment fills.
 */
package com.oi.codigital.fragments.supervisorAlert;

import com.oi.codigital.model.ValueRecord;

import java.util.List;

public interface SupervisorAlertaFragmentInterface {

    List<ValueRecord> fetchNotifications();

    List<ValueRecord> getNotificationList();

}
