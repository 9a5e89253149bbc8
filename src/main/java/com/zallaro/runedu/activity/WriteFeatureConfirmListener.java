/*
 * Confirms the teaching-feature text. An empty field shows an alert and keeps the screen open.
 * Otherwise the text goes back to the caller as the "CONTENT" extra with RESULT_OK, and the screen
 * finishes.
 */
package com.zallaro.runedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallaro.runedu.view.DialogHelper;

class WriteFeatureConfirmListener implements View.OnClickListener {
    final WriteFeatureActivity activity;

    WriteFeatureConfirmListener(WriteFeatureActivity writeFeatureActivity) {
        this.activity = writeFeatureActivity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty only checks length, so text made only of spaces counts as filled in.
        if (TextUtils.isEmpty(activity.featureInput.getText().toString())) {
            DialogHelper.showAlertDialog(activity, "教学特色还未填写", null);
        } else {
            Intent intent = new Intent();
            intent.putExtra("CONTENT", activity.featureInput.getText() + "");
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
