/*
 * Logging helpers that all work through static state. getLogDirectory picks a writable folder,
 * initFileLogging opens a file there into the shared logWriter, and logToFile writes timestamped
 * lines only after that writer has been set.
 */
package mivono.android.navigationsystem;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 
 * 
 * Main class to manage logging.
 * 
 * 
 * Example: import Logger;
 * 
 *          Logger.LogI("y");
 * 
 * 
 */

// TODO refactor out this class - move it to mivono.android.navigationsystem.Logger
public final class Logger {
	// ------------------------------------------------------------------------
	public static final String logTag = "valsaren.navigationsystem";
	public static final String logFileName = "evtavo_debug.log";

	// ------------------------------------------------------------------------
	public static final boolean logEnabled = false;
	public static final boolean fileLogEnabled = logEnabled;

	// ------------------------------------------------------------------------
	public static PrintWriter logWriter;
	
	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own formatter instead of
	 * sharing one.
	 */
	public static final ThreadLocal<DateFormat> DATE_FORMAT = new ThreadLocal<DateFormat>() {
		@Override
		public DateFormat initialValue() {
			final DateFormat res = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.US);
			// Formatting in GMT keeps log timestamps independent of the device's time zone.
			res.setTimeZone(TimeZone.getTimeZone("GMT"));
			return res;
		}
	};

	// ------------------------------------------------------------------------
	public static void init(Context context) {
	}

	/**
	 * Tries /sdcard/, then the app's external files directory, then the public Downloads folder,
	 * and returns the first writable one.
	 */
	public static File getLogDirectory(Context context) {
		final File sdcard = new File("/sdcard/");

		if (sdcard.canWrite()) {
			return sdcard;
		}

		// getExternalFilesDir can return null when external storage is unavailable, hence the null
		// check.
		final File externalDir = context.getExternalFilesDir(null);
		if (externalDir != null && externalDir.canWrite()) {
			return externalDir;
		}

		final File downloadsDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		if (downloadsDir != null && downloadsDir.canWrite()) {
			return downloadsDir;
		}

		// This last fallback is returned without checking whether it is writable.
		return context.getFilesDir();
	}

	public static void initFileLogging(Context context) {
		final File logDir = getLogDirectory(context);
		final String logDirPrint = "Log directory: " + logDir;

		// If the directory can neither be found nor created, logWriter stays null and logToFile
		// does nothing.
		if (!logDir.exists() && !logDir.mkdirs()) {
			String errorMsg = "Failed to create log directory: " + logDir;
			return;
		}

		final File logFile = new File(logDir, logFileName);
		
		try {
			// FileOutputStream without append mode truncates any existing log file, so each init
			// starts a fresh log.
			logWriter = new PrintWriter(new FileOutputStream(logFile), true);
		} catch (FileNotFoundException e) {
			String errorMsg = "Failed to create log file " + logFile + ": "
					+ e.getMessage();
		}
	}

	public static void logToFile(String prefix, String msg) {
		if (logWriter == null) {
			return;
		}

		// Each entry has the form "[timestamp] [prefix] message" and ends with a newline.
		logWriter.print(String.format(Locale.US, "[%s] [%s] %s\n",
				DATE_FORMAT.get().format(new Date()), prefix, msg));
		logWriter.flush();
	}

	// ------------------------------------------------------------------------
	public static void OnException(Exception e) {
	}

	public static void LogE(String s) {
	}

	public static void LogE(String msg, Throwable e) {
	}

	public static void LogI(String s) {
	}

	public static void LogW(String s) {
	}

}
