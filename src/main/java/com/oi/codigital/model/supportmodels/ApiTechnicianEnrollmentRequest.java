/*
 * Carries a technician's enrollment and an app version, which the two constructors set.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.SerializedName;

//Request com a matricula do técnico e a versão
public class ApiTechnicianEnrollmentRequest {
   /**
    * Sent under the JSON key "matricula", not under the field name.
    */
   @SerializedName("matricula")
   private String userEnrollment;
   /**
    * Stays null when built with the one-argument constructor.
    */
   @SerializedName("version")
   private String version;

   public String getUserEnrollment() {
      return this.userEnrollment;
   }

   public String getVersion() {
      return this.version;
   }

   public void setUserEnrollment(String userEnrollment) {
      this.userEnrollment = userEnrollment;
   }

   public void setVersion(String version) {
      this.version = version;
   }

   public ApiTechnicianEnrollmentRequest(String userEnrollment) {
      this.userEnrollment = userEnrollment;
   }

   public ApiTechnicianEnrollmentRequest(String userEnrollment, String version) {
      this.userEnrollment = userEnrollment;
      this.version = version;
   }
}
