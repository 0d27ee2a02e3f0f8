/*
 * Holds one record read from or written to JSON by Gson, with eleven fields whose Java names match
 * their JSON keys one for one: nine text values and two nested Jumper objects. Each field has a
 * plain getter and setter with no checks, so any of them may be null after reading a payload that
 * omits its key, and toString then shows that field as the word null.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PEF {
    @SerializedName("descricao")
    @Expose
    private String descricao;
    @SerializedName("descricaoEquipamento1")
    @Expose
    private String descricaoEquipamento1;
    @SerializedName("descricaoEquipamento2")
    @Expose
    private String descricaoEquipamento2;
    @SerializedName("estacao")
    @Expose
    private String estacao;
    /**
     * Gson fills the Jumper fields from nested JSON objects, using the Jumper class's own field
     * mapping. A missing key leaves the field null.
     */
    @SerializedName("jumper1")
    @Expose
    private Jumper jumper1;
    @SerializedName("jumper2")
    @Expose
    private Jumper jumper2;
    @SerializedName("nomeRede")
    @Expose
    private String nomeRede;
    /**
     * numeroFolha and numeroPef are declared as String, so code reading them gets text and must
     * parse it itself if it needs a number.
     */
    @SerializedName("numeroFolha")
    @Expose
    private String numeroFolha;
    @SerializedName("numeroPef")
    @Expose
    private String numeroPef;
    @SerializedName("observacao")
    @Expose
    private String observacao;
    @SerializedName("referencia")
    @Expose
    private String referencia;

    public String getDescricao() {
        return descricao;
    }

    public String getDescricaoEquipamento1() {
        return descricaoEquipamento1;
    }

    public String getDescricaoEquipamento2() {
        return descricaoEquipamento2;
    }

    public String getEstacao() {
        return estacao;
    }

    public Jumper getJumper1() {
        return jumper1;
    }

    public Jumper getJumper2() {
        return jumper2;
    }

    public String getNomeRede() {
        return nomeRede;
    }

    public String getNumeroFolha() {
        return numeroFolha;
    }

    public String getNumeroPef() {
        return numeroPef;
    }

    public String getObservacao() {
        return observacao;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setDescricaoEquipamento1(String descricaoEquipamento1) {
        this.descricaoEquipamento1 = descricaoEquipamento1;
    }

    public void setDescricaoEquipamento2(String descricaoEquipamento2) {
        this.descricaoEquipamento2 = descricaoEquipamento2;
    }

    public void setEstacao(String estacao) {
        this.estacao = estacao;
    }

    public void setJumper1(Jumper jumper1) {
        this.jumper1 = jumper1;
    }

    public void setJumper2(Jumper jumper2) {
        this.jumper2 = jumper2;
    }

    public void setNomeRede(String nomeRede) {
        this.nomeRede = nomeRede;
    }

    public void setNumeroFolha(String numeroFolha) {
        this.numeroFolha = numeroFolha;
    }

    public void setNumeroPef(String numeroPef) {
        this.numeroPef = numeroPef;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    /**
     * Fields are listed in their own order, starting with numeroFolha and numeroPef, not in
     * declaration order. Text fields are wrapped in single quotes, while the Jumpers are printed
     * unquoted through their own toString, and a null Jumper prints as null.
     */
    @Override
    public String toString() {
        return "PEF{" +
                "numeroFolha='" + numeroFolha + '\'' +
                ", numeroPef='" + numeroPef + '\'' +
                ", estacao='" + estacao + '\'' +
                ", observacao='" + observacao + '\'' +
                ", descricao='" + descricao + '\'' +
                ", referencia='" + referencia + '\'' +
                ", nomeRede='" + nomeRede + '\'' +
                ", descricaoEquipamento1='" + descricaoEquipamento1 + '\'' +
                ", descricaoEquipamento2='" + descricaoEquipamento2 + '\'' +
                ", jumper1=" + jumper1 +
                ", jumper2=" + jumper2 +
                '}';
    }
}
