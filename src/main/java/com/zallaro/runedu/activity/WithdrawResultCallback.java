/*
 * Handles the withdrawal submit reply. Code 200 shows an alert confirming the submission, and its
 * WithdrawDialogListener finishes the screen. Other codes toast the server message. onError has no
 * body.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class WithdrawResultCallback implements ApiCallback {
    final GetMoneyActivity activity;
    WithdrawResultCallback(GetMoneyActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject response, Msg msg) {
        if (msg.getCode() == 200) {
            // The activity stays open until the dialog's lifecycle callbacks finish it.
            DialogHelper.showAlertDialog(activity, "提交成功，将会在7个工作日之内到账，请留意您银行卡的资金变化",
                    new WithdrawDialogListener(this));
        } else {
            ToastUtils.showToast(activity, msg.getMsg());
        }
    }

    @Override
    public void onError(VolleyError error) {
    }
}
