/*
 * Holds a postal address read from and written to JSON through Gson, with each field mapped to its
 * own key. It also checks itself for a form. validate first calls validateZipAndNumber and then
 * adds the remaining field checks to the same list, so the zip code and number errors always come
 * first. Each error pairs an AddressField name with a message from the app's string resources. The
 * caller gets an empty list when every checked field is filled in.
 */
package com.oi.codigital.model.form;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.util2.validation.ValidationError;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class Address {
    /**
     * Kind of address, stored under the "tipo" key; validate does not check it.
     */
    public enum AddressType {
        COBRANCA,
        INSTALACAO
    }

    /**
     * Field keys for validation errors, sent through toString(), so a missing zip code is reported
     * under "CEP".
     */
    public enum AddressField {
        BAIRRO,
        LOGRADOURO,
        NUMERO,
        COMPLEMENTO,
        ESTADO,
        CEP,
        PONTO_REFERENCIA,
        CIDADE
    }

    @SerializedName("bairro")
    @Expose
    private String neighborhood;

    @SerializedName("cep")
    @Expose
    private String zipCode;

    @SerializedName("cidade")
    @Expose
    private String city;

    @SerializedName("complemento")
    @Expose
    private String complement;

    @SerializedName("estado")
    @Expose
    private String state;

    @SerializedName("logradouro")
    @Expose
    private String street;

    @SerializedName("numero")
    @Expose
    private String number;

    /**
     * Stored under "tambemCobranca"; neither validation method looks at it.
     */
    @SerializedName("tambemCobranca")
    @Expose
    private boolean alsoBilling;

    @SerializedName("tipo")
    @Expose
    private AddressType type;

    @SerializedName("pontoReferencia")
    @Expose
    private String landmark;

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public String getComplement() {
        return complement;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }

    public String getLandmark() {
        return landmark;
    }

    public AddressType getType() {
        return type;
    }

    public boolean isAlsoBilling() {
        return alsoBilling;
    }


    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setAlsoBilling(boolean alsoBilling) {
        this.alsoBilling = alsoBilling;
    }

    public void setType(AddressType type) {
        this.type = type;
    }

    /**
     * Starts from the list that validateZipAndNumber returns, then checks neighborhood, city,
     * complement, state, street and landmark in that order. Each field adds at most one error, so
     * the list holds at most eight entries. Null and "" count as empty, but a blank such as " "
     * passes.
     */
    public ArrayList<ValidationError> validate(Context context) {
        ArrayList<ValidationError> validationErrors = validateZipAndNumber(context);

        if (getNeighborhood() == null || getNeighborhood().isEmpty()) {
            validationErrors.add(new ValidationError(AddressField.BAIRRO.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        if (getCity() == null || getCity().isEmpty()) {
            validationErrors.add(new ValidationError(AddressField.CIDADE.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        if (getComplement() == null || getComplement().isEmpty()) {
            validationErrors.add(new ValidationError(AddressField.COMPLEMENTO.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        // State gets the empty message if it is missing, otherwise the invalid-state message
        // unless its length is exactly 2, so "SP" passes and "Sao Paulo" fails.
        if (getState() == null || getState().isEmpty()) {
            validationErrors.add(new ValidationError(AddressField.ESTADO.toString(), context.getResources().getString(R.string.salles_area_empty)));
        } else if (getState().length() != 2) {
            validationErrors.add(new ValidationError(AddressField.ESTADO.toString(), context.getResources().getString(R.string.salles_area_estado_invalido)));
        }

        if (getStreet() == null || getStreet().isEmpty()) {
            validationErrors.add(new ValidationError(AddressField.LOGRADOURO.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        if (getLandmark() == null || getLandmark().isEmpty()) {
            validationErrors.add(new ValidationError(AddressField.PONTO_REFERENCIA.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }
        return validationErrors;
    }

    /**
     * Checks only the zip code and number and returns a new list, so a caller can run this subset
     * alone; validate builds on its result.
     */
    public ArrayList<ValidationError> validateZipAndNumber(Context context) {
        ArrayList<ValidationError> validationErrors = new ArrayList<>();

        if (getZipCode() == null || getZipCode().isEmpty()) {
            validationErrors.add(new ValidationError(AddressField.CEP.toString(), context.getResources().getString(R.string.salles_area_empty)));
        } else if (getZipCode().length() != 9) {
            validationErrors.add(new ValidationError(AddressField.CEP.toString(), context.getResources().getString(R.string.salles_area_cep_invalido)));
        }

        if (getNumber() == null || getNumber().isEmpty()) {
            validationErrors.add(new ValidationError(AddressField.NUMERO.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        return validationErrors;
    }

}
