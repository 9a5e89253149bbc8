/*
 * ORMLite-mapped row of the area table, holding an id and a name.
 */
package com.zallaro.runedu.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 地区 (省、市、区、街道)
 */
@DatabaseTable(tableName = "area")
public class AreaModel implements Serializable {
	/**
	 * id = true makes this the primary key, supplied with the data rather than generated by the
	 * database.
	 */
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String name;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
