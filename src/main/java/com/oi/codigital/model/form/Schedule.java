/*
 * Holds a requested date and period as strings and validates them. validate flags a blank period,
 * then checks the date twice with a fresh DateValidator using different limits and flags. The
 * second check runs only when the first passes, so at most one date error is added. Only the
 * validator message equal to salles_area_agendamento_data_menor is rewritten, in the second check
 * only.
 */
package com.oi.codigital.model.form;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.util2.validation.DateValidator;
import com.oi.codigital.util2.validation.ValidationError;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Schedule {
	@Expose
	@SerializedName("data")
	private String date;
	
	@Expose
	@SerializedName("periodo")
	private String period;

	public enum ScheduleField {
		DATA,
		PERIODO
	}
	
	public String getDate() {
		return date;
	}

	public String getPeriod() {
		return period;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setPeriod(String period) {
		this.period = period;
	}
	
	public ArrayList<ValidationError> validate (Context context) {
		ArrayList<ValidationError> errors = new ArrayList<ValidationError>();
		DateValidator formatter = new DateValidator();
		
		if ( (this.getPeriod() == null) || this.getPeriod().isEmpty() ) {
			errors.add( new ValidationError(ScheduleField.PERIODO.toString(), context.getResources().getString(R.string.salles_area_empty)));
		}

		// First checked against tomorrow, then against one year from today
		Calendar minimal = Calendar.getInstance();
		minimal.setTime(new Date());
		minimal.set(Calendar.DAY_OF_MONTH, minimal.get(Calendar.DAY_OF_MONTH) + 1);

		String dateValidated = formatter.validateDate(context, this.getDate(), minimal.getTime(), false);
		
		if ( !dateValidated.isEmpty() ) {
			errors.add( new ValidationError(ScheduleField.DATA.toString(), dateValidated));
		} else {
			// Undoing the extra day before adding the year keeps the upper limit on today's day of
			// month. From the 1st of next month, day 0 normalizes back to the last day of this
			// month.
			minimal.set(Calendar.DAY_OF_MONTH, minimal.get(Calendar.DAY_OF_MONTH) - 1);
			minimal.set(Calendar.YEAR, minimal.get(Calendar.YEAR) + 1);

			dateValidated = formatter.validateDate(context, this.getDate(), minimal.getTime(), true);

			if ( !dateValidated.isEmpty() ) {
				// That message is replaced with salles_area_agendamento_data_maior_ano; any other
				// message from this check passes through unchanged.
				if ( dateValidated.equalsIgnoreCase( context.getResources().getString(R.string.salles_area_agendamento_data_menor) ) ) {
					dateValidated = context.getResources().getString(R.string.salles_area_agendamento_data_maior_ano);
				}

				errors.add( new ValidationError(ScheduleField.DATA.toString(), dateValidated));
			}
		}

		return errors;
	}
}
