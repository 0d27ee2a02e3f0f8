/*
 * Wraps a DataResponse of ApiNotification for the notification system; the constructor sets it and
 * the setter can replace it.
 */
package com.oi.codigital.model.supportmodels;

import com.oi.codigital.model.error.DataResponse;

//Classe utilizada pelo sistema de notificaçao
public class ApiPulling {
   private DataResponse<ApiNotification> apiNotification;

   public ApiPulling(DataResponse<ApiNotification> response) {
      this.apiNotification = response;
   }

   public DataResponse<ApiNotification> getApiNotification() {
      return this.apiNotification;
   }

   public void setApiNotification(DataResponse<ApiNotification> apinotification) {
      this.apiNotification = apinotification;
   }

}
