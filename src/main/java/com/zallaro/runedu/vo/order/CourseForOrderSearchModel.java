/*
 * Read-only id and name pair; unlike CourseForOrder it is not Serializable.
 */
package com.zallaro.runedu.vo.order;

/**
 * 订单筛选的课程
 */
public class CourseForOrderSearchModel {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
