/*
 * Ignores chat messages and turns each contact change into a toast.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.client.MessageListener;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.ChatMessage;
import com.zallaro.runedu.vo.ContactChangeModel;

/**
 * Tells whether the blacklist change sent from the contact screen went through.
 */
class ContactMessageListener implements MessageListener {
	private final ContactDetailActivity activity;

	ContactMessageListener(ContactDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(ChatMessage message) {
	}

	@Override
	public void onContactChange(ContactChangeModel change) {
		// A done status with blackType 1 reports an addition to the blacklist, and any other done
		// status reports a removal. Every status other than done shows a retry-later failure.
		if (change.getStatus() == ContactChangeModel.StatusType.done) {
			ToastUtils.showToast(activity, change.getBlackType() == 1 ? "已加入黑名单" : "已移出黑名单");
		} else {
			ToastUtils.showToast(activity, "操作失败，请稍后重试");
		}
	}
}
