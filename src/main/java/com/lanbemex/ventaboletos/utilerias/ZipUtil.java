package com.lanbemex.ventaboletos.utilerias;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Compacta arquivos num zip: cada arquivo vira uma entrada com o seu nome, sem pastas.
 */
public class ZipUtil {

	private ZipUtil() {
	}

	public static void compactarArquivos(File arquivoZip, File[] arquivos) throws IOException {
		// A null array throws here. Null elements are skipped by the list overload.
		compactarArquivos(arquivoZip, Arrays.asList(arquivos));
	}

	/**
	 * Grava o zip em arquivoZip (criando a pasta, se preciso); arquivos nulos ou inexistentes
	 * ficam de fora.
	 */
	public static void compactarArquivos(File arquivoZip, List<File> arquivos) throws IOException {
		File pasta = arquivoZip.getAbsoluteFile().getParentFile();
		if (pasta != null && !pasta.exists()) {
			// The result of mkdirs is not checked. If the folder cannot be created, the
			// FileOutputStream below throws.
			pasta.mkdirs();
		}
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(arquivoZip));
		try {
			byte[] buffer = new byte[8192];
			for (File arquivo : arquivos) {
				if (arquivo == null || !arquivo.isFile()) {
					continue;
				}
				// Entries are named by file name only, so two files with the same name from
				// different folders make putNextEntry throw a ZipException for a duplicate entry.
				zos.putNextEntry(new ZipEntry(arquivo.getName()));
				InputStream is = new FileInputStream(arquivo);
				try {
					int lidos;
					// read returns -1 at end of file and never 0 with a non-empty buffer, so this
					// loop copies the whole file.
					while ((lidos = is.read(buffer)) > 0) {
						zos.write(buffer, 0, lidos);
					}
				} finally {
					is.close();
				}
				zos.closeEntry();
			}
		} finally {
			// Closing writes the zip directory, so the file is a complete zip only after this
			// runs. An error partway through leaves a partial file on disk.
			zos.close();
		}
	}
}
