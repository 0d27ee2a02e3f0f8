/*
 * Groups a list of Order items with an integer position and a label, through plain getters and
 * setters that do no checks.
 */
package com.oi.codigital.model.form;

import java.util.ArrayList;

public class Section {
	
	private ArrayList<Order> items;
	private int order;
	private String label;
	
	public ArrayList<Order> getItems() {
		return items;
	}
	
	public String getLabel() {
		return label;
	}
	
	public int getOrder() {
		return order;
	}
	
	public void setItems(ArrayList<Order> items) {
		this.items = items;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setOrder(int order) {
		this.order = order;
	}
}
