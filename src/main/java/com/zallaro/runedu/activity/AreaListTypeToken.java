/*
 * Gson TypeToken that captures ArrayList<AreaInfo>, so AreaListCallback can parse the area tree
 * into typed objects.
 */
package com.zallaro.runedu.activity;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.AreaInfo;

import java.util.ArrayList;

class AreaListTypeToken extends TypeToken<ArrayList<AreaInfo>> {
    final AreaListCallback callback;

    AreaListTypeToken(AreaListCallback areaListCallback) {
        this.callback = areaListCallback;
    }
}
