/*
 * Holds a bank account's bank, branch, account and digit as strings, mapped by Gson to Portuguese
 * keys, and checks that each one is filled in. validate builds one ValidationError per blank
 * field, keyed by the matching BankAccountField name, so a caller gets every problem at once
 * rather than only the first.
 */
package com.oi.codigital.model.form;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.util2.validation.ValidationError;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class BankAccount {

	@Expose
	@SerializedName("agencia")
	private String branch;
	
	@Expose
	@SerializedName("banco")
	private String bank;

	@Expose
	@SerializedName("conta")
	private String account;
	
	@Expose
	@SerializedName("digito")
	private String digit;
	
	/**
	 * Constant names, via toString, are the keys that tie each error back to its form field.
	 */
	public enum BankAccountField {
		BANCO,
		AGENCIA,
		CONTA,
		DIGITO
	}
	
	public String getBranch() {
		return branch;
	}
	
	public String getBank() {
		return bank;
	}
	
	public String getAccount() {
		return account;
	}
	
	public String getDigit() {
		return digit;
	}
	
	public void setBranch(String branch) {
		this.branch = branch;
	}
	
	public void setBank(String bank) {
		this.bank = bank;
	}
	
	public void setAccount(String account) {
		this.account = account;
	}
	
	public void setDigit(String digit) {
		this.digit = digit;
	}
	
	/**
	 * Runs all four checks whatever the earlier results and returns an empty list when all are
	 * filled. Null or empty fails, but whitespace-only passes because these setters do not trim.
	 * Example: bank "001" and branch null gives one error keyed "AGENCIA".
	 */
	public ArrayList<ValidationError> validate (Context context) {
		ArrayList<ValidationError> errors = new ArrayList<ValidationError>();
		
		if ( (this.getBank() == null) || this.getBank().isEmpty() ) {
			errors.add( new ValidationError(BankAccountField.BANCO.toString(), context.getResources().getString(R.string.salles_area_empty)));
		}
		
		if ( (this.getBranch() == null) || this.getBranch().isEmpty() ) {
			errors.add( new ValidationError(BankAccountField.AGENCIA.toString(), context.getResources().getString(R.string.salles_area_empty)));
		}
		
		if ( (this.getAccount() == null) || this.getAccount().isEmpty() ) {
			errors.add( new ValidationError(BankAccountField.CONTA.toString(), context.getResources().getString(R.string.salles_area_empty)));
		}
		
		if ((this.getDigit() == null) || this.getDigit().isEmpty() ) {
			errors.add( new ValidationError(BankAccountField.DIGITO.toString(), context.getResources().getString(R.string.salles_area_empty)));
		}
		
		return errors;
	}
}
