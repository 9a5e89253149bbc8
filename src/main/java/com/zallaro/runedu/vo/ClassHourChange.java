/*
 * Plain holder for a class-time change: whether a student applied, its status text, and the time
 * before and after the change. The times are kept as strings. There are only getters and setters,
 * with no parsing or validation.
 */
package com.zallaro.runedu.vo;

public class ClassHourChange {
	private int id;
	private boolean stuApply;//是否学生申请
	private String status;//调课状态
	private String updateBeforeTime;//修改前时间
	private String newStartTime;//调课后的时间

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isStuApply() {
		return stuApply;
	}

	public void setStuApply(boolean stuApply) {
		this.stuApply = stuApply;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUpdateBeforeTime() {
		return updateBeforeTime;
	}

	public void setUpdateBeforeTime(String updateBeforeTime) {
		this.updateBeforeTime = updateBeforeTime;
	}

	public String getNewStartTime() {
		return newStartTime;
	}

	public void setNewStartTime(String newStartTime) {
		this.newStartTime = newStartTime;
	}
}
