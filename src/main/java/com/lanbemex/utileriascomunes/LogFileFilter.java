package com.lanbemex.utileriascomunes;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the application's log files (name ending in .log, or a rolled .log.N file), never
 * folders.
 */
public class LogFileFilter implements FileFilter {

	public boolean accept(File file) {
		// The name is lower-cased first, so APP.LOG and app.log.3 match, but app.log.old does not.
		return file.isFile() && file.getName().toLowerCase().matches(".*\\.log(\\.\\d+)?");
	}
}
