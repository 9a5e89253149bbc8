/*
 * Adds nothing to StudentModel but its own serialVersionUID of 1.
 */
package com.zallaro.runedu.vo.order;

import com.zallaro.runedu.vo.StudentModel;

/**
 * 订单的学员
 */
public class StudentForOrder extends StudentModel {

	private static final long serialVersionUID = 1L;
}
