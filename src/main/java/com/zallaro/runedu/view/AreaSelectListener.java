/*
 * Callback that hands back the list of areas the user picked.
 */
package com.zallaro.runedu.view;

import com.zallaro.runedu.vo.AreaInfo;

import java.util.ArrayList;

public interface AreaSelectListener {
	public void onAreasSelected(ArrayList<AreaInfo> selections);
}
