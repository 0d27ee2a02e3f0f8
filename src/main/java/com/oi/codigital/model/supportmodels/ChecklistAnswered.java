/*
 * Two checklist answers, health check and equipment check, sent or read as JSON booleans; both
 * start false and change only through their setters or through Gson.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChecklistAnswered
{
    @Expose
    @SerializedName ("healthCheck")
    private boolean healthCheck;
    @Expose
    @SerializedName ("equipmentCheck")
    private boolean equipmentCheck;

    public boolean isEquipmentCheck ()
    {
        return equipmentCheck;
    }

    public boolean isHealthCheck ()
    {
        return healthCheck;
    }

    public void setEquipmentCheck (boolean equipmentCheck)
    {
        this.equipmentCheck = equipmentCheck;
    }

    public void setHealthCheck (boolean healthCheck)
    {
        this.healthCheck = healthCheck;
    }
}
