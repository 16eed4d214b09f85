package com.lanbemex.ventaboletos.utilerias.impresion.tiempoaire;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * The air-time ticket layout: header values, and field values wrapped into printed rows of 20
 * characters.
 */
public class TicketTiempoAireDataLogicTest {

	@Test
	public void armaLasLineasDelTicket() {
		DatosTicketDataLogic datos = new DatosTicketDataLogic();
		datos.setEmpresa("RECARGAS SA");
		datos.setPuntoVentaId(15);
		datos.setCamposDataLogic(Arrays.asList(
				new CampoDataLogic("TEL", "5512345678", 6),
				new CampoDataLogic("REF", "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789ABCDEFGHI", 1),
				new CampoDataLogic("MONTO", "100.00", 1),
				new CampoDataLogic("AUT", "998877", 1)));

		BoletoDataLogic boleto = (BoletoDataLogic) new TicketTiempoAireDataLogic(datos).getDatos();

		assertEquals("RECARGAS SA", boleto.getEmpresa());
		// The point of sale id comes back as text.
		assertEquals("15", boleto.getPuntoVentaId());
		// No folio is set, so "-" is printed in its place.
		assertEquals("-", boleto.getFolioBoleto());
		// a class 6 field keeps its name in the label column and is never wrapped
		assertEquals("TEL:", boleto.getCampo1());
		// The class 6 value follows 20 spaces, one full row width.
		assertEquals("                    5512345678", boleto.getEtiqueta1());
		// a 45-character value takes three rows of 20, 20 and 5
		assertEquals("ABCDEFGHIJKLMNOPQRST", boleto.getEtiqueta2());
		assertEquals("UVWXYZ0123456789ABCD", boleto.getEtiqueta3());
		assertEquals("EFGHI", boleto.getEtiqueta4());
		// The amount fits in one row and takes the next row after the three rows of REF.
		assertEquals("100.00", boleto.getEtiqueta5());
		assertEquals("", boleto.getCampo2());
		// Rows past the last value are empty strings, not null.
		assertEquals("", boleto.getEtiqueta7());
		// The auxiliary row joins the class 6 field's name and value with a single space.
		assertEquals("TEL 5512345678", boleto.getEtiquetaAux1());
	}
}
