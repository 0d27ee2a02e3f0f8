/*
 * Holds a chosen plan, an additional package and a total value, mapped to JSON keys through Gson
 * annotations, and checks them for completeness. validate builds a fresh list with one
 * ValidationError per missing field, keyed by the PackageField name, so an empty list means every
 * check passed. Each message is read from string resources, so a Context is needed.
 */
package com.oi.codigital.model.installation;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vtal.codigital.R;

import com.oi.codigital.util2.validation.ValidationError;

import java.util.ArrayList;

public class AdditionalPackage {

    @SerializedName("plano")
    @Expose
    private String plano;

    @SerializedName("pacoteAdicional")
    @Expose
    private String additionalPackage;

    @SerializedName("valorTotal")
    @Expose
    private double totalValue;

    public AdditionalPackage() {

    }

    public String getAdditionalPackage() {
        return additionalPackage;
    }

    public String getPlano() {
        return plano;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public void setAdditionalPackage(String pacoteAdicional) {
        this.additionalPackage = pacoteAdicional;
    }

    public void setPlano(String plano) {
        this.plano = plano;
    }

    public void setTotalValue(double valorTotal) {
        this.totalValue = valorTotal;
    }

    /**
     * The three checks run independently, so several errors can come back from one call, and
     * context must be non-null because each failure reads a resource through it.
     */
    public ArrayList<ValidationError> validate(Context context) {
        ArrayList<ValidationError> validationErrors = new ArrayList<>();

        if (this.getPlano() == null || this.getPlano().isEmpty()) {
            validationErrors.add(new ValidationError(AdditionalPackage.PackageField.PLANO.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        if (this.getAdditionalPackage() == null || this.getAdditionalPackage().isEmpty()) {
            validationErrors.add(new ValidationError(AdditionalPackage.PackageField.PACOTEADICIONAIS.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        // Compares the text form of the double, so only a value of exactly 0.0 is flagged, which
        // is also the field's default when it was never set; 12.5 becomes "12.5" and passes.
        if ("0.0".equalsIgnoreCase(Double.toString(this.getTotalValue()))) {
            validationErrors.add(new ValidationError(AdditionalPackage.PackageField.VALOR.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        return validationErrors;
    }

    public enum PackageField {
        PLANO,
        PACOTEADICIONAIS,
        VALOR
    }
}
