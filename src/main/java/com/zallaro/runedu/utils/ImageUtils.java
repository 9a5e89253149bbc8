/*
 * Image helpers that downsample a photo file, turn it upright from its EXIF orientation and
 * rewrite it as a JPEG. compressImage calls decodeSampledBitmap, which relies on
 * calculateInSampleSize, then readExifRotation and rotateBitmap, and writes the result to the
 * target path. compressImageSafely wraps this with quality 80 and falls back to the source path.
 */
package com.zallaro.runedu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils
{
	public static Bitmap drawableToBitmap(Drawable drawable)
	{
		// Only a BitmapDrawable can be passed; any other Drawable throws ClassCastException.
		return ((BitmapDrawable) drawable).getBitmap();
	}

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth)
		{
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// The smaller rounded ratio wins, so the image is reduced less rather than more. For a
			// 3000x4000 image with a 480x800 target, widthRatio is round(6.25) = 6 and heightRatio
			// is 5, giving 5.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(String filePath)
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the bounds into outWidth and outHeight without allocating
		// pixels, which calculateInSampleSize needs before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = ImageUtils.calculateInSampleSize(options, 480, 800);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	public static String compressImage(Context context, String fromPath, String toPath, int quality) throws FileNotFoundException
	{
		Bitmap image = ImageUtils.decodeSampledBitmap(fromPath);
		// A source that is missing or no image decodes to null and is reported as not found.
		if (image == null)
		{
			throw new FileNotFoundException(fromPath);
		}
		int degree = ImageUtils.readExifRotation(fromPath);
		if (degree != 0)
		{
			// The rotation goes into the pixels because the JPEG written from the Bitmap carries
			// no EXIF orientation tag.
			image = ImageUtils.rotateBitmap(image, degree);
		}
		File toFile = new File(toPath);
		// If the target cannot be opened, FileNotFoundException reaches the caller before anything
		// is written.
		FileOutputStream fos = new FileOutputStream(toFile);
		try
		{
			image.compress(Bitmap.CompressFormat.JPEG, quality, fos);
		}
		finally
		{
			try
			{
				fos.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return toFile.getPath();
	}

	public static int readExifRotation(String filePath)
	{
		int degree = 0;
		try
		{
			ExifInterface oldExif = new ExifInterface(filePath);
			int rotation = oldExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotations map to degrees; mirrored orientations and unreadable
			// files give 0, so the image stays as decoded.
			switch (rotation)
			{
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
				break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
				break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
				break;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return degree;
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int rotate)
	{
		if (bitmap != null)
		{
			Matrix m = new Matrix();
			m.postRotate(rotate);
			// Returns a new bitmap; a 90 or 270 degree turn swaps width and height, and filtering
			// smooths the result.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
			return bitmap;
		}
		return bitmap;
	}

	public static String compressImageSafely(Context context, String fromPath, String toPath)
	{
		String result = fromPath;
		try
		{
			result = ImageUtils.compressImage(context, fromPath, toPath, 80);
		}
		catch (FileNotFoundException e)
		{
			// On failure the source path is returned, so callers get the original file instead of
			// a compressed copy.
			e.printStackTrace();
		}
		return result;
	}

}
