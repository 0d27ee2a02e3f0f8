/*
 * Read-only record of an issuance: register, state, gra, post name, issue date, issuer
 * registration and name, and a message. No setter or constructor assigns the fields; Gson fills
 * them when it deserializes the JSON keys shown. All eight values are kept as strings, the issue
 * date included, with no parsing.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class IssuanceInfo {

    @Expose
    @SerializedName(value = "reg")
    private String register;
    @Expose
    @SerializedName(value = "uF")
    private String uf;
    @Expose
    @SerializedName(value = "gra")
    private String gra;
    @Expose
    @SerializedName(value = "nomePosto")
    private String postName;
    @Expose
    @SerializedName(value = "dataEmissao")
    private String issueDate;
    @Expose
    @SerializedName(value = "matriculaEmissor")
    private String issuerRegistration;
    @Expose
    @SerializedName(value = "nomeEmissor")
    private String issuerName;
    @Expose
    @SerializedName(value = "mensagem")
    private String message;

    public String getIssueDate() {
        return issueDate;
    }

    public String getGra() {
        return gra;
    }

    public String getIssuerRegistration() {
        return issuerRegistration;
    }

    public String getMessage() {
        return message;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getPostName() {
        return postName;
    }

    public String getRegister() {
        return register;
    }

    public String getUf() {
        return uf;
    }
}
