package com.lanbemex.ventaboletos.web.utilerias;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the one executor the screens hand their background jobs to (for example the e-mail
 * configuration test), so each job runs on a pooled thread instead of the request thread.
 */
public class RJExecutorHolder {

	private static ExecutorService executor;

	private RJExecutorHolder() {
	}

	/**
	 * Synchronized, so concurrent first calls share one pool. A pool that was shut down is
	 * replaced on the next call.
	 */
	public static synchronized Executor getExecutor() {
		if (executor == null || executor.isShutdown()) {
			executor = Executors.newCachedThreadPool();
		}
		return executor;
	}
}
