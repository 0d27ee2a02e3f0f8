/*
 * Describes extra TV services for a plan (an additional package, a-la-carte channels and extra
 * points) and checks them against what the caller says is on offer. The caller passes the
 * available package and channel lists into validate, which requires a package or channels only
 * when the matching list is non-empty, so an offer with no options never yields those errors. Each
 * failure adds a ValidationError keyed by the ExtraField name, with its text taken from string
 * resources.
 */
package com.oi.codigital.model.installation;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vtal.codigital.R;

import com.oi.codigital.util2.validation.ValidationError;

import java.util.ArrayList;

public class ExtraServices {

    @SerializedName("plano")
    @Expose
    private String plano;

    @SerializedName("canaisExtra")
    @Expose
    private ArrayList<String> extraChannels;

    /**
     * Boxed so that null can mean no answer yet, which validate reports, while zero counts as a
     * given answer.
     */
    @SerializedName("pontosAdicionais")
    @Expose
    private Integer additionalPoints;

    @SerializedName("pacoteAdicional")
    @Expose
    private String additionalPackage;

    public ExtraServices() {

    }

    public ArrayList<String> getExtraChannels() {
        return extraChannels;
    }

    public String getAdditionalPackage() {
        return additionalPackage;
    }

    public String getPlano() {
        return plano;
    }

    public Integer getAdditionalPoints() {
        return additionalPoints;
    }

    public void setExtraChannels(ArrayList<String> extraChannels) {
        this.extraChannels = extraChannels;
    }

    public void setAdditionalPackage(String additionalPackage) {
        this.additionalPackage = additionalPackage;
    }

    public void setPlano(String plano) {
        this.plano = plano;
    }

    public void setAdditionalPoints(Integer additionalPoints) {
        this.additionalPoints = additionalPoints;
    }

    /**
     * The two offer lists are only tested for null and emptiness; their contents are never
     * compared with the selected package or channels.
     */
    public ArrayList<ValidationError> validate(Context context, ArrayList<String> tvAdditionalPackages, ArrayList<String> tvAvailableExtraChannels) {
        ArrayList<ValidationError> validationErrors = new ArrayList<>();

        if (this.getPlano() == null || this.getPlano().isEmpty()) {
            validationErrors.add(new ValidationError(ExtraServices.ExtraField.PLANO.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        // A null or empty tvAdditionalPackages list skips this check entirely, whatever
        // additionalPackage holds.
        if (tvAdditionalPackages != null && !tvAdditionalPackages.isEmpty() && (this.getAdditionalPackage() == null || this.getAdditionalPackage().isEmpty())) {
            validationErrors.add(new ValidationError(ExtraServices.ExtraField.PACOTEADICIONAIS.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        // Likewise, a non-empty channel offer with no selected channels, either null or empty, is
        // reported under ALACARTE.
        if (tvAvailableExtraChannels != null && !tvAvailableExtraChannels.isEmpty() && (this.getExtraChannels() == null || this.getExtraChannels().isEmpty())) {
            validationErrors.add(new ValidationError(ExtraServices.ExtraField.ALACARTE.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        if (this.getAdditionalPoints() == null) {
            validationErrors.add(new ValidationError(ExtraServices.ExtraField.PONTOSADICIONAIS.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        return validationErrors;
    }

    public enum ExtraField {
        PLANO,
        PONTOSADICIONAIS,
        PACOTEADICIONAIS,
        ALACARTE
    }
}
