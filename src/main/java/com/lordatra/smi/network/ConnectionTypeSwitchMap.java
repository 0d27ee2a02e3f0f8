/*
 * Maps ConnectionType ordinals to switch case numbers 1 to 3; unlisted constants stay 0, and a
 * constant missing at runtime is skipped through its caught NoSuchFieldError.
 */
package com.lordatra.smi.network;

final class ConnectionTypeSwitchMap {
	  static final int[] connectionTypeOrdinals = new int[ConnectionType.values().length];

		static {
			try {
				connectionTypeOrdinals[ConnectionType.testString.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
			}

			try {
				connectionTypeOrdinals[ConnectionType.UNKNOWN.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
			}

			try {
                connectionTypeOrdinals[ConnectionType.HTTP_TYPE.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
			}
	}
}
