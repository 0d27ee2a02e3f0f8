/*
 * Groups a matricula string, a list of BADetails and a ChecklistAnswered object for Gson under the
 * keys "matricula", "ba" and "checklistAnswered".
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.BADetails;

import java.util.List;

public class ApiBA {

    @Expose
    @SerializedName("matricula")
    private String matricula;

	@Expose
    @SerializedName("ba")
    private List<BADetails> bas = null;

	@Expose
    @SerializedName("checklistAnswered")
	private ChecklistAnswered checklistAnswered;

	public ChecklistAnswered getChecklistAnswered() {
		return checklistAnswered;
	}

	public void setChecklistAnswered(ChecklistAnswered checklistAnswered) {
		this.checklistAnswered = checklistAnswered;
	}

	public List<BADetails> getBAs() {
        return bas;
    }

	/**
	 * The setter is named setBa while the getter is getBAs; both act on the same bas list, which
	 * stays null until it is set or filled by Gson.
	 */
	public void setBa(List<BADetails> ba) {
        this.bas = ba;
    }

	public String getMatricula() {
        return matricula;
    }

	public void setMatricula(String matricula) {
        this.matricula = matricula;
    }
}
