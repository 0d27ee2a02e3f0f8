/*
 * Pairs a number with its statusRain flag, both read from the JSON keys of the same names.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//Status de chuva (statusRain) de um número
public class ApiStatusRain {
   @Expose
   @SerializedName("number")
   private String number;
   /**
    * Boxed Boolean, so a missing value stays null instead of false and must be checked before
    * unboxing.
    */
   @Expose
   @SerializedName("statusRain")
   private Boolean statusRain;

   public String getNumber() {
      return this.number;
   }

   public Boolean getStatusRain() {
      return this.statusRain;
   }

   public void setNumber(String number) {
      this.number = number;
   }

   public void setStatusRain(Boolean statusRain) {
      this.statusRain = statusRain;
   }
}
