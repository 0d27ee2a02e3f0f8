/*
 * Container for seven optional action sections from a VADA response: facility, materials and
 * equipment, returned materials and equipment, close, tramit, timers and the Nava integration.
 * Each starts null and stays null when its JSON key is absent, so callers check the result of each
 * getter. No setters are defined.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.nava.Nava;

@SuppressWarnings("CanBeFinal")
public class VadaActions {
    @Expose
    @SerializedName(value = "facility")
    private FacilityActionInfo facility = null;

    @Expose
    @SerializedName(value = "materialsAndEquipment")
    private MaterialsAndEquipmentActionInfo materialsAndEquipment = null;

    @Expose
    @SerializedName(value = "retMaterialsAndEquipment")
    private RetMaterialsAndEquipmentActionInfo retMaterialsAndEquipment = null;

    @Expose
    @SerializedName(value = "close")
    private Close close = null;
    @Expose
    @SerializedName(value = "tramit")
    private Tramit tramit = null;

    @Expose
    @SerializedName(value = "timers")
    private VadaTimers timers = null;

    @Expose
    @SerializedName(value = "navaIntegration")
    private Nava navaIntegration = null;

    public VadaActions() {
        super();
    }

    public Close getClose() {
        return close;
    }

    public FacilityActionInfo getFacility() {
        return facility;
    }

    public MaterialsAndEquipmentActionInfo getMaterialsAndEquipment() {
        return materialsAndEquipment;
    }

    public Nava getNavaIntegration() {
        return navaIntegration;
    }

    public RetMaterialsAndEquipmentActionInfo getRetMaterialsAndEquipment() {
        return retMaterialsAndEquipment;
    }

    public VadaTimers getTimers() {
        return timers;
    }

    public Tramit getTramit() {
        return tramit;
    }

    /**
     * The output is labelled BAVadaActionInfo and includes facility, materialsAndEquipment, close
     * and tramit. The returned-materials, timers and Nava sections do not appear in it.
     */
    @Override
    public String toString() {
        return "BAVadaActionInfo{" +
                "facility=" + facility +
                ", materialsAndEquipment=" + materialsAndEquipment +
                ", close=" + close +
                ", tramit=" + tramit +
                '}';
    }
}
