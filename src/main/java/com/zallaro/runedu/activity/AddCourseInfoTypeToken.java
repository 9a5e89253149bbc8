/*
 * Gson TypeToken that captures ArrayList<AddCourseInfo> at runtime, so AddCourseListCallback can
 * parse its reply into a typed course list.
 */
package com.zallaro.runedu.activity;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.AddCourseInfo;

import java.util.ArrayList;

class AddCourseInfoTypeToken extends TypeToken<ArrayList<AddCourseInfo>> {
    final AddCourseListCallback callback;

    AddCourseInfoTypeToken(AddCourseListCallback addCourseListCallback) {
        this.callback = addCourseListCallback;
    }
}
