/*
 * Volley image cache backed by an LRU map from URL to bitmap, where the capacity and each entry's
 * size are both counted in kilobytes.
 */
package com.zallaro.runedu.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 
 *
 *         类型：LruCache
 * 
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache
{

	public static int defaultCacheSize()
	{
		// One eighth of the heap limit in KB; a 256 MB limit gives 262144 / 8 = 32768 KB.
		return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
	}

	public BitmapLruCache()
	{
		this(defaultCacheSize());
	}

	public BitmapLruCache(int sizeInKiloBytes)
	{
		super(sizeInKiloBytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap value)
	{
		return bitmapSize(key, value);
	}

	protected int bitmapSize(String key, Bitmap value)
	{
		// Integer division rounds down, so a bitmap under 1 KB, such as a 10x10 ARGB_8888 image at
		// 400 bytes, counts as 0.
		return value.getRowBytes() * value.getHeight() / 1024;
	}

	@Override
	public Bitmap getBitmap(String url)
	{
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap)
	{
		put(url, bitmap);
	}
}
