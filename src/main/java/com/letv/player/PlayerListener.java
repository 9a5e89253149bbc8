/*
 * Players call videoStatus with a status code and two further int values.
 */
package com.letv.player;

/**
 * Player status callback: status codes as the players send them.
 */
public interface PlayerListener {
	void videoStatus(int status, int flag, int extra);
}
