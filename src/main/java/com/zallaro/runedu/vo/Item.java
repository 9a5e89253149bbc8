package com.zallaro.runedu.vo;

/**
 * A section header of the backlog list.
 */
public class Item {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
