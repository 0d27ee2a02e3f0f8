/*
 * Carries a final-test outcome that Gson parses from JSON and that Android components pass to each
 * other as a Parcelable. Gson fills the fields by their SerializedName keys. writeToParcel and the
 * Parcel constructor copy the same six fields in one fixed order, so the object survives a round
 * trip through a Bundle or Intent.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of the final test.
 * Holds whether the final test passed and the message for it.
 */
public class FinalTestResult implements Parcelable {

    /**
     * Bound to JSON key isOk; it is the first value written to the Parcel and is printed by
     * toString.
     */
    @SerializedName("isOk")
    @Expose

    private boolean ok;
    @SerializedName("translatedMessage")
    @Expose
    private String translatedMessage;
    @SerializedName("parameters")
    @Expose
    private String parameters;
    @SerializedName("actionValue")
    @Expose
    private String actionValue;
    @SerializedName("diagnosticCode")
    @Expose
    private String diagnosticCode;
    @SerializedName("shouldHideVoicer")
    @Expose
    private boolean hideVoicer;

    public String getActionValue() {
        return actionValue;
    }

    public String getDiagnosticCode() {
        return diagnosticCode;
    }

    public String getParameters() {
        return parameters;
    }

    public String getTranslatedMessage() {
        return translatedMessage;
    }

    public boolean isHideVoicer() {
        return hideVoicer;
    }

    @Override
    public String toString() {
        // Builds a log string; any unset string field prints as null.
        return "FinalTstResult{" +
            "isOk=" + ok +
            ", translatedMessage='" + translatedMessage + '\'' +
            ", actionValue='" + actionValue + '\'' +
            ", diagnosticCode='" + diagnosticCode + '\'' +
            ", shouldHideVoicer='" + hideVoicer + '}';
    }

    //Implementações abaixo permitem gravar e ler um objeto do tipo FinalTestResult num Parcel
    public static final Parcelable.Creator<FinalTestResult> CREATOR = new Parcelable.Creator<FinalTestResult>() {
        // Android finds this public static field by the name CREATOR when it rebuilds instances,
        // so its name and type must stay as they are.
        @Override
        public FinalTestResult createFromParcel(Parcel in) {
            return new FinalTestResult(in);
        }
        @Override
        public FinalTestResult[] newArray(int size) {
            return new FinalTestResult[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 tells Android that the object holds no file descriptors.
        return 0;
    }

    //Definindo a ordem e qual atributo colocar no Parcel
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each boolean goes out as one byte, 1 or 0, and the reader turns any non-zero byte back
        // into true. The writes must match the constructor's reads field for field, or every later
        // read takes the wrong value.
        parcel.writeByte((byte) (ok ? 1 : 0));
        parcel.writeString(translatedMessage);
        parcel.writeString(parameters);
        parcel.writeString(actionValue);
        parcel.writeString(diagnosticCode);
        parcel.writeByte((byte) (hideVoicer ? 1 : 0));
    }

    //Construtor especial que pega do Parcel para popular o objeto de FinalTestResult
    protected FinalTestResult(Parcel in) {
        // The reads must follow writeToParcel exactly: the ok byte, then four strings, then the
        // hideVoicer byte.
        ok = in.readByte() != 0;
        translatedMessage = in.readString();
        parameters = in.readString();
        actionValue = in.readString();
        diagnosticCode = in.readString();
        hideVoicer = in.readByte() != 0;
    }

    /**
     * Gson can create instances through this constructor and then set the fields from JSON.
     */
    public FinalTestResult() {
    }

}
