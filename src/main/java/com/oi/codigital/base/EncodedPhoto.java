/*
 * Holds one Base64-encoded photo with its byte sizes, dimensions and name. Gson can serialize the
 * exposed fields under the given JSON keys, and Android can pass the object as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same six fields in the same order, or
 * values shift into the wrong fields.
 */
package com.oi.codigital.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncodedPhoto implements Parcelable {
    @Expose
    @SerializedName("encodedPhoto")
    private String encodedPhoto;
    /**
     * photoSize is the raw JPEG byte count and encodedSize is the byte count of the Base64 string,
     * as filled in by SnapPhotoAsyncTask.
     */
    @Expose @SerializedName("photoSize") private long photoSize;
    @Expose @SerializedName("encodedSize") private long encodedSize;
    @Expose @SerializedName("width") private long width;
    @Expose @SerializedName("height") private long height;
    @Expose @SerializedName("name") private String name;

    public EncodedPhoto() {}

    public String getEncodedPhoto() {
        return encodedPhoto;
    }

    public long getEncodedSize() {
        return encodedSize;
    }

    public long getPhotoSize() {
        return photoSize;
    }

    @Override
    public String toString() {
        // Includes the whole Base64 payload, so the result is at least as long as the encoded
        // photo.
        return "Encoded{"
                + "encodedPhoto='"
                + encodedPhoto
                + '\''
                + ", photoSize="
                + photoSize
                + ", encodedSize="
                + encodedSize
                + ", width="
                + width
                + ", height="
                + height
                + ", name='"
                + name
                + '\''
                + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here defines the parcel layout (string, four longs, string), and the Parcel
        // constructor reads it back in the same order.
        parcel.writeString(encodedPhoto);
        parcel.writeLong(photoSize);
        parcel.writeLong(encodedSize);
        parcel.writeLong(width);
        parcel.writeLong(height);
        parcel.writeString(name);
    }

    /**
     * Leaves width and height at 0.
     */
    public EncodedPhoto(String encodedPhoto, long photoSize, long encodedSize, String name) {
        this.encodedPhoto = encodedPhoto;
        this.photoSize = photoSize;
        this.encodedSize = encodedSize;
        this.name = name;
    }

    public EncodedPhoto(
            String encodedPhoto, long photoSize, long encodedSize, long width, long height, String name) {
        this.encodedPhoto = encodedPhoto;
        this.photoSize = photoSize;
        this.encodedSize = encodedSize;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    protected EncodedPhoto(Parcel in) {
        encodedPhoto = in.readString();
        photoSize = in.readLong();
        encodedSize = in.readLong();
        width = in.readLong();
        height = in.readLong();
        name = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<EncodedPhoto> CREATOR =
            new Creator<EncodedPhoto>() {
                @Override
                public EncodedPhoto createFromParcel(Parcel in) {
                    return new EncodedPhoto(in);
                }

                @Override
                public EncodedPhoto[] newArray(int size) {
                    return new EncodedPhoto[size];
                }
            };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
