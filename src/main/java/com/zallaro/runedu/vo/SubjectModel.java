/*
 * Read-only subject with an int id and a name.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;

/**
 * 科目
 */
public class SubjectModel implements Serializable {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
