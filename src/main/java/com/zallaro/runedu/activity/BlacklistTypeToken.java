/*
 * Gson type token that captures ArrayList<StudentModel>, so JSON can be parsed into that generic
 * list type.
 */
package com.zallaro.runedu.activity;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.StudentModel;

import java.util.ArrayList;

class BlacklistTypeToken extends TypeToken<ArrayList<StudentModel>> {
    final BlacklistActivity activity;

    BlacklistTypeToken(BlacklistActivity activity) {
        this.activity = activity;
    }
}
