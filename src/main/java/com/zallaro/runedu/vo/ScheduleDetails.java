/*
 * Schedule details held in public fields: teaching mode, prices kept as text, coordinates as
 * doubles, a list of SchedulePackage class packs and a rejection cause. No serialVersionUID is
 * declared, so Java computes one from the class shape, and adding or removing a field changes it.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 日程详情
 */
public class ScheduleDetails implements Serializable {
	public int id;
	public int courseId;
	public String name;
	public String title;
	public int courseLevel;
	public String suitPerson;
	public int teachMode;
	public String classPrice;
	public String trialPrice; // 试听价格
	/**
	 * Latitude and longitude are doubles and stay 0 when unset.
	 */
	public double lat;
	public double lon;
	public String remark;
	public int status;
	public int classHourTime;
	public String teachPlan; // 教学计划
	public String teachStyle; // 教学风格
	public String teachArea; // 授课区域
	public String teachAreaName; // 授课区域名称
	public String teachPlace; // 授课场所（地址）
	public List<SchedulePackage> classPacks; // 课包
	public boolean provideTrial; // 试讲
	public String cause; // 未通过原因
}
