/*
 * Holds an orientation that is always 0, since no code here can change it.
 */
package com.zallaro.runedu.view;

/**
 * Settings shared by the lines of a FlowLayout; orientation 0 lays children out along the width.
 */
class LayoutConfiguration {
	private int orientation = 0;

	public int getOrientation() {
		return orientation;
	}
}
