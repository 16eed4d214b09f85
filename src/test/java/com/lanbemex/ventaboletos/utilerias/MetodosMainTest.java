/*
 * Runs four console main methods with System.out redirected to a UTF-8 buffer and the default
 * locale set to US, then looks for expected values anywhere in their combined output. Both the
 * stream and the locale are JVM-wide, so setUp saves them and tearDown puts them back for the
 * tests that follow.
 */
package com.lanbemex.ventaboletos.utilerias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.utilerias.handheld.archivo.impl.ArchivoVentasCVS;
import com.lanbemex.ventaboletos.utilerias.impresion.boleto.prepago.DatosBoletoPrepago;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The main methods of the point-of-sale utilities, run as a developer runs them from the console.
 */
public class MetodosMainTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private PrintStream salidaAnterior;
	private Locale localeAnterior;
	private ByteArrayOutputStream salida = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception {
		salidaAnterior = System.out;
		localeAnterior = Locale.getDefault();
		Locale.setDefault(Locale.US);
		// Autoflush is on, so every println is in the buffer before the text is read.
		System.setOut(new PrintStream(salida, true, "UTF-8"));
	}

	@After
	public void tearDown() {
		System.setOut(salidaAnterior);
		Locale.setDefault(localeAnterior);
	}

	@Test
	public void losMainsCorren() throws Exception {
		File archivo = carpeta.newFile("ventaOffline.txt");
		// One sale in the semicolon format ArchivoVentasCVS reads; the file's path is the only
		// argument its main gets.
		Files.write(archivo.toPath(), "1;11;2;12;138;10/10/2011 23:00;19.0000;10/10/2011 23:00\n".getBytes(StandardCharsets.UTF_8));

		RutinasVentaCliente.main(new String[0]);
		ArchivoVentasCVS.main(new String[] { archivo.getPath() });
		DatosBoletoPrepago.main(new String[0]);
		UtileriasMAC.main(new String[0]);

		String texto = new String(salida.toByteArray(), "UTF-8");
		assertTrue(texto, texto.contains("12312362.50"));
		assertTrue(texto, texto.contains("10/11/2011 23:00"));
		assertTrue(texto, texto.contains("19.0000"));
		// The expected date is formatted at check time with the default locale, which is the US
		// one set in setUp.
		assertTrue(texto, texto.contains(new SimpleDateFormat("dd/MMM/yyyy").format(new Date())));
	}

	@Test
	public void list2StrArrayTomaCadaElemento() {
		// Three elements go through the array and come back joined by commas, in the same order
		// and with no spaces.
		assertEquals("a,b,c", RutinasVentaCliente.array2String(RutinasVentaCliente.list2StrArray(Arrays.asList("a", "b", "c"))));
	}
}
