/*
 * On an uncaught exception, writes the stack trace to a text file in a log directory chosen at
 * construction, with the app version and device details placed before it. The file is named after
 * the current time. It then passes the exception to the default handler that was in place when
 * this object was built.
 */
package com.zallaro.runedu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.utils.StorageUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;

public class CrashHandler implements UncaughtExceptionHandler {

	private Context context;
	private UncaughtExceptionHandler defaultHandler;
	private String logDirectory;

	public CrashHandler(Context context) {
		this.context = context;
		// Captured here, before this object can be installed, so the final delegation reaches the
		// earlier handler and not this one.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		File file = StorageUtils.getExternalOrCacheDir(context,
				"/Runedu/Log/");
		logDirectory = file.getAbsolutePath();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		String time = DateUtils.formatFileTime();
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		exception.printStackTrace(pw);
		String logStr = sw.toString();
		pw.close();
		String fileName = time + ".txt";
		writeToFile(buildReport(logStr), fileName);
		saveLog(logStr, fileName);
		// The file write has already returned when this runs. A write failure is only printed, so
		// it never stops the delegation.
		defaultHandler.uncaughtException(thread, exception);
	}

	private void saveLog(String log, String name) {

	}

	private void writeToFile(String str, String fileName) {
		// `FileWriter` replaces any existing file of that name. If the file cannot be opened, the
		// exception is printed and nothing is written.
		try (BufferedWriter write = new BufferedWriter(new FileWriter(
					logDirectory + "/" + fileName))) {
			write.write(str);
			write.flush();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Prepends app version and device info to the stack trace.
	private String buildReport(String log) {
		// If the package lookup throws, the error goes to `System.err` and an empty string is
		// returned, because the trace is appended only after the header lines.
		StringBuffer sb = new StringBuffer();
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			sb.append("Version: " + info.versionName + "("
					+ info.versionCode + ")" + "\n");
			sb.append("Android: " + android.os.Build.VERSION.RELEASE + "("
					+ android.os.Build.BRAND + ":"
					+ android.os.Build.MODEL + ")" + "\n");
			sb.append(log);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		return sb.toString();
	}
}
