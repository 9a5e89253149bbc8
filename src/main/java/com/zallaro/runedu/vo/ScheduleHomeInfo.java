/*
 * Row of the home list with public fields, filled through the all-arguments constructor or left at
 * their defaults by the empty one.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;

/**
 * 首页列表
 */
public class ScheduleHomeInfo implements Serializable {
	public int id;
	public int courseId;
	public String name;
	public String title;
	public int teachMode; // 上课方式
	public int status; // 状态
	public int orderPaied; // 是否有待审核

	public ScheduleHomeInfo() {
	}

	/**
	 * Sets every field except courseId, which stays 0 unless it is assigned directly.
	 */
	public ScheduleHomeInfo(int id, String name, String title, int teachMode,
			int status, int orderPaied) {
		super();
		this.id = id;
		this.name = name;
		this.title = title;
		this.teachMode = teachMode;
		this.status = status;
		this.orderPaied = orderPaied;
	}

}
