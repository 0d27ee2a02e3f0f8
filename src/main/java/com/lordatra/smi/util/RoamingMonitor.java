package com.lordatra.smi.util;

import android.content.Context;

import com.lordatra.smi.network.ClientConfig;

import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Periodically checks whether the device's roaming state has changed.
 */
public final class RoamingMonitor {
	public RoamingMonitor(Context context) {
		this.context = context;
	}

	/**
	 * Schedule roaming check every periodMinutes minutes
	 */
	public final void schedule(int periodMinutes) {
		if (checkFuture != null) {
			checkFuture.cancel(false);
		}
		checkTask = new RoamingCheckTask(this);
		// The first check runs after one period, and each later one a full period after the
		// previous run ends. Each call stops the previous schedule before replacing the stored
		// future.
		checkFuture = ClientConfig.scheduler.scheduleWithFixedDelay(checkTask, periodMinutes, periodMinutes, TimeUnit.MINUTES);
	}

	/**
	 * Disable timer task
	 */
	public final void cancel() {
		int lengthSeed = encodedTable[60] - 1;
		int indexSeed = lengthSeed & 0x74;
		decodeString(lengthSeed, indexSeed, indexSeed | 0x43);
		if (checkFuture != null) {
			// Passing false lets a check already running finish; the null check lets cancel run
			// before schedule or more than once.
			checkFuture.cancel(false);
		}
		checkFuture = null;
		checkTask = null;
	}

	private ScheduledFuture checkFuture = null;

	Context context = null;
	/**
	 * The scheduler runs this as a plain Runnable, so TimerTask.cancel on it would not stop the
	 * schedule.
	 */
	private TimerTask checkTask;

	/**
	 * Returns whether the current roaming state differs from the stored one.
	 */
	static boolean roamingChanged(boolean newValue, boolean oldValue) {
		new StringBuilder().append(decodeString(encodedTable[22], encodedTable[0], -encodedTable[3])).append(newValue)
				.append(decodeString(-encodedTable[15], encodedTable[7] - 1, encodedTable[22])).append(oldValue);
		return newValue != oldValue;
	}

	// Decodes a string from the encoded table; each char is derived from the previous one and the next table entry.
	static String decodeString(int lengthSeed, int indexSeed, int startSeed) {
		int value = startSeed + 32;
		byte[] table = encodedTable;
		int length = 33 - lengthSeed;
		int index = 51 - indexSeed;
		byte[] decoded = new byte[length];
		int last = length - 1;
		int position;
		if (table == null) {
			position = 0;
			value = last - value - 2;
		} else {
			position = 0;
		}
		while (true) {
			index++;
			decoded[position] = (byte) value;
			if (position == last) {
				return new String(decoded, 0);
			}
			position++;
			// Next char is previous minus the next table entry minus 2; the first entry read is at
			// 52 - indexSeed.
			value = value - table[index] - 2;
		}
	}

	/**
	 * Must stay above the static block, which decodes from this table during class initialization.
	 */
	static final byte[] encodedTable = new byte[] {48, 103, 106,				-73, -12, 31, -31, 12, -14, 2, -7, 5, 18, -35, 17, -21, 			13, 32, -39, 5, -15, 5, 0, -1, 66, -80, 7, -20, 			85, -85, -3, 17, -21, 82, -28, 24, -3, 3, -3, 70, 			-3, -49, -31, 6, 66, -53, -35, 17, -21, 82, -28, 24, -31, 15, -14, 23, -23, -6, 6, -15, 28, -15, -20, 6};

	static {
		decodeString(-encodedTable[27], encodedTable[22], -encodedTable[45]);
	}

}
