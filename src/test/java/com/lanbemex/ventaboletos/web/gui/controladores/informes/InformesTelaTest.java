/*
 * Compiles each report template from the webapp folder while the test runs, hands the compiled
 * bytes and a filter map to the report's service, and checks that the returned media starts with a
 * PDF header. Two more tests skip the template and call a DAO's executarSQL directly on rows
 * inserted with JdbcTemplate, then check the numbers in the first result row. Those tests use the
 * dataSource bean, and they close their connection only after the ResultSet has been read.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.informes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.dao.InformeServicioDiarioDAO;
import com.lanbemex.ventaboletos.dao.InformeVentasPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.GenericServiceInforme;
import com.lanbemex.ventaboletos.service.InformeCategoriaVentaService;
import com.lanbemex.ventaboletos.service.InformePasajeroServicioService;
import com.lanbemex.ventaboletos.service.InformeServicioDiarioService;
import com.lanbemex.ventaboletos.service.InformeVentasPuntoVentaService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.zkoss.util.media.AMedia;

/**
 * The four report screens (Informes): each one's Gerar button hands its template (compiled from
 * the .jrxml the build compiles next to the screens) and the filters to its service, which runs
 * its query on the database and returns the PDF.
 */
public class InformesTelaTest extends TelaSegurancaTeste {

	/**
	 * The path is relative, so it is resolved against the JVM's working directory, and the tests
	 * expect to run from the project root.
	 */
	private static final String PASTA = "src/main/webapp/gui/informes/";

	private static String gerar(GenericServiceInforme service, String template, Map<String, Object> filtros) throws Exception {
		// The template is compiled into memory and never written to disk. The jrxml stream is
		// closed in finally even if compilation fails.
		ByteArrayOutputStream jasper = new ByteArrayOutputStream();
		InputStream jrxml = new FileInputStream(PASTA + template);
		try {
			JasperCompileManager.compileReportToStream(jrxml, jasper);
		} finally {
			jrxml.close();
		}
		AMedia media = service.gerarInforme(new ByteArrayInputStream(jasper.toByteArray()), filtros);
		byte[] inicio = new byte[4];
		// Only the first four bytes are read and decoded as ISO-8859-1, one character per byte,
		// which is enough to compare with "%PDF".
		media.getStreamData().read(inicio);
		return new String(inicio, "ISO-8859-1");
	}

	/**
	 * The period ends now and starts one calendar month earlier. Calendar clamps the day, so 31
	 * March gives a start of 28 or 29 February.
	 */
	private static Map<String, Object> periodo() {
		Calendar c = Calendar.getInstance();
		Map<String, Object> filtros = new HashMap<String, Object>();
		filtros.put("dataFinal", c.getTime());
		c.add(Calendar.MONTH, -1);
		filtros.put("dataInicio", c.getTime());
		return filtros;
	}

	@Test
	public void categoriaVentaGeraPdf() throws Exception {
		Map<String, Object> filtros = periodo();
		// This report also needs a service number, which the other three reports are not given.
		filtros.put("numServicio", 10);
		assertEquals("%PDF", gerar(context.getBean(InformeCategoriaVentaService.class), "categoria_venta/informeCategoriaVenta.jrxml", filtros));
	}

	@Test
	public void pasajeroServicioGeraPdf() throws Exception {
		assertEquals("%PDF", gerar(context.getBean(InformePasajeroServicioService.class), "pasajero_servicio/informePasajeroServico.jrxml", periodo()));
	}

	@Test
	public void servicioDiarioGeraPdf() throws Exception {
		assertEquals("%PDF", gerar(context.getBean(InformeServicioDiarioService.class), "servicio_diario/informeServicioDiario.jrxml", periodo()));
	}

	@Test
	public void ventasPuntoVentaGeraPdf() throws Exception {
		assertEquals("%PDF", gerar(context.getBean(InformeVentasPuntoVentaService.class), "ventas_puntoventa/informeVentasPuntoVenta.jrxml", periodo()));
	}

	/** Ventas por punto de venta: a point whose sales have no cancelled ticket is listed, with a sale of the last day. */
	@Test
	public void ventasPuntoVentaListaPontoSemCancelados() throws Exception {
		DataSource dataSource = context.getBean("dataSource", DataSource.class);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// The agency has no stop, and only its id is needed to link the ticket and the filter.
		jdbc.update("INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87711, 'AGENCIA INFORME', '87711', 1, SYSDATE, 1)");
		// The sale is at 10:00 on 2035-05-31, while dataFinal is that day at midnight. The count
		// of 1 therefore shows that the final day is included in full.
		jdbc.update("INSERT INTO BOLETO (BOLETO_ID, FECHORVENTA, PUNTOVENTA_ID, PRECIOPAGADO, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (87711, TIMESTAMP '2035-05-31 10:00:00', 87711, 50, 1, SYSDATE, 1)");
		Map<String, Object> filtros = new HashMap<String, Object>();
		filtros.put("puntoVenta", sessao().get(PuntoVenta.class, 87711));
		filtros.put("dataInicio", java.sql.Date.valueOf("2035-05-01"));
		filtros.put("dataFinal", java.sql.Date.valueOf("2035-05-31"));
		Connection conexao = dataSource.getConnection();
		try {
			ResultSet rs = context.getBean(InformeVentasPuntoVentaDAO.class).executarSQL(conexao, filtros);
			assertTrue(rs.next());
			// There is one ticket with no cancelled one, so the agency's row counts 1 sold.
			assertEquals(1, rs.getInt("QTDE_TOTAL_VENDIDOS"));
		} finally {
			conexao.close();
		}
	}

	/**
	 * Serviço diário: a service of a two-section route (100 + 50 km) with two tickets on the day and
	 * one on the next day shows the route's km, that day's tickets and that day's revenue.
	 */
	@Test
	public void servicioDiarioNaoMultiplicaKmNemReceita() throws Exception {
		DataSource dataSource = context.getBean("dataSource", DataSource.class);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87721, 'EMPRESA DIARIO', 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO RUTA (RUTA_ID, DESCRUTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87721, 'LINHA DIARIO', 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87721, 1, SYSDATE, 1)");
		// Each pass adds one section (100 km on the first, 50 on the second), its place in the
		// route's sequence, and a run row with the same CORRIDA_ID on 2035-06-01 or 2035-06-02.
		for (int i = 1; i <= 2; i++) {
			jdbc.update("INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, 'TRECHO DIARIO', ?, 1, SYSDATE, 1)",
					87720 + i, i == 1 ? 100 : 50);
			jdbc.update("INSERT INTO RUTA_SECUENCIA (RUTASECUENCIA_ID, NUMSECUENCIA, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, ?, 87721, ?, 1, SYSDATE, 1)",
					87720 + i, i, 87720 + i);
			jdbc.update("INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, EMPRESACORRIDA_ID, RUTA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
					+ "VALUES (87721, ?, ?, 87721, 87721, 1, SYSDATE, 1)", java.sql.Date.valueOf("2035-06-0" + i), java.sql.Timestamp.valueOf("2035-06-0" + i + " 08:00:00"));
		}
		// Two tickets of 30 and 20 are on 2035-06-01 and one of 40 is on the next day, outside the
		// one-day filter.
		jdbc.update("INSERT INTO BOLETO (BOLETO_ID, CORRIDA_ID, FECCORRIDA, PRECIOPAGADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87721, 87721, DATE '2035-06-01', 30, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO BOLETO (BOLETO_ID, CORRIDA_ID, FECCORRIDA, PRECIOPAGADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87722, 87721, DATE '2035-06-01', 20, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO BOLETO (BOLETO_ID, CORRIDA_ID, FECCORRIDA, PRECIOPAGADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87723, 87721, DATE '2035-06-02', 40, 1, SYSDATE, 1)");
		Map<String, Object> filtros = new HashMap<String, Object>();
		filtros.put("numServicio", 87721);
		filtros.put("dataInicio", java.sql.Date.valueOf("2035-06-01"));
		filtros.put("dataFinal", java.sql.Date.valueOf("2035-06-01"));
		Connection conexao = dataSource.getConnection();
		try {
			ResultSet rs = context.getBean(InformeServicioDiarioDAO.class).executarSQL(conexao, filtros);
			assertTrue(rs.next());
			// KM is 100 + 50 = 150, not multiplied by the two tickets. QTDESERVICO counts the 2
			// tickets of the day. RECEITA is 30 + 20 = 50, leaving out the 40 of the next day and
			// not doubled by the two sections.
			assertEquals(150, rs.getInt("KM"));
			assertEquals(2, rs.getInt("QTDESERVICO"));
			assertEquals(50, rs.getInt("RECEITA"));
		} finally {
			conexao.close();
		}
	}
}
