package com.zallaro.runedu.upload;

import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

public interface TypedApiCallback<T> {
    void onError(int requestCode, VolleyError error);

    /**
     * data carries the reply body; ApiResponseHandler passes the "b" field as a String.
     */
    void onSuccess(int requestCode, T data, Msg msg);

}
