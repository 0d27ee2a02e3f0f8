/*
 * Runnable that creates a WebView from the stored context, hands it to ClientConfig, sets
 * SmiHelper's user agent from the manager, and then reports to ClientConfig with the context and
 * result.
 */
package com.lordatra.smi.network;

import android.content.Context;
import android.webkit.WebView;

import com.lordatra.smi.SmiHelper;
import com.lordatra.smi.SmiResult;

final class WebViewInitTask
	implements Runnable
{
	@Override
	public final void run()
	{
		WebView tmpWebView = new WebView(context);
		ClientConfig.setWebView(tmpWebView);
		SmiHelper.setUserAgent(manager.getUserAgent());
		ClientConfig.onWebViewCreated(context, result);
	}

	WebViewInitTask(final Context context, final ClientConfig manager, final SmiResult result)
	{
		this.context = context;
		this.manager = manager;
		this.result = result;
	}

	final ClientConfig manager;
	final Context context;
	final SmiResult result;
}
