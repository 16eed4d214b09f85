/*
 * Runs the AGER and AGR free-pass report classes against rows inserted once into the shared
 * database, then checks the pipe-joined text of one report row picked by passenger name with
 * linhas and linhaCom from RelatoriosFrotaTelaTest. cadastrar seeds a company, its granting-body
 * code, a line, a fare in force and a free ticket through the "dataSource" bean, while each report
 * reads through a connection from the "dataSourceRead" bean. Each test starts from the map built
 * by parametros and adds the keys its report needs. Where a filter should drop the row, the test
 * expects linhaCom to return null.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhaCom;
import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.relatorios.impl.RelatorioGratuidadeAGER;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioGratuidadeAGR;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Free-pass reports of the granting bodies AGER and AGR, filled through their classes on H2 with
 * the parameters their screens build: an elderly passenger's free ticket sold on 01/07/2035 on line GR-01, whose
 * fare in force is 120.
 */
public class RelatoriosGratuidadeOrgaosTelaTest extends TelaSegurancaTeste {

	/**
	 * Static, because JUnit makes a new instance for each test; the flag makes the seed batch run
	 * once for the whole class, not insert the same ids again before every test.
	 */
	private static boolean cadastrado;

	@Before
	public void cadastrar() {
		if (cadastrado) {
			return;
		}
		// Set before the batch runs, so if the batch throws, later tests do not try it again.
		cadastrado = true;
		// The rows form one chain. Company 78201 has code '555' at granting body 78201. Line GR-01
		// belongs to that body. Fare 120 is valid through 2035 for the same stops, class 122,
		// brand 7821 and section. Ticket 78201 is category 7821, paid 0, sold 2035-07-01 10:00 for
		// a trip on 2035-07-05 09:30. The 555, 05/07/35, 09:30 and 120 checked below all come from
		// these rows.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78201, 'VIACAO GRATUIDADE', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7821, 'MARCA GRAT', 78201, 1, SYSDATE, 1)",
				"INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (122, 'CLASSE GRAT', 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7821, 'IDOSO GRAT', 1, SYSDATE, 1)",
				"INSERT INTO ORGAO_CONCEDENTE (ORGAOCONCEDENTE_ID, DESCORGAO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78201, 'ORGAO GRAT', 1, SYSDATE, 1)",
				"INSERT INTO ORGAO_EMP_PARAM (ORGAOEMPPARAM_ID, EMPRESA_ID, ORGAOCONCEDENTE_ID, CODEMPRESAPORORGAO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78201, 78201, 78201, '555', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78201, 'ORIGEM GRAT', 'OGR', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78202, 'DESTINO GRAT', 'DGR', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, PREFIXO, ORGAOCONCEDENTE_ID, INDSENTIDOIDA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78201, 'LINHA GRAT', 'GR-01', 78201, 1, 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78201, 'OGR-DGR', 78201, 78202, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_COMBINACION (RUTACOMBINACION_ID, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78201, 78201, 78201, 1, SYSDATE, 1)",
				"INSERT INTO VIGENCIA_TARIFA (VIGENCIATARIFA_ID, FECINICIOVIGENCIA, FECFINVIGENCIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78201, DATE '2035-01-01', DATE '2035-12-31', 1, SYSDATE, 1)",
				"INSERT INTO TARIFA (TARIFA_ID, PRECIO, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, TRAMO_ID, ORGAOCONCEDENTE_ID, VIGENCIATARIFA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (78201, 120, 78201, 78202, 78201, 122, 7821, 78201, 78201, 78201, 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, NUMASIENTO, EMPRESACORRIDA_ID, FECHORVIAJE, FECHORVENTA, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, "
						+ "CATEGORIA_ID, NOMBPASAJERO, DESCORGAODOC, DESCNUMDOC, TIPOVENTA_ID, USUARIO_ID, PRECIOPAGADO, INDSTATUSBOLETO, ACTIVO, FECMODIF) "
						+ "VALUES (78201, '078201', '12', 78201, TIMESTAMP '2035-07-05 09:30:00', TIMESTAMP '2035-07-01 10:00:00', 78201, 78202, 78201, 122, 7821, "
						+ "7821, 'IDOSA GRAT', 'SP', '998877', 1, 1, 0, 'V', 1, SYSDATE)" });
	}

	private Connection conexao() throws Exception {
		// Each report construction gets a new connection from the read data source bean, not the
		// one used to seed.
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/** The sale period, the passenger type, all lines and the company, as the screens pass them. */
	private static Map<String, Object> parametros(String inicio, String fim) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecInicioVenda", inicio);
		parametros.put("fecFinalVenda", fim);
		// The passenger type is sent twice, as the category description with a trailing ';' and as
		// the id 7821 that the seeded ticket carries.
		parametros.put("tipGratu", "IDOSO GRAT;");
		parametros.put("tipGratuIds", "7821");
		// "Todas" in both the label and the id list selects every line instead of a list of line
		// ids.
		parametros.put("linhas", "Todas;");
		parametros.put("linhaIds", "Todas");
		// The company goes in as an Integer, not a String, matching EMPRESA_ID 78201 of the seeded
		// ticket.
		parametros.put("empresa", 78201);
		parametros.put("TITULO", "TITULO");
		return parametros;
	}

	/** AGER: the passenger's ticket of the granting body with the free value (fare in force less paid). */
	@Test
	public void agerTrazValorDaGratuidade() throws Exception {
		Map<String, Object> parametros = parametros("01/07/2035", "31/07/2035");
		// AGER also needs the granting body; 78201 is the body the line GR-01 and the fare point
		// to.
		parametros.put("CodOrgaoConcedente", 78201);
		String linha = linhaCom(linhas(new RelatorioGratuidadeAGER(parametros, conexao())), "IDOSA GRAT");
		// The row opens with the company's code at the body (555), the body's name, and the trip
		// date with a two-digit year and its time.
		assertTrue(linha, linha.startsWith("555|ORGAO GRAT|05/07/35|09:30|"));
		assertTrue(linha, linha.contains("|OGR|ORIGEM GRAT|DGR|DESTINO GRAT|12|GR-01|078201|IDOSA GRAT|998877|SP|"));
		// The ticket has no cancellation reason, so the withdrawal flag is false. The value is the
		// fare 120 less the 0 paid, which gives 120.
		assertTrue(linha, linha.endsWith("|false|120|"));
	}

	/** AGR: the free tickets of the travel period with the fare in force (the by-customer layout alike). */
	@Test
	public void agrTrazValorDaTarifaVigente() throws Exception {
		Map<String, Object> parametros = parametros("01/07/2035", "31/07/2035");
		// A one-day travel window on 05/07/2035 covers the ticket's trip at 09:30 that day. The
		// sale window from parametros still covers its sale on 01/07.
		parametros.put("fecInicioViagem", "05/07/2035");
		parametros.put("fecFinalViagem", "05/07/2035");
		parametros.put("clienteIds", "Todas");
		String linha = linhaCom(linhas(new RelatorioGratuidadeAGR(parametros, conexao())), "IDOSA GRAT");
		assertTrue(linha, linha.startsWith("IDOSO GRAT|OGR|ORIGEM GRAT|DGR|DESTINO GRAT|"));
		assertTrue(linha, linha.endsWith("|09:30|12|IDOSA GRAT|998877|GR-01|LINHA GRAT|120|"));
		// Only the travel window moves, to 06/07 through 31/07. The sale window still holds the
		// ticket, so the missing row shows that the travel dates filter on their own.
		parametros.put("fecInicioViagem", "06/07/2035");
		parametros.put("fecFinalViagem", "31/07/2035");
		assertEquals(null, linhaCom(linhas(new RelatorioGratuidadeAGR(parametros, conexao())), "IDOSA GRAT"));
	}

	/** AGER: a free ticket withdrawn (cancellation reason 31) is listed with the withdrawal flag set. */
	@Test
	public void agerTrazDesistencia() throws Exception {
		// This second ticket, seat 13, is sold on 02/07, inside the sale window. It has status 'C'
		// and cancellation reason 31, and reuses the line, fare and category seeded in cadastrar.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).update(
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, NUMASIENTO, EMPRESACORRIDA_ID, FECHORVIAJE, FECHORVENTA, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, "
						+ "CATEGORIA_ID, NOMBPASAJERO, DESCORGAODOC, DESCNUMDOC, TIPOVENTA_ID, USUARIO_ID, PRECIOPAGADO, MOTIVOCANCELACION_ID, INDSTATUSBOLETO, ACTIVO, FECMODIF) "
						+ "VALUES (78202, '078202', '13', 78201, TIMESTAMP '2035-07-05 09:30:00', TIMESTAMP '2035-07-02 10:00:00', 78201, 78202, 78201, 122, 7821, "
						+ "7821, 'DESISTENTE GRAT', 'SP', '998866', 1, 1, 0, 31, 'C', 1, SYSDATE)");
		Map<String, Object> parametros = parametros("01/07/2035", "31/07/2035");
		parametros.put("CodOrgaoConcedente", 78201);
		String linha = linhaCom(linhas(new RelatorioGratuidadeAGER(parametros, conexao())), "DESISTENTE GRAT");
		// The null check comes first, so an absent row fails the assertion instead of throwing on
		// endsWith. Paid 0 against fare 120 gives the same value 120, now with the flag true.
		assertTrue(linha, linha != null && linha.endsWith("|true|120|"));
	}
}
