/*
 * Plain value object for a class package holding an id, a class count, a price as text and a trial
 * flag; each value is exposed both as a public field and through a getter and setter that read and
 * write that same field.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;

public class SchedulePackage implements Serializable {
	
	private static final long serialVersionUID = 582163984874052932L;
	public int id;
	/**
	 * 课程数
	 */
	public int classNum;
	/**
	 * 原价
	 */
	public String prepayAmountPrice;
	/**
	 * 支持是否试听管理
	 */
	public boolean trial;

	public SchedulePackage() {
		super();
	}

	/**
	 * Leaves trial at its default of false, so call setTrial afterwards when the package allows a
	 * trial lesson.
	 */
	public SchedulePackage(int id, int classNum, String prepayAmountPrice) {
		super();
		this.id = id;
		this.classNum = classNum;
		this.prepayAmountPrice = prepayAmountPrice;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	public void setPrepayAmountPrice(String prepayAmountPrice) {
		this.prepayAmountPrice = prepayAmountPrice;
	}
	public void setClassNum(int classNum) {
		this.classNum = classNum;
	}
	public void setTrial(boolean trial) {
		this.trial = trial;
	}
	
	public int getId() {
		return id;
	}
	public int getClassNum() {
		return classNum;
	}
	public String getPrepayAmountPrice() {
		return prepayAmountPrice;
	}
	public boolean isTrial() {
		return trial;
	}
	
	
	
	
	
	
	
	
	
}
