/*
 * Produces hash tokens: currentTimeToken truncates the current time to the start of its quarter
 * hour, hashes that instant's epoch milliseconds through hash, and returns lowercase hex from
 * toHex, or null if any step throws. hexDigest hashes arbitrary text with a separately decoded
 * algorithm name and formats the hex itself, returning an empty string if that algorithm is
 * unavailable. Algorithm and charset names come from decodeString over the private encodedTable.
 */
package com.lordatra.smi.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

/**
 * Utility class to hash the current time rounded down to a 15 minute window
 *
 */
public final class TimeHasher { 
	public static String currentTimeToken() {
		try {
			StringBuilder timestamp = new StringBuilder();

			long currentTimeStamp = System.currentTimeMillis();

			Date date = new Date(currentTimeStamp);

			// Rounding uses wall-clock minutes in the default time zone.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);

			calendar.set(Calendar.MILLISECOND, 0);
			calendar.set(Calendar.SECOND, 0);

			int minute = calendar.get(Calendar.MINUTE);
			// Example: 10:37:22.500 becomes 10:30:00.000, so every call within one quarter hour
			// yields the same token.
			if (minute >= 0 && minute < 15) {
				calendar.set(Calendar.MINUTE, 0);
			} else if (minute >= 15 && minute < 30) {
				calendar.set(Calendar.MINUTE, 15);
			} else if (minute >= 30 && minute < 45) {
				calendar.set(Calendar.MINUTE, 30);
			} else {
				calendar.set(Calendar.MINUTE, 45);
			}

			// The epoch milliseconds as decimal text are what gets hashed.
			timestamp.append(calendar.getTimeInMillis());

			return hash(timestamp.toString());

		} catch (Exception e) {
			decodeString(encodedTable[4],encodedTable[4]|9,encodedTable[28]);
			decodeString(encodedTable[32],encodedTable[24],encodedTable[32]);

		}
		return null;

	}

	public static String hash(String sToken) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest messageDigest = MessageDigest.getInstance(decodeString(-encodedTable[10],-encodedTable[10]+2,51));
		// Throws UnsupportedEncodingException if the decoded charset name is unknown.
		messageDigest.update(sToken.getBytes(decodeString(encodedTable[23], encodedTable[20], encodedTable[38])), 0, sToken.length());
		byte[] buf = messageDigest.digest();

		return toHex(buf);
	}

	/**
	 * Emits two lowercase digits per byte, high nibble first; for byte -95 (0xA1) the masked shift
	 * gives 10, written 'a', then the low mask gives 1, written '1'.
	 */
	private static String toHex(byte[] data) {
		final StringBuilder buf = new StringBuilder();
		for (byte b0 : data) {
			int b = b0;
			int halfbyte = (b >>> 4) & 0x0F;
			int two_halfs = 0;
			do {
				buf.append((char) (0 <= halfbyte && halfbyte <= 9 ? '0'
						+ halfbyte : 'a' + (halfbyte - 10)));
				halfbyte = b & 0x0F;
			} while (two_halfs++ < 1);
		}
		return buf.toString();
	}

	
	public static String hexDigest(String message) {
		try {
			MessageDigest md =  MessageDigest.getInstance(decodeString(encodedTable[13] -1,encodedTable[19],encodedTable[19]|0x21));
			md.update(message.getBytes());
			byte[] bs = md.digest();
			StringBuffer hex = new StringBuffer();
			int i = 0;
			while(true) {
				if (i >= bs.length) {
					break;
				}
				// OR-ing 0x100 forces three hex digits so substring(1) keeps a zero-padded pair:
				// byte 0x05 gives 105, then 05.
				hex.append(Integer.toHexString(0x100 | (0xFF & bs[i])).substring(1));
				++i;
			}		
			return hex.toString();
		} catch(NoSuchAlgorithmException ex) {
			decodeString(encodedTable[4],encodedTable[4]|9,encodedTable[28]);
			new StringBuilder().append(decodeString(encodedTable[12],encodedTable[32],encodedTable[32]|0x23)).append(message);
		}
		// An empty string signals that the algorithm was unavailable.
		return "";
	}

	// Decodes a string from the encoded table; each char is derived from the previous one and the next table entry.
	private static String decodeString(int lengthSeed,int startSeed,int indexSeed) {
		int length = 16 - lengthSeed;
		int value = 109 - startSeed * 2;
		byte[] table = encodedTable;
		int index = indexSeed + 4;
		byte[] decoded = new byte[length];
		int position;
		if (table == null) {
			value = length + index - 6;
			index++;
			position = 0;
		} else {
			position = 0;
		}
		while (true) {
			decoded[position] = (byte) value;
			if (++position == length) {
				return new String(decoded, 0);
			}
			value = value + table[index] - 6;
			index++;
		}
	}

	private static final byte[] encodedTable = new byte[] {44, -2, 106, 108, 4, 21, -27, -5, -1, -10, -11, 76, 1, 14, 9, -1, 5, -36, -20, 16, 2, -60, 17, 6, 3, 10, -6, 10, 24, 19, 10, -7, 0, 8, -11, 33, 2, 0, 15, -3, -41, -15, 76, 1, 14, 9, -1, 5, -62, 76, 15, 9, -76, -3, -9, -5, -1, -14, 10};
}
