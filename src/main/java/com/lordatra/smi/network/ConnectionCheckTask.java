/*
 * Runnable that decides whether the shared ClientConfig state should reconnect, using the manager,
 * context and result fixed at construction. It first cancels the static pending task when the
 * manager has no session. It then asks ClientConfig whether a reconnect is due; if so, it pushes
 * the manager's user agent to SmiHelper and calls ClientConfig.reconnect(). Any exception from
 * these steps is caught, and its only effect is two calls to the local byte routine whose results
 * are dropped.
 */
package com.lordatra.smi.network;

import android.content.Context;

import com.lordatra.smi.NetworkType;
import com.lordatra.smi.SmiHelper;
import com.lordatra.smi.SmiResult;

final class ConnectionCheckTask
	implements Runnable
{

	ConnectionCheckTask(ClientConfig manager, Context context, SmiResult result)
	{
		this.manager = manager;
		this.context = context;
		this.result = result;
	}

	@Override
	public final void run()
	{
		// cancel(false) lets a pending task that is already running finish instead of interrupting
		// it.
		if (ClientConfig.pendingTask != null && manager.session == null)
		{
			ClientConfig.pendingTask.cancel(false);
		}
		try
		{
			// && binds tighter than ||, so a forced refresh reconnects on its own and skips
			// checkAvailability; otherwise checkAvailability must return true and the result's
			// network type must be other than WIFI.
			if (ClientConfig.isRefreshForced() || ClientConfig.checkAvailability(context, result, manager.session) && result.getNetworkType() != NetworkType.WIFI)
			{
                SmiHelper.setUserAgent(manager.getUserAgent());
				ClientConfig.reconnect();
			}
			return;
		} catch (Exception e)
		{
            decodeString(encodedBytes[20], encodedBytes[20], encodedBytes[20]);
            decodeString(encodedBytes[31], encodedBytes[31], encodedBytes[31]);
		}
	}
	
    private static final byte encodedBytes[] = { 
            75, 23, 3, -80, -8, 19, -9, 20, -46, 52, 
            5, -27, 39, 2, 14, 6, -76, 6, -4, 75, 
            0, 13, 8, -2, 4, -37, -21, 2, 24, -14, 
            17, 1, -55, 75, -10, 12
        };

	final ClientConfig manager;
	final Context context;
	final SmiResult result;
	
	
    /**
     * Builds lengthSeed*14+10 bytes: the first is valueSeed*14+100 and each next one adds
     * data[offset]-5, with offset starting at 27-offsetSeed*23. new String(out, 0) maps each byte
     * to a char with a zero high byte.
     */
    private static String decodeString(int lengthSeed, int valueSeed, int offsetSeed)
    { 
        byte data[] = encodedBytes;
        int value = valueSeed*14 + 100;
        int offset = 27 - offsetSeed * 23;
        int length = lengthSeed*14 + 10;
        byte out[] = new byte[length];
        int last = length - 1;
        int pos;
        if(data == null)
        {
            value = value + offset - 5;
            offset++;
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
            value = value + data[offset] - 5;
            offset++;
            pos = next;
        } while(true);
    }
}
