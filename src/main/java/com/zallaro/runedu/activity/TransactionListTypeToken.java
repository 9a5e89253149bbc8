/*
 * Gson TypeToken that captures ArrayList<MouthTransDetailModel>, so TransactionListCallback can
 * parse a page of monthly transaction details.
 */
package com.zallaro.runedu.activity;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.MouthTransDetailModel;

import java.util.ArrayList;

class TransactionListTypeToken extends TypeToken<ArrayList<MouthTransDetailModel>> {
    final TransactionListCallback callback;
    TransactionListTypeToken(TransactionListCallback transactionListCallback) {
        this.callback = transactionListCallback;
    }
}
