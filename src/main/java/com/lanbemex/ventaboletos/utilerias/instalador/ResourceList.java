package com.lanbemex.ventaboletos.utilerias.instalador;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Finds resources on the class path (folders and jars) by the pattern of their names.
 */
public class ResourceList {

	/**
	 * Names, relative to the class path entry and with "/" separators, of the files whose name
	 * matches the pattern, for example "configuraciones/cliente.xml".
	 */
	public static List<String> getResources(Pattern pattern) {
		List<String> resources = new ArrayList<String>();
		// Each class path entry is scanned in order. A missing property falls back to the current
		// folder, and entries that are neither folder nor file add nothing.
		for (String element : System.getProperty("java.class.path", ".").split(File.pathSeparator)) {
			File file = new File(element);
			if (file.isDirectory()) {
				getResourcesFromDirectory(file, file, pattern, resources);
			} else if (file.isFile()) {
				getResourcesFromJar(file, pattern, resources);
			}
		}
		return resources;
	}

	private static void getResourcesFromDirectory(File root, File directory, Pattern pattern, List<String> resources) {
		File[] files = directory.listFiles();
		// listFiles gives null for an unreadable folder or on an I/O error; such a folder simply
		// adds no names.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				getResourcesFromDirectory(root, file, pattern, resources);
			} else {
				// URIs always use "/", so the name has the same form on every platform: root
				// /app/classes and file /app/classes/a/b.xml give "a/b.xml".
				String name = root.toURI().relativize(file.toURI()).getPath();
				if (pattern.matcher(name).matches()) {
					resources.add(name);
				}
			}
		}
	}

	private static void getResourcesFromJar(File file, Pattern pattern, List<String> resources) {
		try {
			ZipFile zip = new ZipFile(file);
			try {
				Enumeration<? extends ZipEntry> entries = zip.entries();
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					// The pattern must match the whole entry name, not just a part of it.
					if (!entry.isDirectory() && pattern.matcher(entry.getName()).matches()) {
						resources.add(entry.getName());
					}
				}
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			// not a readable jar: nothing to list from it
		}
	}
}
