package com.lanbemex.routing;

/**
 * The data source key of the current thread, which MultipleDataSource routes by; no key means the
 * default data source.
 */
public class DynamicDataSourceHolder {

	private static final ThreadLocal<String> routeKey = new ThreadLocal<String>();

	public static String getRouteKey() {
		return routeKey.get();
	}

	public static void setRouteKey(String key) {
		routeKey.set(key);
	}

	/**
	 * Call this after each routed unit of work. Otherwise a pooled thread keeps the last key for
	 * its next task.
	 */
	public static void removeRouteKey() {
		routeKey.remove();
	}
}
