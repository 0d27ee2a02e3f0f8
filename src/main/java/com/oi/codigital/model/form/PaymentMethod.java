/*
 * Holds how an order is paid: payment type, due day, online account flag, loyalty choice and bank
 * data, mapped to JSON keys through Gson. validate reports each missing or out-of-range value as a
 * ValidationError keyed by a PaymentField name.
 */
package com.oi.codigital.model.form;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.util2.validation.ValidationError;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class PaymentMethod {
    public enum PaymentField {
        TIPO,
        VENCIMENTO,
        FIDELIZA,
        CONTAONLINE
    }

    @SerializedName("dadosBancarios")
    @Expose
    private BankAccount bankData;

    public BankAccount getBankData() {
        return bankData;
    }

    @SerializedName("tipo")
    @Expose
    private PaymentType type;

    @SerializedName("vencimento")
    @Expose
    private int dueDay;

    @SerializedName("contaOnline")
    @Expose
    private boolean onlineAccount;

    /**
     * A Boolean object, so null means no answer yet; validate reports null as empty, while true
     * and false both pass.
     */
    @SerializedName("fideliza")
    @Expose
    private Boolean loyalty = null;

    /**
     * Starts with an empty BankAccount, so getBankData returns an object until setBankData
     * replaces it.
     */
    public PaymentMethod(){
        bankData = new BankAccount();
    }

    public PaymentType getType() {
        return type;
    }

    public int getDueDay() {
        return dueDay;
    }

    public boolean isOnlineAccount() {
        return onlineAccount;
    }

    public Boolean getLoyalty() {
        return loyalty;
    }

    public void setOnlineAccount(boolean onlineAccount) {
        this.onlineAccount = onlineAccount;
    }

    public void setBankData(BankAccount bankData) {
        this.bankData = bankData;
    }

    public void setLoyalty(Boolean loyalty) {
        this.loyalty = loyalty;
    }

    public void setType(PaymentType type) {
        this.type = type;
    }

    public void setDueDay(int dueDay) {
        this.dueDay = dueDay;
    }

    public ArrayList<ValidationError> validate(Context context) {
        ArrayList<ValidationError> validationErrors = new ArrayList<>();

        if (getLoyalty() == null) {

            validationErrors.add(new ValidationError(PaymentField.FIDELIZA.toString(), context.getResources().getString(R.string.salles_area_empty)));

        }

        if (getType() == null) {

            validationErrors.add(new ValidationError(PaymentField.TIPO.toString(), context.getResources().getString(R.string.salles_area_empty)));

        }

        // Zero is the int default and is treated as not chosen, giving the empty message. Only
        // non-zero days go on to the range check.
        if (getDueDay() == 0) {

            validationErrors.add(new ValidationError(PaymentField.VENCIMENTO.toString(), context.getResources().getString(R.string.salles_area_empty)));

        } else {

            // Days above 31 get the invalid-format message: 15 and 31 pass, 32 fails.
            if (getDueDay() > 31) {

                validationErrors.add(new ValidationError(PaymentField.VENCIMENTO.toString(), context.getResources().getString(R.string.salles_area_formato_invalido)));

            }
        }

        return validationErrors;
    }
}
