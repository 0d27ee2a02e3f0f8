/*
 * Looks up a field value by its Java name through reflection on the runtime class and logs
 * failures remotely and to logcat; clear has an empty body.
 */
package com.oi.codigital.model;

import android.util.Log;

import com.oi.codigital.logging.RemoteLogger;

import java.lang.reflect.Field;

public class ObservationModel {

    // Returns the value of the declared field with the given name, or an empty string
    public String getFieldValue(String field) {
        String value = "";
        try {
            // ObservationModel declares no fields, so on a plain instance no name matches and the
            // result is the empty string; a subclass instance searches only the subclass's own
            // fields.
            Field[] fields = this.getClass().getDeclaredFields();
            for (Field f : fields) {
                if (f.getName().equals(field)) {
                    value = String.valueOf(f.get(this));
                    break;
                }
            }
        } catch (Exception e) {
            RemoteLogger.logError(null, "Model-Observations",
                    "Não foi possível retornar o valor do campo " + field + "\n" + e.getMessage(),
                    null, e);
            Log.i("EXCEPTION", e.toString());
        }
        return value;
    }

    public void clear() {
    }
}
