/*
 * Which pull gestures a PullToRefreshBase accepts; BOTH allows both refresh and load more.
 */
package com.zallaro.runedu.view.pull;

public enum PullMode {
	DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
}
