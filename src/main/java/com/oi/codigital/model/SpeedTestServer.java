/*
 * Describes a speed test server as received in JSON, with its addresses, location text and
 * distance, and carries it between Android components as a Parcelable. Gson also uses the
 * no-argument constructor, which starts every string at "", so missing keys yield empty text
 * instead of null.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpeedTestServer implements Parcelable {

	@SerializedName("uploadAddress")
	@Expose
	private String uploadAddress;

	@SerializedName("name")
	@Expose
	private String name;

	@SerializedName("country")
	@Expose
	private String country;

	@SerializedName("cc")
	@Expose
	private String cc;

	@SerializedName("sponsor")
	@Expose
	private String sponsor;

	/**
	 * Latitude and longitude are held as strings, and nothing here converts them to numbers.
	 */
	@SerializedName("lat")
	@Expose
	private String lat;

	@SerializedName("lon")
	@Expose
	private String lon;

	@SerializedName("host")
	@Expose
	private String host;

	@SerializedName("port")
	@Expose
	private String port;

	@SerializedName("downloadAddress")
	@Expose
	private String downloadAddress;

	@SerializedName("distance")
	@Expose
	private double distance;

	public SpeedTestServer() {
		uploadAddress = "";
		name = "";
		country = "";
		cc = "";
		sponsor = "";
		lat = "";
		lon = "";
		host = "";
		port = "";
		downloadAddress = "";
		distance = 0.0;
	}

	public double getDistance() {
		return this.distance;
	}

	public String getDownloadAddress() {
		return this.downloadAddress;
	}

	public String getHost() {
		return this.host;
	}

	public String getName() {
		return this.name;
	}

	public String getPort() {
		return this.port;
	}

	public String getSponsor() {
		return this.sponsor;
	}

	public String getUploadAddress() {
		return this.uploadAddress;
	}

	public static final Creator<SpeedTestServer> CREATOR = new Creator<SpeedTestServer>() {
		@Override
		public SpeedTestServer createFromParcel(Parcel in) {
			return new SpeedTestServer(in);
		}

		@Override
		public SpeedTestServer[] newArray(int size) {
			return new SpeedTestServer[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uploadAddress);
		dest.writeString(name);
		dest.writeString(country);
		dest.writeString(cc);
		dest.writeString(sponsor);
		dest.writeString(lat);
		dest.writeString(lon);
		dest.writeString(host);
		dest.writeString(port);
		dest.writeString(downloadAddress);
		dest.writeDouble(distance);
	}

	/**
	 * A parcel written with null strings restores them as null. Unlike the public constructor,
	 * this path does not guarantee empty strings.
	 */
	protected SpeedTestServer(Parcel in) {
		uploadAddress = in.readString();
		name = in.readString();
		country = in.readString();
		cc = in.readString();
		sponsor = in.readString();
		lat = in.readString();
		lon = in.readString();
		host = in.readString();
		port = in.readString();
		downloadAddress = in.readString();
		distance = in.readDouble();
	}
}
