/*
 * Holds one equipment record read from JSON. Gson fills each private String field from the key
 * named in its @SerializedName, and the getters return those values unchanged. There is no
 * constructor or setter, so a record gets data only through deserialization, and a key absent from
 * the JSON leaves its field null.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, so callers receive text even for values that look numeric or boolean.
 * Nothing here parses or checks them.
 */
public class CpeInfo {

    @SerializedName("clienteCgs")
    @Expose
    private String clienteCgs;

    @SerializedName("cpeVinculadoModelo")
    @Expose
    private String cpeVinculadoModelo;

    @SerializedName("fornecedorEquipamento")
    @Expose
    private String fornecedorEquipamento;

    @SerializedName("modalidadeDigitronco")
    @Expose
    private String modalidadeDigitronco;

    @SerializedName("porteEquipamento")
    @Expose
    private String porteEquipamento;

    @SerializedName("situacao")
    @Expose
    private String situacao;

    @SerializedName("suporteTecnico")
    @Expose
    private String suporteTecnico;

    @SerializedName("cpeVinculadoDesignacao")
    @Expose
    private String cpeVinculadoDesignacao;

    /**
     * Declared as a String, this count arrives as text. Gson's String adapter also accepts a bare
     * JSON number here and stores its digits, so 3 becomes "3".
     */
    @SerializedName("cpeVinculadoQtdeTotal")
    @Expose
    private String cpeVinculadoQtdeTotal;

    @SerializedName("mantenedor")
    @Expose
    private String mantenedor;

    @SerializedName("modeloCpe")
    @Expose
    private String modeloCpe;

    @SerializedName("prioridade")
    @Expose
    private String prioridade;

    @SerializedName("slaManutencao")
    @Expose
    private String slaManutencao;

    /**
     * Like every getter below, returns the field as deserialized. The result is null when the key
     * was missing or explicitly null in the JSON.
     */
    public String getClienteCgs() {
        return clienteCgs;
    }

    public String getCpeVinculadoDesignacao() {
        return cpeVinculadoDesignacao;
    }

    public String getFornecedorEquipamento() {
        return fornecedorEquipamento;
    }

    public String getMantenedor() {
        return mantenedor;
    }

    public String getModalidadeDigitronco() {
        return modalidadeDigitronco;
    }

    public String getModeloCpe() {
        return modeloCpe;
    }

    public String getPorteEquipamento() {
        return porteEquipamento;
    }

    public String getPrioridade() {
        return prioridade;
    }

    public String getSituacao() {
        return situacao;
    }

    public String getSlaManutencao() {
        return slaManutencao;
    }

    public String getSuporteTecnico() {
        return suporteTecnico;
    }

    @Override
    public String toString() {
        // Prints all thirteen fields in declaration order, including the two that have no getter.
        // Absent values show as the word null rather than throwing, so a partly filled record can
        // still be printed.
        return "CPE{" +
                "clienteCgs='" + clienteCgs + '\'' +
                ", cpeVinculadoModelo='" + cpeVinculadoModelo + '\'' +
                ", fornecedorEquipamento='" + fornecedorEquipamento + '\'' +
                ", modalidadeDigitronco='" + modalidadeDigitronco + '\'' +
                ", porteEquipamento='" + porteEquipamento + '\'' +
                ", situacao='" + situacao + '\'' +
                ", suporteTecnico='" + suporteTecnico + '\'' +
                ", cpeVinculadoDesignacao='" + cpeVinculadoDesignacao + '\'' +
                ", cpeVinculadoQtdeTotal='" + cpeVinculadoQtdeTotal + '\'' +
                ", mantenedor='" + mantenedor + '\'' +
                ", modeloCpe='" + modeloCpe + '\'' +
                ", prioridade='" + prioridade + '\'' +
                ", slaManutencao='" + slaManutencao + '\'' +
                '}';
    }
}
