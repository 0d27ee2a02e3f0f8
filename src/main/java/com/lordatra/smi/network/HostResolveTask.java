/*
 * AsyncTask that resolves a host name off the main thread. doInBackground casts its params to a
 * String array and passes it to resolveHost. resolveHost looks up only the first name with
 * InetAddress.getByName and returns its textual IP address, which becomes the task's result. On
 * success it logs an info line whose tag and text come from the local byte routine, with the host
 * name appended. On UnknownHostException it returns null.
 */
package com.lordatra.smi.network;

import android.os.AsyncTask;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;

final class HostResolveTask
	extends AsyncTask
{
	/**
	 * Feeds seeds to the byte routine: salt>>>1 gives 21, and salt+2 gives 44.
	 */
	private static int salt = 42;
    private static final byte encodedBytes[] = {
            51, 58, 94, -89, 7, 4, 1, -84, 82, -13, 
            14, -4, -3, 10, -17, -69, 70, -5, 8, 3, 
            -7, -1, -68, 70, 9, 3, -82, 7, 4, 1, 
            -84, 82, -13, 14, -4, -3, 10, -17, -69, 83, 
            2, -18, 0, 2, 14, 0, -57, -26, -3, 19, 
            -19, 12, -4, -60, 70, -15, 7
        };
	

	HostResolveTask()
	{
	}

	/**
	 * Only hosts[0] is used; an empty array throws ArrayIndexOutOfBoundsException, which this
	 * catch does not handle.
	 */
	private static String resolveHost(final String... hosts)
	{
		String hostAddress = null;
		try
		{
			hostAddress = InetAddress.getByName(hosts[0]).getHostAddress();
			Log.i(decodeString(encodedBytes[42], encodedBytes[6], encodedBytes[42]), decodeString(HostResolveTask.salt >>> 1, encodedBytes[42], encodedBytes[42] | 6) + hosts[0]);
		} catch (final UnknownHostException e)
		{
			decodeString(encodedBytes[42], encodedBytes[6], encodedBytes[42]);
			decodeString(HostResolveTask.salt + 2, encodedBytes[42], encodedBytes[4]);
		}
		return hostAddress;
		
	}

	@Override
	protected final Object doInBackground(final Object[] params)
	{
		return resolveHost((String[])params);
	}
	
	
    /**
     * Builds 2*lengthSeed+10 bytes: the first is 104-4*valueSeed and each next one adds
     * data[offset], with offset starting at 48-offsetSeed.
     */
    private static String decodeString(int offsetSeed, int valueSeed, int lengthSeed)
    {
        int value = 104 - 4*valueSeed;
        int offset = 48 - offsetSeed;
        byte data[] = encodedBytes;
        int length = 2*lengthSeed + 10;
        byte out[] = new byte[length];
        int pos;
        if(data == null)
        {
            value += length;
            offset++;
            pos = 0;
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
                return new String(out, 0);
            }
            value += data[offset];
            offset++;
            pos = next;
        } while(true);
    }
}
