/*
 * Holds the plan, the installation terminal type and a fixed phone number, and validates them
 * together. The fixed number matters only when the terminal is EXISTENTE: validate then requires
 * it and checks its format through a lazily created PhoneValidator, while NOVO skips the number
 * altogether. Errors are keyed by InstallationField names, with texts from string resources.
 */
package com.oi.codigital.model.installation;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vtal.codigital.R;

import com.oi.codigital.util2.validation.PhoneValidator;
import com.oi.codigital.util2.validation.ValidationError;

import java.util.ArrayList;

public class InstallationData {

    @SerializedName("plano")
    @Expose
    private String plano;

    @SerializedName("terminalInstalacao")
    @Expose
    private TerminalType terminal;

    @SerializedName("numeroFixo")
    @Expose
    private String fixedNumber;

    private PhoneValidator phoneValidator;

    public InstallationData() {

    }

    public String getFixedNumber() {
        return this.fixedNumber;
    }

    public String getPlano() {
        return plano;
    }

    /**
     * Creates the validator on the first call and returns that same instance on every later call.
     */
    public PhoneValidator getPhoneValidator() {
        if (phoneValidator == null) {
            phoneValidator = new PhoneValidator();
        }
        return phoneValidator;
    }

    public TerminalType getTerminal() {
        return terminal;
    }

    public void setFixedNumber(String fixedNumber) {
        this.fixedNumber = fixedNumber;
    }

    public void setPlano(String plano) {
        this.plano = plano;
    }

    public void setTerminal(TerminalType terminal) {
        this.terminal = terminal;
    }

    public ArrayList<ValidationError> validate(Context context) {
        ArrayList<ValidationError> validationErrors = new ArrayList<>();
        PhoneValidator phoneValidator = getPhoneValidator();

        if (this.getPlano() == null || this.getPlano().isEmpty()) {
            validationErrors.add(new ValidationError(InstallationData.InstallationField.PLANO.toString(), context.getResources().getString(R.string.salles_area_empty)));
        }

        // A null terminal yields only the TIPOTERMINAL error, and the fixed number is not
        // inspected in that case.
        if (this.getTerminal() == null) {
            validationErrors.add(new ValidationError(InstallationData.InstallationField.TIPOTERMINAL.toString(), context.getResources().getString(R.string.salles_area_empty)));
        } else if (this.getTerminal() == TerminalType.EXISTENTE) {
            // A null or empty number gets the salles_area_empty text, and only a non-empty number
            // reaches isValid, whose failure adds salles_area_telefone_invalido instead, so the
            // two NUMEROFIXO errors never appear together.
            if (this.getFixedNumber() == null || this.getFixedNumber().isEmpty()) {
                validationErrors.add(new ValidationError(InstallationData.InstallationField.NUMEROFIXO.toString(), context.getResources().getString(R.string.salles_area_empty)));
            } else if (!phoneValidator.isValid(this.getFixedNumber())) {
                validationErrors.add(new ValidationError(InstallationData.InstallationField.NUMEROFIXO.toString(), context.getResources().getString(R.string.salles_area_telefone_invalido)));
            }
        }
        return validationErrors;
    }

    public enum InstallationField {
        PLANO,
        TIPOTERMINAL,
        NUMEROFIXO
    }
}
