/*
 * Lets screens react to chat messages and contact changes as ClientManager reports them.
 */
package com.zallaro.runedu.client;

import com.zallaro.runedu.vo.ChatMessage;
import com.zallaro.runedu.vo.ContactChangeModel;

/**
 * Called on the main thread by ClientManager.
 */
public interface MessageListener {

	/**
	 * A message received, or one sent whose status changed.
	 */
	void onMessage(ChatMessage message);

	void onContactChange(ContactChangeModel change);
}
