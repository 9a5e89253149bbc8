/*
 * Read-only course summary for an order: id, name, title, an int teachMode and a classPrice kept
 * as text, so the price needs parsing before arithmetic.
 */
package com.zallaro.runedu.vo.order;

import java.io.Serializable;

/**
 * 订单的课程
 */
public class CourseForOrder implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private String title;
	private int teachMode;
	private String classPrice;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public int getTeachMode() {
		return teachMode;
	}

	public String getClassPrice() {
		return classPrice;
	}
}
