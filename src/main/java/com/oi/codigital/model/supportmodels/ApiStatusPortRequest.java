/*
 * Request body that carries a BA, a logical line and a terminal under the JSON keys "ba",
 * "logicalLine" and "terminal".
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiStatusPortRequest {
   @Expose
   @SerializedName("ba")
   private String ba;
   @Expose
   @SerializedName("logicalLine")
   private String logicalLine;
   @Expose
   @SerializedName("terminal")
   private String terminal;

   public String getBa() {
      return this.ba;
   }

   public String getLogicalLine() {
      return this.logicalLine;
   }

   public String getTerminal() {
      return this.terminal;
   }

   public void setBa(String ba) {
      this.ba = ba;
   }

   public void setLogicalLine(String logicalLine) {
      this.logicalLine = logicalLine;
   }

   public void setTerminal(String terminal) {
      this.terminal = terminal;
   }
}
