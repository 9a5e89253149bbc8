/*
 * Read-only location record: street address, latitude and longitude kept as strings, and an
 * AddressModel area; the coordinates need parsing before any arithmetic.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;

/**
 * 所属机构
 */
public class GroupModel implements Serializable {
	private String address;
	private String lat;
	private String lon;
	private AddressModel area;

	public String getAddress() {
		return address;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public AddressModel getArea() {
		return area;
	}
}
