/*
 * Request body that carries a BA, a status and a description.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiRequestSuspendApprovedBA {
   @Expose
   @SerializedName("ba")
   private String ba;
   /**
    * The description is sent under the JSON key "superDescription", not "description".
    */
   @Expose
   @SerializedName("superDescription")
   private String description;
   @Expose
   @SerializedName("status")
   private String status;

   public String getBa() {
      return this.ba;
   }

   public String getDescription() {
      return this.description;
   }

   public String getStatus() {
      return this.status;
   }

   public void setBa(String ba) {
      this.ba = ba;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public void setStatus(String status) {
      this.status = status;
   }
}
