package com.oi.codigital.logging;

import android.util.Log;

import java.util.regex.Pattern;

public class LogTree extends timber.log.Timber.Tree {

	private static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

	// Writes the message to logcat; priority 7 goes to Log.wtf, everything else to Log.d.
	@Override
	public void log(final int priority, final String tag, final String message, final Throwable t) {
		if (message.length() < 4000) {
			formatMessage(priority, tag, message, t);
			if (priority == 7) {
				Log.wtf(tag, message);
			} else Log.d(tag, message);
			return;
		}
		// Split by line, then ensure each line can fit into Log's maximum length.
		for (int i = 0, length = message.length(); i < length; i++) {
			int newline = message.indexOf('\n', i);
			newline = newline != -1 ? newline : length;
			do {
				final int end = Math.min(newline, i + 4000);
				final String part = message.substring(i, end);
				if (priority == 7) {
					Log.wtf(tag, part);
				} else Log.d(tag, part);
				i = end;
			} while (i < newline);
		}
	}

	public String formatMessage(int priority, String tag, final String message, final Throwable t) {
		return message;
	}

	@Override
	public boolean isLoggable(String tag, int level) {
		return true;
	}

}
