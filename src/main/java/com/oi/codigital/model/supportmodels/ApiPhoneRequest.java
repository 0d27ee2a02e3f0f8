/*
 * Holds a phone number with its origin, a WhatsApp flag and a masked form. Gson reads and writes
 * it under the annotated names, and Android passes it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order, because
 * the parcel carries no field names.
 */
package com.oi.codigital.model.supportmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiPhoneRequest implements Parcelable {
   @Expose
   @SerializedName("phoneNumber")
   private String phoneNumber;
   @Expose
   @SerializedName("origin")
   private String origin;
   @Expose
   @SerializedName("hasWhatsapp")
   private boolean hasWhatsapp;
   @Expose
   @SerializedName("maskedPhoneNumber")
   private String maskedPhoneNumber;

   public ApiPhoneRequest() {
   }

   public String getMaskedPhoneNumber() {
      return this.maskedPhoneNumber;
   }

   public String getOrigin() {
      return this.origin;
   }

   public String getPhoneNumber() {
      return this.phoneNumber;
   }

   public boolean hasWhatsapp() {
      return this.hasWhatsapp;
   }

   public void setHasWhatsapp(boolean hasWhatsapp) {
      this.hasWhatsapp = hasWhatsapp;
   }

   public void setMaskedPhoneNumber(String maskedPhoneNumber) {
      this.maskedPhoneNumber = maskedPhoneNumber;
   }

   public void setOrigin(String origin) {
      this.origin = origin;
   }

   public void setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int val) {
      parcel.writeString(this.phoneNumber);
      parcel.writeString(this.origin);
      // The flag is written as one byte, 1 for true and 0 for false.
      parcel.writeByte((byte)(this.hasWhatsapp ? 1 : 0));
      parcel.writeString(this.maskedPhoneNumber);
   }

   protected ApiPhoneRequest(Parcel in) {
      this.phoneNumber = in.readString();
      this.origin = in.readString();
      // Any non-zero byte reads back as true.
      this.hasWhatsapp = in.readByte() != 0;
      this.maskedPhoneNumber = in.readString();
   }

   /**
    * Android uses this to rebuild single instances and arrays from a Parcel through the protected
    * constructor.
    */
   public static final Creator<ApiPhoneRequest> CREATOR = new Creator<ApiPhoneRequest>() {
      public ApiPhoneRequest createFromParcel(Parcel source) {
         return new ApiPhoneRequest(source);
      }

      public ApiPhoneRequest[] newArray(int size) {
         return new ApiPhoneRequest[size];
      }
   };
}
