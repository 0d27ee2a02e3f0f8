/*
 * Describes a requested phone line: its plan, the line number, whether the number is listed, and
 * whether an existing landline is being ported, with that landline's number and carrier. validate
 * reports each missing answer as a ValidationError keyed by the LineField name. Only when
 * portability is true does it also require the landline number, check its format with the lazily
 * created PhoneValidator, and require the operator. The Boolean fields start as null so that an
 * unanswered question can be told apart from a false answer.
 */
package com.oi.codigital.model.installation;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vtal.codigital.R;

import com.oi.codigital.util2.validation.PhoneValidator;
import com.oi.codigital.util2.validation.ValidationError;

import java.util.ArrayList;

public class LineRequest {

    @SerializedName("plano")
    @Expose
    private String plano;

    /**
     * A primitive int, so an unset line reads as 0, and validate treats 0 as missing.
     */
    @SerializedName("linha")
    @Expose
    private int line;

    @SerializedName("figurar")
    @Expose
    private Boolean listed = null;

    @SerializedName("portabilidade")
    @Expose
    private Boolean portability = null;

    @SerializedName("telefoneFixo")
    @Expose
    private String landlinePhone;

    @SerializedName("operadora")
    @Expose
    private String operator;

    /**
     * Not annotated for Gson; getPhoneValidator creates it on the first call and keeps it for
     * later checks.
     */
    private PhoneValidator phoneValidator;

    public LineRequest() {

    }

    public int getLine() {
        return line;
    }

    public String getOperator() {
        return operator;
    }

    public String getPlano() {
        return plano;
    }

    public String getLandlinePhone() {
        return landlinePhone;
    }

    public PhoneValidator getPhoneValidator() {
        if (phoneValidator == null) {
            phoneValidator = new PhoneValidator();
        }
        return phoneValidator;
    }

    public Boolean getListed() {
        return listed;
    }

    public Boolean getPortability() {
        return portability;
    }

    public void setListed(Boolean listed) {
        this.listed = listed;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPlano(String plano) {
        this.plano = plano;
    }

    public void setPortability(Boolean portability) {
        this.portability = portability;
    }

    public void setLandlinePhone(String landlinePhone) {
        this.landlinePhone = landlinePhone;
    }

    public ArrayList<ValidationError> validate(Context context) {
        ArrayList<ValidationError> validationErrors = new ArrayList<>();

        if (this.getPlano() == null || this.getPlano().isEmpty()) {
            validationErrors.add(new ValidationError(LineRequest.LineField.PLANO.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        // Only null is an error here, because false is a valid answer to the listing question.
        if (this.getListed() == null) {
            validationErrors.add(new ValidationError(LineRequest.LineField.FIGURAR.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        if (this.getLine() == 0) {
            validationErrors.add(new ValidationError(LineRequest.LineField.LINHA.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        // Null reports PORTABILIDADE, and the else branch runs only with a non-null value, so
        // unboxing it cannot throw; false skips the phone and operator checks.
        if (this.getPortability() == null) {
            validationErrors.add(new ValidationError(LineRequest.LineField.PORTABILIDADE.toString(), context.getResources().getString(R.string.salles_area_empty)));
        } else if (this.getPortability()) {
            // Phone and operator are checked independently, so a porting request with an empty
            // phone and a null operator collects two errors, one under TELEFONE and one under
            // OPERADORA.
            if (this.getLandlinePhone() == null || this.getLandlinePhone().isEmpty()) {
                validationErrors.add(new ValidationError(LineRequest.LineField.TELEFONE.toString(), context.getResources().getString(R.string.salles_area_empty)));
            } else if (!this.getPhoneValidator().isValid(this.getLandlinePhone())) {
                validationErrors.add(new ValidationError(LineRequest.LineField.TELEFONE.toString(), context.getResources().getString(R.string.salles_area_telefone_invalido)));
            }
            if (this.getOperator() == null || this.getOperator().isEmpty()) {
                validationErrors.add(new ValidationError(LineRequest.LineField.OPERADORA.toString(), context.getResources().getString(R.string.salles_area_empty)));
            }
        }
        return validationErrors;
    }

    public enum LineField {
        PLANO,
        LINHA,
        FIGURAR,
        PORTABILIDADE,
        TELEFONE,
        OPERADORA
    }

}
