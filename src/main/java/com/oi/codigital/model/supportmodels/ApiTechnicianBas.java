/*
 * Holds a technician's name, registration, union and list of resumed BAs. Gson maps it from JSON,
 * and Android passes it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.oi.codigital.model.supportmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.oi.codigital.model.ServiceInfo;

import java.util.ArrayList;

public class ApiTechnicianBas implements Parcelable {
   @Expose
   @SerializedName("name")
   private String name;
   @Expose
   @SerializedName("resumedBAS")
   private ArrayList<ServiceInfo> resumedBAS;
   @Expose
   @SerializedName("registration")
   private String registration;
   @Expose
   @SerializedName("union")
   private String union;

   public ApiTechnicianBas() {
   }

   public String getName() {
      return this.name;
   }

   public String getRegistration() {
      return this.registration;
   }

   /**
    * Never returns null or an empty list. On null or empty it replaces the field with a new list
    * holding one default ServiceInfo, so the first call on an empty instance changes its state and
    * leaves a list of size 1.
    */
   public ArrayList<ServiceInfo> getResumedBAS() {
      if (this.resumedBAS == null || this.resumedBAS.isEmpty()) {
         this.setResumedBAS(new ArrayList());
         this.resumedBAS.add(new ServiceInfo());
      }
      return this.resumedBAS;
   }

   public String getUnion() {
      return this.union;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setRegistration(String registration) {
      this.registration = registration;
   }

   public void setResumedBAS(ArrayList<ServiceInfo> resumedBAS) {
      this.resumedBAS = resumedBAS;
   }

   public void setUnion(String union) {
      this.union = union;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int val) {
      parcel.writeString(this.name);
      // Writes the field directly, without the placeholder the getter would add.
      parcel.writeTypedList(this.resumedBAS);
      parcel.writeString(this.registration);
      parcel.writeString(this.union);
   }

   public ApiTechnicianBas(Parcel in) {
      this.name = in.readString();
      // Reads with ServiceInfo.CREATOR, which must match the typed list written by writeToParcel.
      this.resumedBAS = in.createTypedArrayList(ServiceInfo.CREATOR);
      this.registration = in.readString();
      this.union = in.readString();
   }

   public static final Creator<ApiTechnicianBas> CREATOR = new Creator<ApiTechnicianBas>() {
      public ApiTechnicianBas createFromParcel(Parcel source) {
         return new ApiTechnicianBas(source);
      }

      public ApiTechnicianBas[] newArray(int size) {
         return new ApiTechnicianBas[size];
      }
   };
}
