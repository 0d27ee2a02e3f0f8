/*
 * Value holder for a session's label, carrier id and token as given to the constructor; carrier
 * and token are read through getters.
 */
package com.lordatra.smi.util;

public final class SessionInfo {
	public SessionInfo(String network, String label, String carrierId, String apxEndpoint, String sessionToken, long timestamp) {
		this.label = label;
		this.carrier = carrierId;
		this.token = sessionToken;
	}
	String label;
	String carrier;
	String token;

	public final String getCarrier() {
		return carrier;
	}

	public final String getToken() {
		return token;
	}

}
