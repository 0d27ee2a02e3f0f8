/*
 * Carries a register id and the item, motive and source of the next pendency. Gson maps it from
 * JSON by the annotated names, and it is also Serializable.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//Modelo de Registro
//Ele possui o ID do registro e os dados da proxima pendencia
public class ApiRegister implements Serializable {
   @Expose
   @SerializedName("nextPendencyItem")
   private String nextPendencyItem;
   @Expose
   @SerializedName("nextPendencyMotive")
   private String nextPendencyMotive;
   @Expose
   @SerializedName("nextPendencySource")
   private String nextPendencySource;
   /**
    * The JSON key is "register_id" in snake case, unlike the camelCase keys of the other fields,
    * so the annotation must keep this value if the field is renamed.
    */
   @Expose
   @SerializedName("register_id")
   private String registerId;

   public String getNextPendencyItem() {
      return this.nextPendencyItem;
   }

   public String getNextPendencyMotive() {
      return this.nextPendencyMotive;
   }

   public String getNextPendencySource() {
      return this.nextPendencySource;
   }

   public String getRegisterId() {
      return this.registerId;
   }

   public void setNextPendencyItem(String nextPendencyItem) {
      this.nextPendencyItem = nextPendencyItem;
   }

   public void setNextPendencyMotive(String nextPendencyMotive) {
      this.nextPendencyMotive = nextPendencyMotive;
   }

   public void setNextPendencySource(String nextPendencySource) {
      this.nextPendencySource = nextPendencySource;
   }

   public void setRegisterId(String registerId) {
      this.registerId = registerId;
   }
}
