/*
 * Request body that pairs a register id with a recall kind, under the JSON keys "registerId" and
 * "type".
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiRecallRequest {
   @Expose
   @SerializedName("registerId")
   private String registerId;
   @Expose
   @SerializedName("type")
   private ApiRecallRequest.TypeRecall type;

   public String getRegisterId() {
      return this.registerId;
   }

   public ApiRecallRequest.TypeRecall getType() {
      return this.type;
   }

   public void setRegisterId(String registerId) {
      this.registerId = registerId;
   }

   public void setType(ApiRecallRequest.TypeRecall type) {
      this.type = type;
   }


   /**
    * Gson writes these constants by their names, RECALL or PENDECY, so renaming a constant changes
    * the value that is sent.
    */
   public enum TypeRecall {
      RECALL,
      PENDECY
   }
}
