/*
 * Full view of one order: every field OrderModel carries, without extending it, plus the class
 * plan, the amount still due, refund info and the per-class confirmations. Values are only stored
 * and returned; amounts are strings, so nothing here adds them up or checks them, and the
 * confirmed and closed counts are not compared with classNum. Nested course, student, refund and
 * confirmation objects are held by reference, and the getters return them as they are.
 */
package com.zallaro.runedu.vo.order;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单详情
 *
 */
public class OrderDetail implements Serializable {

	private static final long serialVersionUID = -7976226152674351118L;
	/**
	 * 订单信息
	 */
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
	 * 排课计划
	 */
	private String classPlan;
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
	 * 还需支付金额
	 */
	private String prepayAmountPrice;

	/**
	 * 订单状态
	 */
	private int status;
	/**
	 * displayStatus is kept as a separate value beside status, and nothing here derives one from
	 * the other.
	 */
	private int displayStatus;
	private String remark;
	/**
	 * 课程信息
	 */
	private CourseForOrder course;

	/**
	 * No constructor sets this, so it stays null until setRefundInfo is called.
	 */
	private RefundInfo refundInfo;

	/**
	 * 课程确认信息
	 */
	private ArrayList<ClassConfirmModel> classConfirms;
	/**
	 * 学生信息
	 */
	private StudentForOrder student;

	/**
	 * The price getters and setters pass strings through unchanged, leaving any parsing or
	 * formatting to the caller.
	 */
	public String getAmountPrice() {
		return amountPrice;
	}

	public void setAmountPrice(String amountPrice) {
		this.amountPrice = amountPrice;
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

	public String getClassPlan() {
		return classPlan;
	}

	public void setClassPlan(String classPlan) {
		this.classPlan = classPlan;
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

	public CourseForOrder getCourse() {
		return course;
	}

	public void setCourse(CourseForOrder course) {
		this.course = course;
	}

	public RefundInfo getRefundInfo() {
		return refundInfo;
	}

	public void setRefundInfo(RefundInfo refundInfo) {
		this.refundInfo = refundInfo;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it change this order's
	 * confirmations.
	 */
	public ArrayList<ClassConfirmModel> getClassConfirms() {
		return classConfirms;
	}

	public void setClassConfirms(ArrayList<ClassConfirmModel> classConfirms) {
		this.classConfirms = classConfirms;
	}

	public StudentForOrder getStudent() {
		return student;
	}

	public void setStudent(StudentForOrder student) {
		this.student = student;
	}

	/**
	 * Amount still to pay, kept as text and set independently of amountPrice, cashPaied and
	 * voucherPaied, so it is not recomputed when any of those change.
	 */
	public String getPrepayAmountPrice() {
		return prepayAmountPrice;
	}

	public void setPrepayAmountPrice(String prepayAmountPrice) {
		this.prepayAmountPrice = prepayAmountPrice;
	}
	
	
	
	

}
