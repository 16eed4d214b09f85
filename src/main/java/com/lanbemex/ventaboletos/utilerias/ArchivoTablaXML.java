package com.lanbemex.ventaboletos.utilerias;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A local table kept only as a file: the XML text is saved as it came, in UTF-8, and read back as
 * text, without building a document.
 */
public class ArchivoTablaXML {

	private final String miXML;

	/**
	 * Reads the local copy of the table.
	 */
	public ArchivoTablaXML(String unArchivo) throws Exception {
		// The whole file is read into memory. A missing or unreadable file makes the constructor
		// throw.
		miXML = new String(Files.readAllBytes(new File(unArchivo).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Takes the table the server sent and keeps it as the new local copy.
	 */
	public ArchivoTablaXML(String unXML, String unArchivo) throws Exception {
		miXML = unXML;
		// An existing file is replaced. A failed write makes the constructor throw.
		Files.write(new File(unArchivo).toPath(), unXML.getBytes(StandardCharsets.UTF_8));
	}

	public String getXMLToString() {
		return miXML;
	}
}
