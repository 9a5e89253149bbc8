/*
 * Serializable course template with public fields: name, image URL, class-hour length, suited
 * audience, level and remark.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;

public class ScheduleDetailsTemplate implements Serializable {
	private static final long serialVersionUID = -6496763564595486542L;
	public int id;
	public String name;
	public String imgUrl;
	public int classHourTime;
	public String suitPerson;
	public int courseLevel;
	public String remark;
}
