/*
 * Holds status data that Gson maps from keys of the same names: an Integer status, the
 * statusComunicacao and mensagem strings, the eqnAntiga and eqnNova strings, two Integer timers
 * and a Long startTimer.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiEQNStatus {

    /**
     * Every field is a boxed type, so a missing key stays null instead of becoming 0. Callers that
     * unbox these into int or long must check for null first.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("statusComunicacao")
    private String statusComunicacao;

    @Expose
    @SerializedName("mensagem")
    private String mensagem;

    @Expose
    @SerializedName("eqnAntiga")
    private String eqnAntiga;

    @Expose
    @SerializedName("eqnNova")
    private String eqnNova;

    @Expose
    @SerializedName("timeToEnd")
    private Integer timeToEnd;

    @Expose
    @SerializedName("timeToNextChange")
    private Integer timeToNextChange;

    /**
     * A Long rather than an Integer, so values beyond the int range fit here.
     */
    @Expose
    @SerializedName("startTimer")
    private Long startTimer;

    public String getEqnAntiga() {
        return eqnAntiga;
    }

    public String getEqnNova() {
        return eqnNova;
    }

    public String getMensagem() {
        return mensagem;
    }

    public Long getStartTimer() { return startTimer; }

    public Integer getStatus() {
        return status;
    }

    public String getStatusComunicacao() {
        return statusComunicacao;
    }

    public Integer getTimeToEnd() { return timeToEnd; }

    public Integer getTimeToNextChange() { return timeToNextChange; }

    public void setEqnAntiga(String eqnAntiga) {
        this.eqnAntiga = eqnAntiga;
    }

    public void setEqnNova(String eqnNova) {
        this.eqnNova = eqnNova;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public void setStartTimer(Long startTimer) { this.startTimer = startTimer; }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusComunicacao(String statusComunicacao) {
        this.statusComunicacao = statusComunicacao;
    }

    public void setTimeToEnd(Integer timeToEnd) { this.timeToEnd = timeToEnd; }

    public void setTimeToNextChange(Integer timeToNextChange) { this.timeToNextChange = timeToNextChange; }

}
