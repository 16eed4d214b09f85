/*
 * Runs Main.main with a file in a temporary folder and checks the fixed-width Mercantil remittance
 * it writes in ISO-8859-1. The file has 18 lines of 400 characters: the same header, seven titles
 * and trailer, written twice.
 */
package com.lanbemex.ventaboletos;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	/**
	 * O exemplo grava a remessa Mercantil: o item (header, sete títulos, trailler) duas vezes.
	 */
	@Test
	public void gravaRemessaMercantilComSeteTitulos() throws Exception {
		File arquivo = new File(pasta.getRoot(), "remessa.txt");

		Main.main(new String[] { arquivo.getPath() });

		List<String> linhas = FileUtils.readLines(arquivo, "ISO-8859-1");
		// Two items, each of a header, 7 titles and a trailer, give 2 × 9 = 18 lines.
		assertEquals(18, linhas.size());
		for (String linha : linhas) {
			assertEquals(400, linha.length());
		}
		String header = linhas.get(0);
		assertEquals("01REMESSA01COBRANCA", header.substring(0, 19));
		assertEquals("0555001452265658222Empresa Exemplo", header.substring(26, 60));
		assertEquals("389", header.substring(76, 79));

		for (int i = 1; i <= 7; i++) {
			String titulo = linhas.get(i);
			assertEquals("100555", titulo.substring(0, 6));
			assertEquals("001452265658222", titulo.substring(8, 23));
			assertEquals("555666777 ", titulo.substring(106, 116));
			assertEquals("0000000456788", titulo.substring(122, 135));
			assertEquals("32015490", titulo.substring(297, 305));
			assertEquals(String.format("%06d", i + 1), titulo.substring(394));
		}
		assertEquals("9", linhas.get(8).substring(0, 1));
		assertEquals("000009", linhas.get(8).substring(394));
		// each item has its own header, numbered by its position in the file
		assertEquals("000001", header.substring(394));
		assertEquals("000002", linhas.get(9).substring(394));
		assertEquals(linhas.get(0).substring(0, 394), linhas.get(9).substring(0, 394));
		// The second item matches the first line for line, sequences included, except for the
		// header's own sequence.
		assertEquals(linhas.subList(1, 9), linhas.subList(10, 18));
	}
}
