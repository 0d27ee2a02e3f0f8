/*
 * Checks a date string, returning an empty string when it passes or a resource error message for
 * the first rule it breaks. The first space-separated token must be exactly 10 characters, parse
 * strictly as yyyy-MM-dd and have a year of at least 1900. With a minDate, the parsed day is then
 * compared with that day.
 */
package com.oi.codigital.util2.validation;

import android.content.Context;

import com.vtal.codigital.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateValidator {

    public String validateDate(Context context, String date, Date minDate, boolean isInitialDate) {

        if (date == null || date.isEmpty()) {
            return context.getResources().getString(R.string.salles_area_empty);

        } else {
            //Data validation

            String[] dataSplit = date.split(" ");
            // Only the part before the first space is checked, so a trailing time is ignored.
            if (dataSplit[0].length() != 10) {
                return context.getResources().getString(R.string.salles_area_formato_invalido);

            } else {
                String[] formatDate;
                int ano;
                int mes;
                int dia;

                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // Strict parsing rejects out-of-range fields such as month 13 instead of
                    // rolling them over.
                    dateFormat.setLenient(false);
                    dateFormat.parse(dataSplit[0]);

                    formatDate = dataSplit[0].split("-");
                    ano = Integer.parseInt(formatDate[0]);
                    mes = Integer.parseInt(formatDate[1]) - 1;
                    dia = Integer.parseInt(formatDate[2]);

                } catch (Exception ex) {
                    return context.getResources().getString(R.string.salles_area_formato_invalido);
                }

                if (Integer.parseInt(formatDate[0]) < 1900) {
                    return context.getResources().getString(R.string.salles_area_formato_invalido);
                }

                if (minDate != null) {
                    // Data atual/minima
                    Calendar cMin = Calendar.getInstance();
                    cMin.setTime(minDate);

                    Calendar c = Calendar.getInstance();
                    // set keeps the current time of day, so comparing instants on the same day
                    // could go either way; the year, month and day check below settles that case
                    // first.
                    c.set(ano, mes, dia);

                    if (cMin.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                            && cMin.get(Calendar.MONTH) == c.get(Calendar.MONTH)
                            && cMin.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH)) {

                        if (isInitialDate) {
                            return context.getResources().getString(R.string.salles_area_agendamento_data_menor);
                        } else {
                            return context.getResources().getString(R.string.salles_area_agendamento_data_maior);
                        }
                    }

                    // An initial date is rejected when later than minDate, any other date when
                    // earlier; equal days were already rejected above for both.
                    if (isInitialDate) {
                        if (cMin.before(c)) {
                            return context.getResources().getString(R.string.salles_area_agendamento_data_menor);
                        }
                    } else {
                        if (c.before(cMin)) {
                            return context.getResources().getString(R.string.salles_area_agendamento_data_maior);
                        }
                    }
                }
            }
        }
        return "";
    }
}
