/*
 * Summary of one order for cases where OrderDetail's class plan, refund and confirmation details
 * are not needed; it carries the same identity, count, price, status, course and student fields
 * and only stores and returns them.
 */
package com.zallaro.runedu.vo.order;

import java.io.Serializable;

/**
 * 订单
 *
 */
public class OrderModel implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * fields.
	 */
	private static final long serialVersionUID = -1198229465628915821L;
	private int id;
	private String orderNo;
	/**
	 * 是试听课
	 */
	private boolean trial;
	/**
	 * 提前支付
	 */
	private boolean prepay;
	/**
	 * 课程数
	 */
	private int classNum;
	/**
	 * 已确认的订单课程数
	 */
	private int confirmedClassNum;
	/**
	 * 已关闭的订单课程数
	 */
	private int closedClassNum;
	/**
	 * 原价
	 */
	private String amountPrice;
	/**
	 * 现金支付
	 */
	private String cashPaied;
	/**
	 * 优惠券/现金券支付
	 */
	private String voucherPaied;
	
	/**
	 * 订单状态
	 */
	private int status;
	/**
	 * displayStatus is separate from status, and setting one leaves the other unchanged.
	 */
	private int displayStatus;
	private String remark;
	
	/**
	 * 课程信息
	 */
	private CourseForOrder course;
	/**
	 * 学生信息
	 */
	private StudentForOrder student;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public boolean isTrial() {
		return trial;
	}

	public void setTrial(boolean trial) {
		this.trial = trial;
	}

	public int getClassNum() {
		return classNum;
	}

	public void setClassNum(int classNum) {
		this.classNum = classNum;
	}

	/**
	 * Amounts are strings, so amountPrice, cashPaied and voucherPaied are never summed or compared
	 * here.
	 */
	public String getAmountPrice() {
		return amountPrice;
	}

	public void setAmountPrice(String amountPrice) {
		this.amountPrice = amountPrice;
	}

	/**
	 * The class does not work out the classes left: with classNum 10, confirmed 3 and closed 2,
	 * the caller computes the remaining 5 itself.
	 */
	public int getConfirmedClassNum() {
		return confirmedClassNum;
	}

	public void setConfirmedClassNum(int confirmedClassNum) {
		this.confirmedClassNum = confirmedClassNum;
	}

	public int getClosedClassNum() {
		return closedClassNum;
	}

	public void setClosedClassNum(int closedClassNum) {
		this.closedClassNum = closedClassNum;
	}

	public boolean isPrepay() {
		return prepay;
	}

	public void setPrepay(boolean prepay) {
		this.prepay = prepay;
	}

	public String getCashPaied() {
		return cashPaied;
	}

	public void setCashPaied(String cashPaied) {
		this.cashPaied = cashPaied;
	}

	public String getVoucherPaied() {
		return voucherPaied;
	}

	public void setVoucherPaied(String voucherPaied) {
		this.voucherPaied = voucherPaied;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getDisplayStatus() {
		return displayStatus;
	}

	public void setDisplayStatus(int displayStatus) {
		this.displayStatus = displayStatus;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Course and student are returned by reference, so edits made through the result change this
	 * order.
	 */
	public CourseForOrder getCourse() {
		return course;
	}

	public void setCourse(CourseForOrder course) {
		this.course = course;
	}

	public StudentForOrder getStudent() {
		return student;
	}

	public void setStudent(StudentForOrder student) {
		this.student = student;
	}
	
	
	

}
