/*
 * Collects filled form values keyed by field name, together with the selected FlowItem.
 * getItemInfo and getReasonInfo read the "acao" and "motivo" entries.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.oi.codigital.model.FlowItem;

import java.util.HashMap;
import java.util.Map;

//Modelo de Requisiçao, com o item selecionado e os componentes preenchidos
public class ApiRequest {
   @Expose
   @SerializedName("filledComponents")
   private Map<String, String> filledComponents = new HashMap();

   @Expose
   @SerializedName("item")
   private FlowItem selectedItem;

   /**
    * put replaces any earlier value for the same field.
    */
   public void add(String field, String value) {
      this.filledComponents.put(field, value);
   }

   public Map<String, String> getFilledComponents() {
      return this.filledComponents;
   }

   /**
    * Returns null until an "acao" value has been added.
    */
   public String getItemInfo() {
      return this.filledComponents.get("acao");
   }

   public String getReasonInfo() {
      return this.filledComponents.get("motivo");
   }

   public FlowItem getSelectedItem() {
      return this.selectedItem;
   }

   /**
    * Replaces the whole map; if it is set to null, add and both info getters throw
    * NullPointerException.
    */
   public void setFilledComponents(Map<String, String> map) {
      this.filledComponents = map;
   }

   public void setSelectedItem(FlowItem item) {
      this.selectedItem = item;
   }
}
