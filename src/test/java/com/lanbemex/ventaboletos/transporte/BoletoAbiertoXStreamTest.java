package com.lanbemex.ventaboletos.transporte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanbemex.ventaboletos.transporte.ocd.ItemReciboOCD;
import com.lanbemex.ventaboletos.transporte.reportes.ItemReportePredeterminadoAsesor;
import com.lanbemex.ventaboletos.utilerias.xstream.XStreamSCO;
import com.thoughtworks.xstream.XStream;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

/**
 * A transfer object goes to XML and back through the point-of-sale XStream and the field
 * converters, as the sale screens exchange it with the server.
 */
public class BoletoAbiertoXStreamTest {

	private XStream xstream;

	@Before
	public void setUp() {
		xstream = XStreamSCO.newXStream();
		xstream.processAnnotations(BoletoAbierto.class);
		xstream.alias("BoletoAbierto", BoletoAbierto.class);
		xstream.allowTypes(new Class[] { BoletoAbierto.class });
	}

	@Test
	public void idaYVuelta() {
		BoletoAbierto boleto = new BoletoAbierto();
		boleto.setBoleto_id(1234567890123L);
		boleto.setNumeFolio("A-77");
		boleto.setPrecio(new BigDecimal("150.75"));
		boleto.setMotivoCancelacion_id((byte) 3);
		boleto.setOrigen_id(10);

		BoletoAbierto leido = (BoletoAbierto) xstream.fromXML(xstream.toXML(boleto));

		assertEquals(Long.valueOf(1234567890123L), leido.getBoleto_id());
		assertEquals("A-77", leido.getNumeFolio());
		assertEquals(new BigDecimal("150.75"), leido.getPrecio());
		assertEquals(Byte.valueOf((byte) 3), leido.getMotivoCancelacion_id());
		assertEquals(Integer.valueOf(10), leido.getOrigen_id());
		assertNull(leido.getDestino_id());
	}

	/**
	 * The server writes empty or "null" values and grouped amounts; the converters read them.
	 */
	@Test
	public void valoresVaciosNullYAgrupados() {
		BoletoAbierto leido = (BoletoAbierto) xstream.fromXML("<BoletoAbierto><boleto_id></boleto_id>"
				+ "<precio>1,234.50</precio><importetaxaembarque></importetaxaembarque><origen_id>null</origen_id>"
				+ "</BoletoAbierto>");

		assertNull(leido.getBoleto_id());
		assertEquals(new BigDecimal("1234.50"), leido.getPrecio());
		assertNull(leido.getImportetaxaembarque());
		assertNull(leido.getOrigen_id());
	}

	/** A receipt line built with the preprinted series and folio shows the folio. */
	@Test
	public void reciboOcdMostraOFolio() {
		ItemReciboOCD item = new ItemReciboOCD("A1", "000123", "JOAO", "RG", "123", "OP1", "10.00", "ADMIN", "01/01/2036", Boolean.TRUE);
		assertEquals("000123", item.getBoletoNumefolio());
	}

	/** A positive cash cancellation of ten pesos ten cents reads as exactly -10.10. */
	@Test
	public void cancelamentoComCentavosLidoExato() {
		ItemReportePredeterminadoAsesor item = new ItemReportePredeterminadoAsesor();
		item.setImporteCancelacionEfectivoAsesor(new BigDecimal("10.10"));
		assertEquals(new BigDecimal("-10.10"), item.getImporteCancelacionEfectivoAsesor());
	}
}
