/*
 * Finishes the withdrawal screen when the result alert dialog reports either its beginning or its
 * end, reaching the activity through the result callback.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.view.LifecycleCallback;

class WithdrawDialogListener implements LifecycleCallback {
    final WithdrawResultCallback callback;
    WithdrawDialogListener(WithdrawResultCallback withdrawResultCallback) {
        this.callback = withdrawResultCallback;
    }
    @Override
    public void onBegin() {
        callback.activity.finish();
    }

    @Override
    public void onEnd() {
        callback.activity.finish();
    }
}
