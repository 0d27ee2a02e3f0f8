package com.lordatra.smi.network;

import android.content.Context;
import android.webkit.WebView;

import com.lordatra.smi.SmiHelper;
import com.lordatra.smi.SmiResult;

final class WebViewInitTask
	implements Runnable
{
	/**
	 * Creates a WebView, so it must run on the main thread. The view is stored and the user agent
	 * set before onWebViewCreated is called.
	 */
	@Override
	public final void run()
	{
		WebView tmpWebView = new WebView(context);
		ClientConfig.setWebView(tmpWebView);
		SmiHelper.setUserAgent(manager.getUserAgent());
		ClientConfig.onWebViewCreated(context, result);
	}

	WebViewInitTask(final Context context1, final ClientConfig manager1, final SmiResult result1)
	{
		this.context = context1;
		this.manager = manager1;
		this.result = result1;
	}

	final ClientConfig manager;
	final Context context;
	final SmiResult result;
}
