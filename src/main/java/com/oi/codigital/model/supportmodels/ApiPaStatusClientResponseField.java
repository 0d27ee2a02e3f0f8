/*
 * Holds the client-response part of a PA status, which is a location string and a message string
 * read from JSON by Gson. It can travel between Android components as a Parcelable and can also be
 * stored through Java serialization. hasResponse reports whether the server sent either value.
 */
package com.oi.codigital.model.supportmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiPaStatusClientResponseField implements Parcelable, Serializable {

  @Expose
  @SerializedName("location")
  private String location;

  @Expose
  @SerializedName("message")
  private String message;

  public String getLocation() {
    return location;
  }

  public String getMessage() {
    return message;
  }

  /**
   * True when at least one value is non-null; an empty string still counts as a response, and both
   * null gives false.
   */
  public boolean hasResponse() {
    return location != null || message != null;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  @Override
  public String toString() {
    return "ApiPaStatusClientResponseField{"
        + "location='" + location + '\''
        + ", message='" + message + '\''
        + '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Location is written before message, and the Parcel constructor reads them in the same order.
    dest.writeString(this.location);
    dest.writeString(this.message);
  }

  public ApiPaStatusClientResponseField() {
  }

  /**
   * Reading in any other order would swap location and message.
   */
  protected ApiPaStatusClientResponseField(Parcel in) {
    this.location = in.readString();
    this.message = in.readString();
  }

  /**
   * Android finds this field by name when ApiPAStatus reads the nested object with readParcelable.
   */
  public static final Creator<ApiPaStatusClientResponseField> CREATOR = new Creator<ApiPaStatusClientResponseField>() {
    @Override
    public ApiPaStatusClientResponseField createFromParcel(Parcel source) {
      return new ApiPaStatusClientResponseField(source);
    }

    @Override
    public ApiPaStatusClientResponseField[] newArray(int size) {
      return new ApiPaStatusClientResponseField[size];
    }
  };
}
