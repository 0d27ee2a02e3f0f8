/*
 * Holds one contact's name, number and order position, mapped by Gson to Portuguese keys; the name
 * and number setters trim whitespace but keep null as null.
 */
package com.oi.codigital.model.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact {	
	@Expose
	@SerializedName("nome")
	private String name;
	
	@Expose
	@SerializedName("numero")
	private String number;
	
	/**
	 * Stays 0 when never set; PersonalData.validate treats 1 and 2 as their own slots and anything
	 * else as slot 3.
	 */
	@Expose
	@SerializedName("ordem")
	private int order;
	
	public void setName(String name) {
		this.name = name == null ? name : name.trim();
	}
	
	public void setNumber(String number) {
		this.number = number == null ? number : number.trim();
	}
	
	public void setOrder(int order) {
		this.order = order;
	}
	
	public String getName() {
		return name;
	}
	
	public String getNumber() {
		return number;
	}
	
	public int getOrder() {
		return order;
	}
}
