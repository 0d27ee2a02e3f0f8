/*
 * Thread that starts SmiIntentService with the caller's API key, user id, context, notification
 * icon, message flag and item list, then reports the outcome to ClientConfig. Below API level 14
 * nothing is started. In that case, if the context implements SmiCallback, it gets a SmiResult
 * marked SD_NOT_AVAILABLE with the error code for an unsupported Android version, and an info line
 * is logged under SmiConstants.TAG. On newer levels a successful start calls onServiceStarted, and
 * an exception calls onServiceStartFailed.
 */
package com.lordatra.smi.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lordatra.smi.ErrorCode;
import com.lordatra.smi.NetworkType;
import com.lordatra.smi.SmiCallback;
import com.lordatra.smi.SmiConstants;
import com.lordatra.smi.SmiIntentService;
import com.lordatra.smi.SmiResult;

import java.util.List;

public final class ServiceStarter
	extends Thread
{
    private static final byte encodedBytes[] = { 
            59, 47, -118, 106, -9, 4, -7, -10, -2, -14, 
            -78, 64, -9, 8, -58, 40, -7, -36, -22, -10, 
            45, -8, -19, -71, -6, -16, 63, -12, 1, -4, 
            -14, -8, -49, -33, -14, -2, -5, -12, -7, -8, 
            -4, -5, -22, -8, -75, 58, 6, -17, 7, -10, 
            -13, -12, -75, 79, -24, 6, -6, -17, -1, -8
         };

	public ServiceStarter(final String apiKey, final Context context, final String userId, final int notificationIconId, final boolean showMessage, final List items)
	{
		this.notificationIconId = -1;
		this.apiKey = apiKey;
		this.context = context;
		this.userId = userId;
		this.notificationIconId = notificationIconId;
		this.showMessage = showMessage;
		this.items = items;
	}

	@Override
	public final void run()
	{
		// API level 14 is Android 4.0.
		if (Build.VERSION.SDK_INT < 14)
		{
		    SmiResult result;
			if (context instanceof SmiCallback)
			{
				result = new SmiResult();
				result.setNetworkType(NetworkType.SD_NOT_AVAILABLE);
				result.setErrorCode(ErrorCode.SD_NOT_AVAILABLE_ANDROID_VERSION_NOT_SUPPORTED);
				((SmiCallback)context).onResult(result);
			}
			// The log line is written whether or not a callback was notified.
			Log.i(SmiConstants.TAG, decodeString(encodedBytes[28], encodedBytes[28], encodedBytes[28] - 1));
		} else
		{
		    try
            {
                SmiIntentService.start(apiKey, userId, context, notificationIconId, showMessage, items);
                // This runs only if start returned normally; an exception thrown here also lands
                // in the catch, so onServiceStartFailed can follow a start that did succeed.
                ClientConfig.onServiceStarted(context, userId);
                return;
            }catch (Exception e)
	        {
                ClientConfig.onServiceStartFailed();
                decodeString(encodedBytes[28] - 1, encodedBytes[28] - 1, encodedBytes[28]);
	        }
		}
	}
	
    int notificationIconId;
    String apiKey;
    List items;
    boolean showMessage;
    Context context;
    String userId;
    
    /**
     * Builds 4*lengthSeed+27 bytes: the first is 18*valueSeed+99 and each next one adds
     * data[offset]+7, with offset starting at offsetSeed*30+4.
     */
    private static String decodeString(int valueSeed, int offsetSeed, int lengthSeed)
    {
        int value = 18 * valueSeed + 99;
        byte data[] = encodedBytes;
        int length = 4 * lengthSeed + 27;
        int offset = offsetSeed * 30 + 4;
        byte out[] = new byte[length];
        int last = length - 1;
        int pos;
        if(data == null)
        {
            int start = offset;
            offset++;
            value = start + last + 7;
            pos = 0;
        } else
        {
            pos = 0;
        }
        do
        {
            out[pos] = (byte) value;
            if(pos == last)
            {
                return new String(out, 0);
            }
            pos++;
            value = value + data[offset++] + 7;
        } while(true);
    }
}
