/*
 * Splits a teacher description into experience and achievement lists of DescriptionItemModel;
 * either list is null until something fills it.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class DescriptionModel implements Serializable {
	private ArrayList<DescriptionItemModel> experience;
	private ArrayList<DescriptionItemModel> achievement;

	public ArrayList<DescriptionItemModel> getExperience() {
		return experience;
	}

	public ArrayList<DescriptionItemModel> getAchievement() {
		return achievement;
	}
}
