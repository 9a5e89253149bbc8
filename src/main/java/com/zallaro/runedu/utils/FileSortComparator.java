/*
 * Comparator that orders File objects by the mode in sortMode: modification time, size, name, or
 * directories first. compare casts both arguments to File and passes them to compareFiles, which
 * switches on the mode. Name comparisons use a collator for the China locale, so the order follows
 * that locale's collation rather than raw character codes. The class also holds static helpers for
 * folder size, size text and recursive deletion.
 */
package com.zallaro.runedu.utils;

import java.io.File;
import java.text.Collator;
import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.Locale;

@SuppressWarnings("rawtypes")
public class FileSortComparator implements Comparator
{

	/**
	 * Modes 1 to 6 select an ordering; any other value, including this initial -1, sorts
	 * directories first and then by name.
	 */
	private int sortMode = -1;

	public int compare(Object lhs, Object rhs)
	{
		// Raw Comparator: any element that is not a File throws ClassCastException here.
		File file1 = (File) lhs;
		File file2 = (File) rhs;
		return compareFiles(file1, file2);
	}

	public int compareFiles(File file1, File file2)
	{
		int result;
		switch (sortMode)
		{
			case 1:
				result = compareByModifiedAsc(file1, file2);
				break;
			case 2:
				result = compareByModifiedDesc(file1, file2);
				break;
			case 3:
				result = compareBySizeDesc(file1, file2);
				break;
			case 4:
				result = compareBySizeAsc(file1, file2);
				break;
			case 5:
				result = compareByName(file1, file2);
				break;
			case 6:
				result = compareByDirFirst(file1, file2);
				break;
			default:
				result = compareByDirFirst(file1, file2);
				break;
		}
		return result;
	}

	/**
	 * Returns 1 when file1 is older, so sorting in mode 1 puts the most recently modified files
	 * first.
	 */
	private int compareByModifiedAsc(File file1, File file2)
	{
		int ret = 0;
		long time1 = file1.lastModified();
		long time2 = file2.lastModified();
		if (time1 == time2)
		{
			ret = 0;
		}
		else if (time1 < time2)
		{
			ret = 1;
		}
		else
		{
			ret = -1;
		}
		return ret;
	}

	/**
	 * Returns 1 when file1 is newer, so mode 2 puts the oldest files first.
	 */
	private int compareByModifiedDesc(File file1, File file2)
	{
		int ret = 0;
		long time1 = file1.lastModified();
		long time2 = file2.lastModified();
		if (time1 == time2)
		{
			ret = 0;
		}
		else if (time1 > time2)
		{
			ret = 1;
		}
		else
		{
			ret = -1;
		}
		return ret;
	}

	/**
	 * Directories come before files and compare equal among themselves; files sort largest first,
	 * so 5000 bytes comes before 200.
	 */
	private int compareBySizeDesc(File file1, File file2)
	{
		int ret = 0;
		if (file1.isDirectory() && file2.isDirectory())
		{
			ret = 0;
		}
		else if (file1.isDirectory() && file2.isFile())
		{
			ret = -1;
		}
		else if (file1.isFile() && file2.isDirectory())
		{
			ret = 1;
		}
		else
		{
			long size1 = file1.length();
			long size2 = file2.length();
			if (size1 == size2)
			{
				ret = 0;
			}
			else if (size1 >= size2)
			{
				ret = -1;
			}
			else
			{
				ret = 1;
			}
		}
		return ret;
	}

	/**
	 * Directories also come first here, but files sort smallest first.
	 */
	private int compareBySizeAsc(File file1, File file2)
	{
		int ret = 0;
		if (file1.isDirectory() && file2.isDirectory())
		{
			ret = 0;
		}
		else if (file1.isDirectory() && file2.isFile())
		{
			ret = -1;
		}
		else if (file1.isFile() && file2.isDirectory())
		{
			ret = 1;
		}
		else
		{
			long size1 = file1.length();
			long size2 = file2.length();
			if (size1 == size2)
			{
				ret = 0;
			}
			else if (size1 <= size2)
			{
				ret = -1;
			}
			else
			{
				ret = 1;
			}
		}
		return ret;
	}

	private int compareByName(File file1, File file2)
	{
		return Collator.getInstance(Locale.CHINA).compare(file1.getName(), file2.getName());
	}

	/**
	 * Directories come before files; two directories or two files fall back to collated name
	 * order.
	 */
	private int compareByDirFirst(File file1, File file2)
	{
		if (file1.isDirectory() && file2.isFile())
		{
			return -1;
		}
		else if (file1.isDirectory() && file2.isDirectory())
		{
			return compareByName(file1, file2);
		}
		else if (file1.isFile() && file2.isDirectory())
		{
			return 1;
		}
		return compareByName(file1, file2);
	}

	/**
	 * 判断文件是否存在
	 * @param strFile
	 * @return boolean
	 */
	public boolean fileExists(String strFile)
	{
		File f = new File(strFile);
		if (f.exists())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Sums file lengths recursively; a plain file or a folder that cannot be listed counts as 0,
	 * since listFiles returns null for it.
	 */
	public static long getFolderSize(File file)
	{
		long size = 0;
		File[] fileList = file.listFiles();
		if (fileList == null)
		{
			return size;
		}
		for (int i = 0; i < fileList.length; i++)
		{
			if (fileList[i].isDirectory())
			{
				size = size + getFolderSize(fileList[i]);

			}
			else
			{
				size = size + fileList[i].length();

			}
		}
		return size;
	}

	public static String formatSize(long size)
	{
		// Anything under 1 MiB (1048576 bytes) reports "0M". Larger sizes are shown in MiB with
		// two decimals, e.g. 1572864 bytes gives "1.50M".
		String strSize = "0M";
		if (size < 1024 * 1024)
		{
			return strSize;
		}
		// 保留两位小数
		DecimalFormat fnum = new DecimalFormat("#.00");
		strSize = fnum.format((double) size / 1024 / 1024) + "M";
		return strSize;
	}

	public static void deleteRecursively(File dir)
	{
		// Children are deleted depth-first before their directory, since File.delete removes only
		// empty directories. A path that is neither a file nor a directory is left alone.
		if (dir.isFile())
		{
			dir.delete();
		}
		else
		{
			if (dir.isDirectory())
			{
				File[] files = dir.listFiles();
				// listFiles returns null when the directory cannot be read; that case and an empty
				// folder both go straight to deleting the directory.
				if (files == null || files.length == 0)
				{
					dir.delete();
				}
				else
				{
					for (int i = 0; i < files.length; i++)
					{
						deleteRecursively(files[i]);
					}
					dir.delete();
				}
			}
		}
	}
}
