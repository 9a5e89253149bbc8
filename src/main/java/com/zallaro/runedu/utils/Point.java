package com.zallaro.runedu.utils;

/**
 * 功能： 坐标
 */
public class Point
{
	public int x;// 横坐标
	public int y;// 纵坐标

	/**
	 * Both coordinates start at 0.
	 */
	public Point()
	{
	}

	public Point(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
