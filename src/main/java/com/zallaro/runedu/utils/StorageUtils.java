package com.zallaro.runedu.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * Storage directory helpers.
 */
public final class StorageUtils
{

	/**
	 * Returns the given directory on external storage, creating it if needed. Falls back to the internal cache directory when
	 * external storage is unavailable or the directory cannot be created.
	 * @param context the context to check for directories
	 * @param dir the directory name under external storage
	 * @return the appropriate directory for the app
	 */
	public static File getExternalOrCacheDir(Context context, String dir)
	{
		File externalDir = null;
		File appDir = null;
		// The external path needs both mounted storage and the write permission.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasStoragePermission(context) == true)
		{
			// use external storage
			externalDir = Environment.getExternalStorageDirectory();
			appDir = new File(externalDir, dir);
			if (appDir != null && !appDir.exists())
			{
				// If mkdirs fails, appDir is cleared so the internal cache dir is used instead.
				if (appDir.mkdirs() == false)
				{
					appDir = null;
				}
			}
		}

		if (appDir == null)
		{
			// use internal cache
			appDir = context.getCacheDir();
		}
		return appDir;
	}

	/**
	 * Checks if the app has permission to write to external storage.
	 * @param context
	 */
	private static boolean hasStoragePermission(Context context)
	{
		// checkCallingOrSelfPermission also counts a permission held by an IPC caller, not only by
		// this app.
		int permission = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return (permission == PackageManager.PERMISSION_GRANTED);
	}
}
