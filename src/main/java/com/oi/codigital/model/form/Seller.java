/*
 * Stores the seller's psr and name, which Gson fills from "psr" and "nome". The object is copied
 * through a Parcel as psr first, then name. The only constructor declared here reads from a
 * Parcel, so code creates instances through CREATOR or deserialization.
 */
package com.oi.codigital.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The seller of a sale, carried inside ServiceLocation: PSR code and name.
 */
public class Seller implements Parcelable {
	@Expose
	@SerializedName("psr")
	private String psr;

	@Expose
	@SerializedName("nome")
	private String name;

	protected Seller(Parcel in) {
		psr = in.readString();
		name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match the Parcel constructor: psr first, then name.
		dest.writeString(psr);
		dest.writeString(name);
	}

	public static final Creator<Seller> CREATOR = new Creator<Seller>() {
		@Override
		public Seller createFromParcel(Parcel in) {
			return new Seller(in);
		}

		@Override
		public Seller[] newArray(int size) {
			return new Seller[size];
		}
	};
}
