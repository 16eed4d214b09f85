/*
 * Writes sale lines into a temporary file for each test and reads them with
 * ArchivoVentasCVS.leerVentas. It then checks either the parsed VentaOffline fields or that a
 * malformed line ends the read with an ArchivoHandHeldException naming that line. The default
 * locale is JVM-wide, so setUp saves it and tearDown restores it.
 */
package com.lanbemex.ventaboletos.utilerias.handheld.archivo.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.utilerias.handheld.archivo.ArchivoHandHeldException;
import com.lanbemex.ventaboletos.utilerias.handheld.archivo.VentaOffline;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The offline sales file a handheld leaves: one sale per line, fields split by ";".
 */
public class ArchivoVentasCVSTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private Locale localeAnterior;

	@Before
	public void setUp() {
		// the prices are written with a decimal point, so the point of sale runs in such a locale
		localeAnterior = Locale.getDefault();
		Locale.setDefault(Locale.US);
	}

	@After
	public void tearDown() {
		Locale.setDefault(localeAnterior);
	}

	@Test
	public void leeLasVentas() throws Exception {
		// The assertions below fix the fifth field as the destination, the sixth as the sale time,
		// the seventh as the price and the eighth as the cut time.
		File archivo = archivo("1;11;2;12;138;10/10/2011 23:00;19.0000;10/10/2011 23:30\n"
				+ "3;12;1;12;140;11/10/2011 08:05;7.50;11/10/2011 09:00\n");

		List<VentaOffline> ventas = new ArchivoVentasCVS(archivo.getPath()).leerVentas();

		assertEquals(2, ventas.size());
		VentaOffline venta = ventas.get(0);
		assertEquals(Integer.valueOf(1), venta.getClaseServicioId());
		assertEquals(Integer.valueOf(138), venta.getDestinoId());
		assertEquals(Integer.valueOf(1), venta.getFormaPagoId());
		// Both sides are parsed with the same pattern in the same default time zone, so the
		// comparison holds in any zone.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("10/10/2011 23:00"), venta.getFechorventa());
		// BigDecimal.equals also compares scale, so the price must keep the four decimals it was
		// written with; the 7.50 of the second line keeps two.
		assertEquals(new BigDecimal("19.0000"), venta.getPrecioboleto());
		assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("10/10/2011 23:30"), venta.getFechorcorte());
		assertEquals(new BigDecimal("7.50"), ventas.get(1).getPrecioboleto());
	}

	@Test
	public void unaLineaMalFormadaDetieneLaLecturaYDiceCual() throws Exception {
		File archivo = archivo("1;11;2;12;138;10/10/2011 23:00;19.0000;10/10/2011 23:30\n"
				+ "1;11;2;12;138;32/10/2011 23:00;19.0000;10/10/2011 23:30\n");
		try {
			new ArchivoVentasCVS(archivo.getPath()).leerVentas();
			fail();
		} catch (ArchivoHandHeldException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("fecha de venta en la linea 2"));
		}
	}

	private File archivo(String contenido) throws Exception {
		// TemporaryFolder.newFile fails when the name already exists, so this helper can run only
		// once per test.
		File archivo = carpeta.newFile("ventaOffline.txt");
		Files.write(archivo.toPath(), contenido.getBytes(StandardCharsets.UTF_8));
		return archivo;
	}
}
