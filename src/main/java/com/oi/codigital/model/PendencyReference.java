package com.oi.codigital.model;

/**
 * Reference to a pendency sent for a BA: the BA number, the technician's matrícula, the PA
 * register id and the pendency code. Stored as JSON under "DeniedPendency" by PendencyService.
 */
public class PendencyReference {

    private String number;
    private String matricula;
    private String registerId;
    private String pendencyCode;

    public String getNumber() {
        return number;
    }

    public String getMatricula() {
        return matricula;
    }

    public String getRegisterId() {
        return registerId;
    }

    public String getPendencyCode() {
        return pendencyCode;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setPendencyCode(String pendencyCode) {
        this.pendencyCode = pendencyCode;
    }
}
