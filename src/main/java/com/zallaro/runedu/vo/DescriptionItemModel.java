/*
 * Holds one dated entry of a teacher's description: a string id, start and end times, free text
 * and an int type.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;

/**
 * 教学经历 (type 1) 或 教学成果 (type 2)
 */
public class DescriptionItemModel implements Serializable {
	private String id;
	/**
	 * Start and end are plain strings, so neither their format nor their order is checked here.
	 */
	private String startTime;
	private String endTime;
	private String description;
	private int type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setType(int type) {
		this.type = type;
	}
}
