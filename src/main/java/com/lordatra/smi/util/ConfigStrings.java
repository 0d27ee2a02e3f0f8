package com.lordatra.smi.util;

/**
 * Configuration strings decoded at class load.
 */
public final class ConfigStrings {
	/**
	 * Must stay above the decoded fields, because static fields initialize in text order and their
	 * initializers read this table.
	 */
	private static final byte[] encodedTable = new byte[] {102, 9, -112, -92, -17, 11, 5, 7, 0, 17};
	public static String fallback = "";
	/**
	 * All three fields are decoded from identical arguments, so they hold equal strings.
	 */
	public static String primaryDecoded = decodeString(encodedTable[8],encodedTable[8]-1,encodedTable[8]);
	public static String secondaryDecoded = decodeString(encodedTable[8],encodedTable[8]-1,encodedTable[8]);
	public static String tertiaryDecoded = decodeString(encodedTable[8],encodedTable[8]-1,encodedTable[8]);
	// Decodes a string from the encoded table; each char is derived from the previous one and the next table entry.
	private static String decodeString(int startSeed,int indexSeed,int lengthSeed) {
		int length = lengthSeed * 4 + 7;
		byte[] table = encodedTable;
		int index = indexSeed + 4;
		int value = 85 - startSeed * 2;
		byte[] decoded = new byte[length];
		int last = length - 1;
		int position;
		if (table == null) {
			value = index - last + 8;
			position = 0;
		} else {
			position = 0;
		}
		while (true) {
			decoded[position] = (byte) value;
			index++;
			if (position == last) {
				return new String(decoded, 0);
			}
			position++;
			// Next char is previous minus the next table entry plus 8; an index past the table
			// would fail class initialization.
			value = value - table[index] + 8;
		}
	}
}
