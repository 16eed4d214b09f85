/*
 * Checks two reports against the same seeded data: the runs blocked for internet sale, and the
 * mobile top-ups. Each test fills a report class on a connection from the read data source, using
 * the parameter keys that report expects. It then takes the joined row naming the seeded stop or
 * top-up id through `linhas` and `linhaCom`, borrowed from `RelatoriosFrotaTelaTest`. Finally it
 * moves the period past the seeded rows and expects `linhaCom` to find nothing.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhaCom;
import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioRecargaRvhub;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioServicoBloqueadoVendaInternet;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Runs blocked for internet sale and mobile top-ups (RV hub): each report is filled through its
 * class on H2 with the parameters its screen builds.
 */
public class RelatoriosVendaInternetTelaTest extends TelaSegurancaTeste {

	/**
	 * Static so the seed survives the new instance JUnit makes for each test method; without it
	 * the second test would insert the same 78301 ids again.
	 */
	private static boolean cadastrado;

	@Before
	public void cadastrar() {
		if (cadastrado) {
			return;
		}
		cadastrado = true;
		// Rows go in through JdbcTemplate on the write data source, outside the Hibernate session,
		// and each row comes after the rows whose ids it carries. `TIPO_PTOVTA` 2 is merged rather
		// than inserted so the batch still runs if that type already exists. The restriction row
		// ties point-of-sale type 2 to the seeded origin, destination, run and company.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78301, 'VIACAO CONTRATOS', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78301, 'ORIGEM BLOQ', 'OBQ', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78302, 'DESTINO BLOQ', 'DBQ', 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78301, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, EMPRESACORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (78301, DATE '2035-08-15', TIMESTAMP '2035-08-15 22:40:00', 78301, 78302, 78301, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78301, 'AGENCIA RECARGA', '78301', 1, SYSDATE, 1)",
				"INSERT INTO TIPO_EVENTO_EXTRA (TIPOEVENTOEXTRA_ID, DESCTIPOEVENTO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78301, 'RECARGA CELULAR', 1, SYSDATE, 1)",
				"INSERT INTO EVENTO_EXTRA (EVENTOEXTRA_ID, TIPOEVENTOEXTRA_ID, IMPINGRESO, EMPRESA_ID, PUNTOVENTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78301, 78301, 20, 78301, 78301, 1, SYSDATE, 1)",
				"INSERT INTO RECARGA_CELULAR (RECARGACELULAR_ID, CREATED_AT, AREA_CODE, CELL_PHONE_NUMBER, STATUS, RVHUB_ID, EVENTOEXTRA_ID, USUARIO_ID) "
						+ "VALUES (78301, TIMESTAMP '2035-08-20 10:15:00', '27', '999887766', 'captured', 'RV-78301', 78301, 1)",
				"MERGE INTO TIPO_PTOVTA (TIPOPTOVTA_ID, DESCTIPO, ACTIVO, FECMODIF, USUARIO_ID) KEY (TIPOPTOVTA_ID) VALUES (2, 'INTERNET', 1, SYSDATE, 1)",
				"INSERT INTO CONF_RESTRICAO_CANALVENTA (CONFRESTRICAOCANALVENTA_ID, DESCCONFRESTRICAOCANALVENTA, TIPOPTOVTA_ID, ORIGEN_ID, DESTINO_ID, CORRIDA_ID, EMPRESA_ID, "
						+ "ACTIVO, FECMODIF, USUARIO_ID) VALUES (78301, 'BLOQUEIO INTERNET', 2, 78301, 78302, 78301, 78301, 1, SYSDATE, 1)" });
	}

	/**
	 * Opens a fresh connection per report on the read data source, which is where the report
	 * classes run their SQL.
	 */
	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/** Serviços Bloqueados Venda Internet: the company's runs of the period restricted for internet sale (type 2). */
	@Test
	public void servicoBloqueadoParaInternetNoPeriodo() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", Timestamp.valueOf("2035-08-01 00:00:00"));
		parametros.put("DATA_FINAL", Timestamp.valueOf("2035-08-31 23:59:59"));
		// This report takes the company as the entity loaded through the session, plus its name as
		// plain text.
		parametros.put("EMPRESA", sessao().get(Empresa.class, 78301));
		parametros.put("NOME_EMPRESA", "VIACAO CONTRATOS");
		// the service date column is left out: its given SQL (TO_DATE of a date column) reads it through
		// the session's date format, which H2 does not share with Oracle
		String linha = linhaCom(linhas(new RelatorioServicoBloqueadoVendaInternet(parametros, conexao())), "ORIGEM BLOQ");
		// The row starts with the run id 78301.
		assertTrue(linha, linha.startsWith("78301|"));
		// The row ends with the departure time 22:40:00, then the origin id and name, then the
		// destination id and name, each followed by the `|` separator.
		assertTrue(linha, linha.endsWith("|22:40:00|78301|ORIGEM BLOQ|78302|DESTINO BLOQ|"));
		// The following month holds no departure of the run, so no row names the origin stop.
		parametros.put("DATA_INICIAL", Timestamp.valueOf("2035-09-01 00:00:00"));
		parametros.put("DATA_FINAL", Timestamp.valueOf("2035-09-30 23:59:59"));
		assertEquals(null, linhaCom(linhas(new RelatorioServicoBloqueadoVendaInternet(parametros, conexao())), "ORIGEM BLOQ"));
	}

	/** Recarga RV Hub: the company's top-ups of the period, with the agency, the amount and the status. */
	@Test
	public void recargasDoPeriodoComSituacao() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// This report takes lower-case keys, plain dates and the company id as an Integer. Using
		// the top-up's own day for both ends still finds its 10:15 timestamp.
		parametros.put("datInicial", java.sql.Date.valueOf("2035-08-20"));
		parametros.put("datFinal", java.sql.Date.valueOf("2035-08-20"));
		parametros.put("EMPRESA_ID", 78301);
		String linha = linhaCom(linhas(new RelatorioRecargaRvhub(parametros, conexao())), "RV-78301");
		// The whole row is checked. The day is shown as day/month/year, then the agency, area code
		// and number, and the amount 20 from the event's `IMPINGRESO`. Next come the stored status
		// `captured` shown as CONFIRMADA, the event type, the RV id, and user 1 shown as ADMIN.
		assertEquals("20/08/2035|AGENCIA RECARGA|27|999887766|20|CONFIRMADA|RECARGA CELULAR|RV-78301|ADMIN|", linha);
		// A period that starts the day after the top-up leaves it out.
		parametros.put("datInicial", java.sql.Date.valueOf("2035-08-21"));
		parametros.put("datFinal", java.sql.Date.valueOf("2035-08-31"));
		assertEquals(null, linhaCom(linhas(new RelatorioRecargaRvhub(parametros, conexao())), "RV-78301"));
	}
}
