/*
 * On each timer run, reads the network-roaming flag from the TelephonyManager reached through the
 * owning RoamingMonitor's context and compares it with the value held in RoamingState. On a change
 * it stores the new flag and, unless RoamingState reports suspension, tells ClientConfig that
 * roaming started or ended, swallowing any exception from that call. Service names come from
 * decodeString over the private encodedTable.
 */
package com.lordatra.smi.util;

import android.telephony.TelephonyManager;

import com.lordatra.smi.network.ClientConfig;

import java.util.TimerTask;

/**
 * Runs periodically to see if we are roaming and reacts when the roaming state has changed.
 */
final class RoamingCheckTask extends TimerTask {
	/**
	 * Owner whose context supplies the system service; set once by the constructor.
	 */
	final RoamingMonitor monitor;
	
	RoamingCheckTask(RoamingMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public final void run() {
		decodeString(encodedTable[16],encodedTable[16],encodedTable[46]);
		// The looked-up service is cast to TelephonyManager, so a name selecting any other service
		// makes the cast throw.
		TelephonyManager telephonyManager = ((TelephonyManager) monitor.context
				.getSystemService(decodeString(encodedTable[33],24,encodedTable[16])));

		boolean newValue = telephonyManager.isNetworkRoaming();
		boolean oldValue = RoamingState.isRoaming();
		// State is written and ClientConfig notified only on a change, so repeated runs with an
		// unchanged flag do nothing.
		if (RoamingMonitor.roamingChanged(newValue, oldValue)) {
			RoamingState.setRoaming(newValue);
			if (!RoamingState.isSuspended()) {
				try {
					if (newValue) {
						ClientConfig.onRoamingStarted();
					} else {
						ClientConfig.onRoamingEnded();
					}
				} catch (Exception ex) {
					decodeString(encodedTable[16],encodedTable[33],-encodedTable[12]);
				}
			}
		}

	}

	// Decodes a string from the encoded table; each char is derived from the previous one and the next table entry.
	private static String decodeString(int startSeed,int lengthSeed, int indexSeed) {
		// Builds 29 minus lengthSeed bytes: the first is startSeed*30+82, and each next one is the
		// previous minus encodedTable[index] plus 1, with index starting at indexSeed+4. Each byte
		// becomes a char from 0 to 255.
		int value = startSeed * 30 + 82;
		int length = 29 - lengthSeed;
		int index = indexSeed + 4;
		byte[] table = encodedTable;
		byte[] decoded = new byte[length];
		int last = length - 1;
		int position;
		int delta;
		if (table == null) {
			value = last;
			delta = index;
			position = 0;
		} else {
			decoded[0] = (byte) value;
			if (last == 0) {
				return new String(decoded, 0);
			}
			delta = table[index];
			position = 1;
		}
		while (true) {
			index++;
			value = value - delta + 1;
			decoded[position] = (byte) value;
			if (position == last) {
				break;
			}
			position++;
			delta = table[index];
		}
		return new String(decoded, 0);
	}

	private static final byte[] encodedTable = new byte[] {98, 45, -110, 57, 9, -6, 2, 10, -28, 15, -11, 5, -4, 8, 72, -67, 0, -14, 16, 3, -16, 12, -5, 2, 79, -69, 6, -7, -2, 8, 2, 69, 0, 1, 1, -28, 15, -11, 5, -4, 8, 20, -20, -3, 9, -12, 31, -12, -17, 9, 76, -83, 12, -3, 9, -12, 83, -69, -2, -8, 14, 2, 68};

}
