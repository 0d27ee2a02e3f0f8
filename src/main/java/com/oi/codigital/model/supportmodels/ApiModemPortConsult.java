/*
 * Holds one modemPort string, set at construction and replaceable through its setter; the class
 * has no no-argument constructor.
 */
package com.oi.codigital.model.supportmodels;

public class ApiModemPortConsult {

	private String modemPort;

	public ApiModemPortConsult(String modemPort) {
		this.modemPort = modemPort;
	}

	public String getModemPort() {
		return modemPort;
	}

	public void setModemPort(String modemPort) {
		this.modemPort = modemPort;
	}
}
