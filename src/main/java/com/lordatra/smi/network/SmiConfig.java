package com.lordatra.smi.network;

/**
 * The constructor accepts proxy, app, user and IP settings but stores none of them, so an instance
 * holds no state.
 */
public final class SmiConfig {
	
	public SmiConfig(String proxyHost, String proxyPort, String proxyUser, String proxyPassword,
			long appId, String userAgent, String language, int userId, String publicIp,
			boolean forceRemoving, int proxyType) {
	}
}
