/*
 * Packs a list of files into one zip archive at a given path. Each file becomes a top-level entry
 * named after its base name. compactar opens the archive and hands every file to escreverSaida,
 * which copies it through the shared buffer.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CompactarParaZip {
	private List<File> arquivosACompactar;
	private String caminhoArquivoDeSaida;
	/**
	 * Reused for every entry, so one instance should not compress on two threads at once.
	 */
	final byte[] buffer;

	public CompactarParaZip(List<File> arquivosACompactar,
			String caminhoArquivoDeSaida) {
		this.arquivosACompactar = arquivosACompactar;
		this.caminhoArquivoDeSaida = caminhoArquivoDeSaida;
		this.buffer = new byte[1024];
	}

	public void compactar() throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(
				caminhoArquivoDeSaida));
		try {
			for (File fileZip : arquivosACompactar) {
				this.escreverSaida(out, fileZip);
			}
		} finally {
			out.close();
		}
	}

	private void escreverSaida(ZipOutputStream out, File fileZip)
			throws IOException {
		FileInputStream in = new FileInputStream(fileZip.getPath());
		try {
			// Only the base name is kept, so a second file with the same name is rejected by the
			// stream as a duplicate entry.
			out.putNextEntry(new ZipEntry(fileZip.getName()));
			int len;
			while ((len = in.read(buffer)) > 0)
				out.write(buffer, 0, len);
		} finally {
			out.closeEntry();
			in.close();
		}
	}
}
