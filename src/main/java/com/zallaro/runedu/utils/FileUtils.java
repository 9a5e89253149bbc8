/*
 * Reads, writes and deletes whole files as UTF-8 text, and sums and formats the size of a file or
 * of a folder tree. Every method works directly on the file system and keeps no state between
 * calls.
 */
package com.zallaro.runedu.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Whole-file text helpers (UTF-8).
 */
public final class FileUtils
{

	public static String readFile(String path) throws IOException
	{
		// Loads the entire file into memory at once; a missing or unreadable file throws
		// IOException instead of returning a value.
		return new String(Files.readAllBytes(new File(path).toPath()), Charset.forName("UTF-8"));
	}

	/**
	 * Replaces the file's content, creating its folder when needed; returns false on failure.
	 */
	public static boolean writeFile(String path, String content)
	{
		File file = new File(path);
		// Precondition: path must include a parent folder, because getParentFile() returns null
		// for a bare file name.
		file.getParentFile().mkdirs();
		try
		{
			Files.write(file.toPath(), content.getBytes(Charset.forName("UTF-8")));
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	public static boolean deleteFile(String path)
	{
		return new File(path).delete();
	}

	/**
	 * Bytes in the file, or in everything under the folder.
	 */
	public static long getSize(File file)
	{
		// A folder adds nothing itself. listFiles() returns null for a plain file, so the
		// recursion stops there.
		long size = file.isFile() ? file.length() : 0;
		File[] children = file.listFiles();
		if (children != null)
		{
			for (File child : children)
			{
				size += getSize(child);
			}
		}
		return size;
	}

	/**
	 * Megabytes with at most one decimal, e.g. 1572864 gives "1.5M".
	 */
	public static String formatSize(long bytes)
	{
		// Rounds half up to one decimal of a megabyte; stripTrailingZeros turns 2.0 into 2, so
		// 2097152 bytes gives "2M".
		return new java.math.BigDecimal(bytes).divide(new java.math.BigDecimal(1024 * 1024), 1, java.math.RoundingMode.HALF_UP)
				.stripTrailingZeros().toPlainString() + "M";
	}

	/**
	 * Deletes the file, or the folder with everything under it.
	 */
	public static void delete(File file)
	{
		File[] children = file.listFiles();
		if (children != null)
		{
			for (File child : children)
			{
				delete(child);
			}
		}
		// Children are removed first because a folder can only be deleted once it is empty; a
		// failed delete is ignored.
		file.delete();
	}
}
