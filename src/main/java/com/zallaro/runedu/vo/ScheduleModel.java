/*
 * Holds one scheduled class time together with its class-hour count and its per-hour entries, and
 * Gson maps each JSON key to the field of the same name; the class only stores and returns values.
 */
package com.zallaro.runedu.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduleModel implements Serializable {

	/**
	 * 课程排期时刻信息
	 */
	private static final long serialVersionUID = -6288739988826649567L;
	@SerializedName("classTime")
	private String classTime;
	/**
	 * classHourCount is stored apart from classHourInfo, and nothing here keeps it equal to the
	 * size of that list.
	 */
	@SerializedName("classHourCount")
	private int classHourCount; // 课时数
	@SerializedName("classHourInfo")
	private ArrayList<ClassHourModel> classHourInfo;
	public String getClassTime() {
		return classTime;
	}
	public void setClassTime(String classTime) {
		this.classTime = classTime;
	}
	public int getClassHourCount() {
		return classHourCount;
	}
	public void setClassHourCount(int classHourCount) {
		this.classHourCount = classHourCount;
	}
	public ArrayList<ClassHourModel> getClassHourInfo() {
		return classHourInfo;
	}
	public void setClassHourInfo(ArrayList<ClassHourModel> classHourInfo) {
		this.classHourInfo = classHourInfo;
	}
	@Override
	public String toString() {
		return "ScheduleModel [classTime=" + classTime + ", classHourCount="
				+ classHourCount + ", classHourInfo=" + classHourInfo + "]";
	}
	
	
	
}
