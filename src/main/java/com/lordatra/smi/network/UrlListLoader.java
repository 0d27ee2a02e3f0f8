/*
 * Runnable that replaces the contents of the static ClientConfig.urls list with the strings of a
 * JSONArray given at construction. It empties the list, then appends each element in index order,
 * keeping duplicates. An element that getString rejects is skipped, and only two local
 * byte-routine calls with dropped results run for it. The ClientConfig argument is not stored.
 */
package com.lordatra.smi.network;

import org.json.JSONArray;
import org.json.JSONException;

final class UrlListLoader implements Runnable
{
    private static final byte encodedBytes[] = { 
            40, 93, 62, -64, -45, 0, 3, -3, 82, -73, 
            -5, 78, -70, 1, -15, 17, -5, -1, -5, 7, 
            71, -83, 3, 1, 1, -5, 4, -3, 82, -66, 
            -10, -3, 12, -8, 6, 1, 68, -54, -19, 5, 
            -1, -10, -4, 3, -19, 19, -12, 4, 60, -70, 
            15, -7
        };

	UrlListLoader(ClientConfig config, JSONArray array)
	{
		items = array;
	}

    @Override
    public final void run()
	{
		if (!ClientConfig.urls.isEmpty())
		{
		    ClientConfig.urls.clear();
		}
		int index = 0;

		// items.length() is read again on each pass, so the loop follows the array's current size.
		while (index < this.items.length())
		{
			try
			{
			    ClientConfig.urls.add(this.items.getString(index));
			}catch (JSONException e)
			{
                decodeString(encodedBytes[13], encodedBytes[5], encodedBytes[13]);
                decodeString(encodedBytes[5], encodedBytes[13], encodedBytes[5]);
			}
			index++;
		}
	}

	final JSONArray items;
	
    /**
     * Builds 30*lengthSeed+10 bytes: the first is valueSeed*31+69 and each next one subtracts
     * data[offset], with offset starting at 39*offsetSeed+4. pos starts at -1 and is incremented
     * before each write.
     */
    private static String decodeString(int offsetSeed, int lengthSeed, int valueSeed)
    {
        byte data[] = encodedBytes;
        int value = valueSeed*31 + 69;
        int offset = 39*offsetSeed + 4;
        int length = 30*lengthSeed + 10;
        byte out[] = new byte[length];
        int pos = -1;
        int last = length - 1;
        if(data == null)
        {
            int start = offset;
            start++;
            pos = -1;
            value = -offset + value;
            offset = start;
        }
        do
        {
            pos++;
            out[pos] = (byte) value;
            if(pos == last)
            {
                return new String(out, 0);
            }
            byte delta = data[offset];
            offset++;
            value = -delta + value;
        } while(true);
    }
}
