/*
 * Creates one shared single-thread executor on the first request and returns it on later calls.
 */
package com.eldanex.player;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {
	private static ExecutorService executor = null;

	public static ExecutorService getExecutor() {
		if (executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}
		return executor;
	}
}
