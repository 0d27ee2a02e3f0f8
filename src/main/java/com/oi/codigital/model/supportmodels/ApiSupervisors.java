/*
 * Holds two lists of Delegate, read from the JSON keys "byManager" and "byUF". The accessors have
 * longer names than the fields, but Gson maps by the fields and their annotations, so renaming an
 * accessor does not change the JSON.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.oi.codigital.model.Delegate;

import java.util.List;

// Contem duas listas de Supervisors: byManager (por gestor) e byUF (por UF)
public class ApiSupervisors {

    @Expose
    @SerializedName("byManager")
    private List<Delegate> byManager;

    @Expose
    @SerializedName("byUF")
    private List<Delegate> byUF;

    public List<Delegate> getSupervisorsByManager() {
        return byManager;
    }

    public List<Delegate> getSupervisorsByUF() {
        return byUF;
    }

    public void setSupervisorsByManager(List<Delegate> supervisorsByManager) {
        this.byManager = supervisorsByManager;
    }

    public void setSupervisorsByUF(List<Delegate> supervisorsByUF) {
        this.byUF = supervisorsByUF;
    }
}
