package com.lanbemex.ventaboletos.utilerias;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The ECF import check, run as a developer runs it from the console: each type-1 line's amount
 * against the sum of its type-2 lines.
 */
public class ValidadorImportacaoEcfTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/** A type-1 line with its amount in columns 51-64, or a type-2 line with it in 47-61. */
	private String linha(char tipo, int valor) {
		int inicio = tipo == '1' ? 51 : 47;
		// linha('1', 100) gives "1", then 50 spaces, then "100" right-aligned in 14 characters.
		// Type 2 uses 46 spaces and a 15-character field.
		String texto = tipo + String.format("%" + (inicio - 1) + "s", "") + String.format("%" + (tipo == '1' ? 14 : 15) + "d", valor);
		// Ten trailing spaces keep each line running past the end of its amount field: 75
		// characters for type 1, 72 for type 2.
		return texto + "          ";
	}

	@Test
	public void ultimoGrupoDiferenteEImpresso() throws Exception {
		File arquivo = carpeta.newFile("fiscal_cancel.txt");
		// Two groups: 100 against 60 + 40, then 250 against 200.
		Files.write(arquivo.toPath(), Arrays.asList(linha('1', 100), linha('2', 60), linha('2', 40),
				linha('1', 250), linha('2', 200)), StandardCharsets.UTF_8);

		PrintStream anterior = System.out;
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(saida, true, "UTF-8"));
		try {
			ValidadorImportacaoEcf.main(new String[] { arquivo.getPath() });
		} finally {
			System.setOut(anterior);
		}

		// Ending the match with the separator keeps "Linha: 5" from also matching a longer number.
		String fim = System.lineSeparator();
		String texto = new String(saida.toByteArray(), "UTF-8");
		// the first group matches (100 = 60 + 40); the last one, at the end of the file, does not
		assertFalse(texto, texto.contains("Linha: 3" + fim));
		assertTrue(texto, texto.contains("Linha: 5" + fim));
		assertTrue(texto, texto.contains("Soma: 3.5"));
	}
}
