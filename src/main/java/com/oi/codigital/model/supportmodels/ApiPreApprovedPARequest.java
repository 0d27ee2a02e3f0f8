/*
 * Builds the body of a pre-approved PA request in one of two ways: TransformRequest converts an
 * ApiPARequest, and fillWithRequestInformation fills fields from a BADetails and a FlowItem.
 * Fields are kept as a list of FieldRequestTech entries, and add keeps their keys unique by
 * overwriting an entry with the same key instead of appending. During conversion the "Descrição"
 * entry is moved out of the list into techDescription.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApiPreApprovedPARequest {
   @Expose
   @SerializedName("clickCode")
   private String clickCode;
   @Expose
   @SerializedName("number")
   private Long number;
   @Expose
   @SerializedName("parentId")
   private String parentId;
   @Expose
   @SerializedName("fields")
   private List<FieldRequestTech> fields = null;
   @Expose
   @SerializedName("source")
   private ApiPARequest.Source source;
   @Expose
   @SerializedName("techDescription")
   private String techDescription;
   @Expose
   @SerializedName("type")
   private ApiPARequest.PAType type;

   public static ApiPreApprovedPARequest TransformRequest(ApiPARequest apiPARequest) {
      ApiPreApprovedPARequest out = new ApiPreApprovedPARequest();

      // Holds the list object returned by apiPARequest.getFilledComponents as is, because
      // setFilledComponents only assigns it, so the removal below acts on that object.
      out.setNumber(Long.valueOf(apiPARequest.getNumber()));

      out.setType(apiPARequest.getType());

      // O campo "Descrição" é removido da lista de campos
      // e passado como techDescription
      out.setFilledComponents(apiPARequest.getFilledComponents());

      // Keeps the last index whose display is "Descrição". If several entries match, the later one
      // supplies techDescription and only that one is removed. Removing after the loop keeps
      // indexes stable during the scan. An entry with a null display makes equals throw
      // NullPointerException.
      int removeIndex = -1;

      for (int i = 0; i < out.getFilledComponents().size(); i++) {
         if (out.getFilledComponents().get(i).getDisplay().equals("Descrição")) {

            out.setTechDescription(out.getFilledComponents().get(i).getValue());
            removeIndex = i;
         }
      }

      if (removeIndex != -1) {
         out.getFilledComponents().remove(removeIndex);
      }

      return out;
   }

   /**
    * Appends a new key and overwrites an existing one in place, so a key keeps the position of its
    * first insertion. Adding "cep" twice leaves one "cep" entry holding the second value.
    */
   public void add(String key, String display, String value) {
      int index = this.containsKey(key);
      FieldRequestTech mockFiled = new FieldRequestTech();
      mockFiled.setKey(key);
      mockFiled.setValue(value);
      mockFiled.setDisplay(display);
      if (index == -1) {
         this.fields.add(mockFiled);
      } else {
         this.fields.set(index, mockFiled);
      }
   }

   /**
    * Scans in order and returns the index of the first entry whose key equals the argument, or -1
    * when there is none. An entry with a null key throws NullPointerException.
    */
   public int containsKey(String key) {
      int i = 0;

      while (i < this.fields.size()) {
         if (this.fields.get(i).getKey().equals(key)) {

            return i;
         }
         ++i;
      }
      return -1;
   }

   /**
    * Starts with an empty mutable list so that add works without a prior setFilledComponents.
    */
   public ApiPreApprovedPARequest() {
      this.fields = new ArrayList();
   }

   /**
    * Copies each field of the selected node that is not a user entry, skipping "motivo" and
    * "acao". "number" goes to the numeric number field instead of the list. Every other field
    * takes its value from details.getFieldValue under its name and goes through add. Returns this
    * so that calls can be chained.
    */
   public ApiPreApprovedPARequest fillWithRequestInformation(BADetails details, FlowItem selectedNode) {
     List<FieldTechEntry> componentList = selectedNode.getFieldEntries();
      Iterator _i = componentList.iterator();

      while (_i.hasNext()) {
          FieldTechEntry component = (FieldTechEntry)_i.next();
         if (!component.getUserEntry() && !component.getName().equals("motivo") && !component.getName().equals("acao")) {
            if (component.getName().equals("number")) {
               this.setNumber(Long.valueOf(details.getGeneral().getNumber()));
            } else {
               this.add(component.getName(), component.getDisplay(), details.getFieldValue(component.getName()));
            }
         }
      }
      return this;
   }

   public String getClickCode() {
      return this.clickCode;
   }

   public List<FieldRequestTech> getFilledComponents() {
      return this.fields;
   }

   public Long getNumber() {
      return this.number;
   }

   public String getParentId() {
      return this.parentId;
   }

   public ApiPARequest.Source getSource() {
      return this.source;
   }

   public String getTechDescription() {
      return this.techDescription;
   }

   public ApiPARequest.PAType getType() {
      return this.type;
   }

   public void setClickCode(String clickCode) {
      this.clickCode = clickCode;
   }

   public void setFilledComponents(List<FieldRequestTech> filledComponents) {
      fields = filledComponents;
   }

   public void setNumber(Long number) {
      this.number = number;
   }

   public void setParentId(String parentId) {
      this.parentId = parentId;
   }

   public void setSource(ApiPARequest.Source source) {
      this.source = source;
   }

   public void setTechDescription(String techDescription) {
      this.techDescription = techDescription;
   }

   public void setType(ApiPARequest.PAType type) {
      this.type = type;
   }
}
