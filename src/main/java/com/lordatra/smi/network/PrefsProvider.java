/*
 * Lazily opens one SharedPreferences instance and caches it in a static field, so every later
 * getPrefs call returns that same object whatever Context it receives. The preference file name
 * comes from the local byte routine, and mode 0 is Context.MODE_PRIVATE.
 */
package com.lordatra.smi.network;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsProvider {

	private static SharedPreferences prefs = null;
    private static final byte encodedKey[] = { 
            94, 74, -111, -38, -2, 0, 14, -11, 11, -8, 
            12, 9, 7, -9, 3, 15, -9, 9, 9, 14, 
            -12, 16, 11, -13, 17, 11, -22, 21, 6, -9, 
            5
        };
	public static SharedPreferences getPrefs(Context context) {
		// Only the first call's context is used to open the file; later contexts are ignored.
		if (PrefsProvider.prefs == null) {
			PrefsProvider.prefs = context.getSharedPreferences(decodeString(encodedKey[5], encodedKey[5], encodedKey[5] * 2 + 4), 0);
		}

		return PrefsProvider.prefs;
	}
	
	
    /**
     * Builds 2*lengthSeed+28 bytes: the first is valueSeed*3+115 and each next one adds
     * data[offset]-4.
     */
    private static String decodeString(int lengthSeed, int valueSeed, int offset)
    { 
        byte data[] = encodedKey;
        int value = valueSeed * 3 + 115;
        int length = 2 * lengthSeed + 28;
        byte out[] = new byte[length];
        int pos;
        if(data == null)
        {
            value = length + value - 4;
            pos = 0;
            offset++;
        } else
        {
            pos = 0;
        }
        do
        {
            int next = pos + 1;
            out[pos] = (byte) value;
            if(next == length)
            {
                return new String (out, 0);
            }
            value = value + data[offset] - 4;
            pos = next;
            offset++;
        } while(true);
    }
}
