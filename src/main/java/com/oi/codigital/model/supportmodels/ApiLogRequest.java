/*
 * Wraps a list of LogItem entries sent under the key "logs".
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.LogItem;

import java.util.ArrayList;
import java.util.List;

public class ApiLogRequest {

    /**
     * Starts as an empty list, so getLogs returns a usable list before any call to setLogs.
     */
    @Expose
    @SerializedName("logs")
    private List<LogItem> logs = new ArrayList<>();

    public List<LogItem> getLogs() { return logs; }

    public void setLogs(List<LogItem> logs) { this.logs = logs; }

}
