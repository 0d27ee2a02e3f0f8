/*
 * Holds one document record that Gson fills from JSON under the @SerializedName keys, and carries
 * it between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the same eight fields in the same order, and CREATOR passes each incoming parcel to that
 * constructor. Four of the fields have getters; type, owner registration and the two sizes are
 * only carried through JSON and parcels.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Document implements Parcelable {

    @Expose
    @SerializedName("_id")
    private String documentId;

    @Expose
    @SerializedName("name")
    private String documentName;

    @Expose
    @SerializedName("type")
    private String documentType;

    @Expose
    @SerializedName("ownerRegistration")
    private String ownerRegistration;

    @Expose
    @SerializedName("encodedDocument")
    private String encodedDocument;

    @Expose
    @SerializedName("updatedAt")
    private Date updatedAt;

    @Expose
    @SerializedName("encodedSize")
    private Integer encodedSize;

    @Expose
    @SerializedName("documentSize")
    private Integer documentSize;

    /**
     * @return The document id
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * @return The document name
     */
    public String getDocumentName() {
        return documentName;
    }

    /**
     * @return The updated date
     */
    public Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @return The encoded document
     */
    public String getEncodedDocument() {
        return encodedDocument;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.documentId);
        dest.writeString(this.documentName);
        dest.writeString(this.documentType);
        dest.writeString(this.ownerRegistration);
        dest.writeString(this.encodedDocument);
        // Parcel has no Date writer, so updatedAt goes through Java serialization; a null date is
        // written and read back as null.
        dest.writeSerializable(this.updatedAt);
        // writeInt cannot carry null, so each nullable Integer size gets a presence byte first:
        // encodedSize 2048 becomes byte 1 then the int 2048, while null becomes the single byte 0.
        if (this.encodedSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.encodedSize);
        }
        if (this.documentSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.documentSize);
        }
    }

    public Document() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; changing the order on one side only shifts
     * every later field onto the wrong value.
     */
    protected Document(Parcel in) {
        this.documentId = in.readString();
        this.documentName = in.readString();
        this.documentType = in.readString();
        this.ownerRegistration = in.readString();
        this.encodedDocument = in.readString();
        this.updatedAt = (Date) in.readSerializable();
        // A 0 flag means no int follows, so the next byte read already belongs to documentSize.
        if (in.readByte() == 0) {
            this.encodedSize = null;
        } else {
            this.encodedSize = in.readInt();
        }
        if (in.readByte() == 0) {
            this.documentSize = null;
        } else {
            this.documentSize = in.readInt();
        }
    }

    /**
     * Android calls CREATOR to rebuild a Document from a Parcel and to allocate arrays of them.
     */
    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel source) {
            return new Document(source);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };
}
