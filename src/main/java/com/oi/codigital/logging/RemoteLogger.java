/*
 * Builds a log record holding the level, the message and the device model, echoes it to the local
 * log through Timber under the caller's tag, and then passes it to sendLog. sendLog checks the
 * level, then posts the record through LogRepository when RepositoryHelper reports legacy
 * compatibility, and otherwise takes the database-save path. Both public entry points follow this
 * same build, echo and send order.
 */
package com.oi.codigital.logging;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.LogItem;
import com.oi.codigital.model.repository.LogRepository;
import com.oi.codigital.util.RepositoryHelper;

public class RemoteLogger {

	private static void sendLog(Context context, LogItem logRequest) {
		boolean logEnabled = isLoggingEnabled("LoggerEncapsulator", logRequest.getLogLevel());
		if (logEnabled) {
			if (RepositoryHelper.isLegacyCompatible(context)) {
				timber.log.Timber.tag("LoggerEncapsulator").d("Enviando log!!!");

				LogRepository api = new LogRepository(context);
				api.sendLog(logRequest);
			} else {
				timber.log.Timber.tag("LoggerEncapsulator").d("Salvando log da aplicação no banco.");
				saveLogToDatabase();
			}
		}
	}

	private static void saveLogToDatabase() {
		timber.log.Timber.tag("LoggerEncapsulator").d("Salvando log no BANCO!!!");
	}

	private static LogItem buildLogEntry(int priority, String message, BADetails currentUser, Throwable error) {
		LogItem logItem = new LogItem();

		logItem.setLogLevel(priority);
		logItem.setLogMessage(message);
		logItem.setDeviceModel(Build.MODEL);

		return logItem;
	}

	public static void logInfo(Context context, String tag, String message, BADetails currentUser) {
		// Info messages are recorded at Log.DEBUG level and errors at Log.ERROR. That level is
		// stored on the record and is also what isLoggingEnabled receives.
		LogItem logRequest = buildLogEntry(Log.DEBUG, message, currentUser, null);
		timber.log.Timber.tag(tag).d(logRequest.toString());
		sendLog(context, logRequest);
	}

	public static void logError(Context context, String tag, String message, BADetails currentUser, Throwable error) {
		LogItem logRequest = buildLogEntry(Log.ERROR, message, currentUser, error);
		timber.log.Timber.tag(tag).e(logRequest.toString());
		sendLog(context, logRequest);
	}

	private static boolean isLoggingEnabled(String tag, int level) {
		return true;
	}
}
