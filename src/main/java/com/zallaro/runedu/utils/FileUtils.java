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
		return new String(Files.readAllBytes(new File(path).toPath()), Charset.forName("UTF-8"));
	}

	/**
	 * Replaces the file's content, creating its folder when needed; returns false on failure.
	 */
	public static boolean writeFile(String path, String content)
	{
		File file = new File(path);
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
}
