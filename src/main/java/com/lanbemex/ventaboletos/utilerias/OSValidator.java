package com.lanbemex.ventaboletos.utilerias;

/**
 * Tells the operating system the point of sale runs on.
 */
public class OSValidator {

	/**
	 * Case-insensitive substring test on the os.name system property.
	 */
	public static boolean isWindows() {
		return System.getProperty("os.name").toLowerCase().contains("win");
	}
}
