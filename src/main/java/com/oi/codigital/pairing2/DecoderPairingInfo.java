/*
 * Holds one decoder pairing request: decoder and smartcard ids plus the chosen model, smartcard
 * type, location and operator ids. Gson maps these to JSON keys, and Android passes the object
 * between components as a Parcelable. The presenter fills it through the setters and sends it as
 * the body of the registration call. writeToParcel and the Parcel constructor must handle the six
 * strings in the same order.
 */
package com.oi.codigital.pairing2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DecoderPairingInfo implements Parcelable
{

    /**
     * SerializedName sets the JSON key for each field, and Expose keeps the field when Gson is
     * built to include only exposed fields.
     */
    @SerializedName("idDecoder")
    @Expose
    private String idDecoder;
    @SerializedName("idSmartcard")
    @Expose
    private String idSmartcard;
    @SerializedName("modeloDecoder")
    @Expose
    private String decoderModel;
    @SerializedName("tipoSmart")
    @Expose
    private String smartType;
    /**
     * No getter or setter here, so this value is filled only by Gson or by unparcelling, yet it is
     * still written to and read from the parcel so it survives a round trip.
     */
    @SerializedName("localizacao")
    @Expose
    private String localization;
    @SerializedName("operadora")
    @Expose
    private String operator;
    
    /**
     * Android uses this static CREATOR to rebuild instances and arrays when reading them back from
     * a Parcel.
     */
    public static final Parcelable.Creator<DecoderPairingInfo> CREATOR = new Parcelable.Creator<DecoderPairingInfo>()
    {
        @Override
        public DecoderPairingInfo createFromParcel(Parcel source)
        {
            return new DecoderPairingInfo(source);
        }
        
        @Override
        public DecoderPairingInfo[] newArray(int size)
        {
            return new DecoderPairingInfo[size];
        }
    };

    /**
     * No-argument constructor, used by ensureDecoderInfo in the presenter to create an empty
     * request body.
     */
    public DecoderPairingInfo()
    {
    }

    public String getIdDecoder()
    {
        return idDecoder;
    }

    public String getIdSmartcard()
    {
        return idSmartcard;
    }

    public String getDecoderModel()
    {
        return decoderModel;
    }

    public String getOperator()
    {
        return operator;
    }

    public String getSmartType()
    {
        return smartType;
    }
    
    public void setIdDecoder(String idDecoder) {this.idDecoder = idDecoder;}
    
    public void setIdSmartcard(String idSmartcard) {this.idSmartcard = idSmartcard;}
    
    public void setDecoderModel(String decoderModel) {this.decoderModel = decoderModel;}
    
    public void setOperator(String operator) {this.operator = operator;}
    
    public void setSmartType(String smartType) {this.smartType = smartType;}
    
    @Override
    public int describeContents()
    {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Write order must match the read order in the Parcel constructor, because a Parcel stores
        // values by position and not by name.
        dest.writeString(this.idDecoder);
        dest.writeString(this.idSmartcard);
        dest.writeString(this.decoderModel);
        dest.writeString(this.smartType);
        dest.writeString(this.localization);
        dest.writeString(this.operator);
    }
    
    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; swapping two lines
     * would put, for example, the smartcard id into idDecoder.
     */
    protected DecoderPairingInfo(Parcel in)
    {
        this.idDecoder = in.readString();
        this.idSmartcard = in.readString();
        this.decoderModel = in.readString();
        this.smartType = in.readString();
        this.localization = in.readString();
        this.operator = in.readString();
    }
}
