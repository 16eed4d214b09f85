package com.lanbemex.ventaboletos.utilerias;

/**
 * Base64 text for binary values. byteArrayToBase64 uses the standard alphabet with "=" padding;
 * altBase64ToByteArray reads the alternate alphabet (no padding) in which some stored images are
 * kept.
 */
public class Base64 {

	/**
	 * Each character's position in this 64-entry table is its 6-bit value.
	 */
	private static final char[] ALFABETO_ALTERNATIVO = { '!', '"', '#', '$', '%', '&', '\'', '(', ')', ',', '-', '.',
			':', ';', '<', '>', '@', '[', ']', '^', '`', '_', '{', '|', '}', '~', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h',
			'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3',
			'4', '5', '6', '7', '8', '9', '+', '?' };

	private Base64() {
	}

	/**
	 * Standard Base64 of the bytes, e.g. {1, 2, 3} gives "AQID".
	 */
	public static String byteArrayToBase64(byte[] dados) {
		return java.util.Base64.getEncoder().encodeToString(dados);
	}

	/**
	 * Decodes text in the alternate alphabet; a character outside it throws
	 * IllegalArgumentException.
	 */
	public static byte[] altBase64ToByteArray(String texto) {
		// The lookup covers only ASCII; -1 marks characters outside the alphabet.
		int[] valores = new int[128];
		java.util.Arrays.fill(valores, -1);
		for (int i = 0; i < ALFABETO_ALTERNATIVO.length; i++) {
			valores[ALFABETO_ALTERNATIVO[i]] = i;
		}

		int tamanho = texto.length();
		// Every 4 characters give 3 bytes. A remainder of 2 or 3 characters gives 1 or 2 more
		// bytes, while a remainder of 1 carries too few bits for a byte.
		int grupos = tamanho / 4;
		int restantes = tamanho % 4;
		if (restantes == 1) {
			throw new IllegalArgumentException("Tamanho invalido: " + tamanho);
		}
		// Example: 6 characters give 3 + 1 = 4 bytes, 7 give 3 + 2 = 5, and 5 throw.
		byte[] resultado = new byte[3 * grupos + (restantes == 0 ? 0 : restantes - 1)];

		int pos = 0;
		int saida = 0;
		for (int g = 0; g < grupos; g++) {
			int c0 = valor(valores, texto.charAt(pos++));
			int c1 = valor(valores, texto.charAt(pos++));
			int c2 = valor(valores, texto.charAt(pos++));
			int c3 = valor(valores, texto.charAt(pos++));
			// The cast to byte keeps the low 8 bits, dropping the bits shifted past them.
			resultado[saida++] = (byte) ((c0 << 2) | (c1 >> 4));
			resultado[saida++] = (byte) ((c1 << 4) | (c2 >> 2));
			resultado[saida++] = (byte) ((c2 << 6) | c3);
		}
		if (restantes > 0) {
			int c0 = valor(valores, texto.charAt(pos++));
			int c1 = valor(valores, texto.charAt(pos++));
			resultado[saida++] = (byte) ((c0 << 2) | (c1 >> 4));
			if (restantes == 3) {
				int c2 = valor(valores, texto.charAt(pos++));
				resultado[saida++] = (byte) ((c1 << 4) | (c2 >> 2));
			}
		}
		return resultado;
	}

	private static int valor(int[] valores, char c) {
		// Characters at 128 and above would index past the table, so they are rejected first.
		int v = c < 128 ? valores[c] : -1;
		if (v < 0) {
			throw new IllegalArgumentException("Caractere invalido: " + c);
		}
		return v;
	}

}
