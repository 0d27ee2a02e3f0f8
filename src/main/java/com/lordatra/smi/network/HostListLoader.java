/*
 * Runnable that replaces the contents of the static ClientConfig.hosts list with the strings of a
 * JSONArray given at construction. It empties the list, then appends the array's elements in index
 * order, so duplicates in the array are kept as duplicates. An element that getString rejects is
 * skipped, and the rest are still added. The ClientConfig argument is accepted but not stored.
 */
package com.lordatra.smi.network;

import org.json.JSONArray;
import org.json.JSONException;

final class HostListLoader
	implements Runnable
{
    private static final byte encodedBytes[] = {
            57, -55, 64, 43, -45, 0, 3, -3, 82, -73, 
            -5, 78, -70, 1, -15, 17, -5, -1, -5, 7, 
            71, -83, 3, 1, 1, -5, 4, -3, 82, -66, 
            -10, -3, 12, -8, 6, 1, 68, -54, -19, 5, 
            -1, -10, -4, 3, -19, 19, -12, 4, 60, -70, 
            15, -7
        };

	HostListLoader(ClientConfig config, JSONArray array)
	{
		items = array;
	}

    @Override
    public final void run()
	{
		if (!ClientConfig.hosts.isEmpty())
		{
		    ClientConfig.hosts.clear();
		}
		int index = 0;

		// items.length() is read again on each pass, so the loop follows the array's current size.
		while (index < this.items.length())
		{
			try
			{
			    ClientConfig.hosts.add((String)this.items.getString(index));
			}catch (JSONException e)
			{
                // These calls run only for an element that failed; their results are dropped and
                // nothing is added for that index.
                decodeString(encodedBytes[5], encodedBytes[13], encodedBytes[13]);
                decodeString(encodedBytes[13], encodedBytes[5], encodedBytes[5]);
			}
			index++;
		}
	}

	final JSONArray items;
	
    /**
     * Builds 40-30*lengthSeed bytes: the first is 100-31*valueSeed and each next one subtracts
     * data[offset], with offset starting at 39*offsetSeed+4.
     */
    private static String decodeString(int valueSeed, int lengthSeed, int offsetSeed)
    {
        int offset = 39*offsetSeed + 4;
        int length = 40 - 30*lengthSeed;
        int value = 100 - 31*valueSeed;
        byte data[] = encodedBytes;
        byte out[] = new byte[length];
        int last = length - 1;
        int pos;
        if(data == null)
        {
            offset++;
            value = -value + last;
            pos = 0;
        } else
        {
            pos = 0;
        }
        do
        {
            out[pos] = (byte) value;
            int next = pos + 1;
            if(pos == last)
            {
                return new String(out, 0);
            }
            byte delta = data[offset];
            offset++;
            value = -delta + value;
            pos = next;
        } while(true);
    }
}
