/*
 * Fills the fleet and free-pass reports straight from their classes on H2, using the parameter
 * maps their screens build, and compares whole XLS rows as text. A @Before hook inserts one shared
 * data set the first time any test of the class runs. Each test then renders a report over a
 * period that holds the run and usually over one that does not. linhas turns a report into
 * pipe-joined rows after checking its PDF output too. linhaCom picks the first row holding a key
 * text, or null when the report lacks it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEmpresaCorrida;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEmpresaCorridaNovoLayout;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEmpresaOnibus;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEmpresaOnibusResumo;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioGratuidadeIdosoDeficiente;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioKmProgramada;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Reports on runs, buses and km (Km Programada, Empresa Corrida, Empresa Ônibus) and the elderly
 * and disabled free passes: each is filled through its class on H2 with the parameters its screen
 * builds. One run of company VIACAO FROTA goes from ORIGEM FROTA to DESTINO FROTA in two sections,
 * the first (100 km) on the company's bus 501, the second (50 km) on bus 502 of LOCADORA FROTA.
 */
public class RelatoriosFrotaTelaTest extends TelaSegurancaTeste {

	/**
	 * Static so it survives the new instance JUnit makes for each test: the inserts run once, and
	 * every later test reads the rows the first one stored.
	 */
	private static boolean cadastrado;

	private JdbcTemplate jdbc;

	@Before
	public void cadastrar() {
		// The template is rebuilt on every instance before the early return, although only the
		// first run uses it for the inserts.
		jdbc = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		if (cadastrado) {
			return;
		}
		cadastrado = true;
		// Run 78101 on 10/06/2035 07:15 carries one sold ticket of category 7811 that paid 80. A
		// fare of 95.50, valid through 2035, covers the same origin, destination, route, class and
		// brand, which gives the free-pass report a price different from the one paid.
		String[] sqls = {
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78101, 'VIACAO FROTA', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78102, 'LOCADORA FROTA', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7811, 'MARCA FROTA', 78101, 1, SYSDATE, 1)",
				"INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (121, 'CLASSE FROTA', 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7811, 'IDOSO FROTA', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78101, 'LINHA FROTA', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78101, 'ORIGEM FROTA', 'OFR', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78102, 'MEIO FROTA', 'MFR', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78103, 'DESTINO FROTA', 'DFR', 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78101, 'OFR-MFR', 78101, 78102, 100, 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78102, 'MFR-DFR', 78102, 78103, 50, 1, SYSDATE, 1)",
				"INSERT INTO AUTOBUS (AUTOBUS_ID, NUMAUTOBUS, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78101, '501', 78101, 1, SYSDATE, 1)",
				"INSERT INTO AUTOBUS (AUTOBUS_ID, NUMAUTOBUS, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78102, '502', 78102, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (78101, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, EMPRESACORRIDA_ID, MARCA_ID, TIPOSERVICIO_ID, "
						+ "ACTIVO, FECMODIF, USUARIO_ID) VALUES (78101, DATE '2035-06-10', TIMESTAMP '2035-06-10 07:15:00', 78101, 78103, 78101, 121, 78101, 7811, 1, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_TRAMO (CORRIDATRAMO_ID, CORRIDA_ID, FECCORRIDA, TRAMO_ID, NUMSECUENCIA, ORIGEN_ID, DESTINO_ID, AUTOBUS_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (78101, 78101, DATE '2035-06-10', 78101, 1, 78101, 78102, 78101, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_TRAMO (CORRIDATRAMO_ID, CORRIDA_ID, FECCORRIDA, TRAMO_ID, NUMSECUENCIA, ORIGEN_ID, DESTINO_ID, AUTOBUS_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (78102, 78101, DATE '2035-06-10', 78102, 2, 78102, 78103, 78102, 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, CORRIDA_ID, FECCORRIDA, FECHORVIAJE, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, CATEGORIA_ID, "
						+ "NOMBPASAJERO, DESCORGAODOC, DESCTIPODOC, DESCNUMDOC, TIPOVENTA_ID, USUARIO_ID, PRECIOPAGADO, INDSTATUSBOLETO, ACTIVO, FECMODIF) "
						+ "VALUES (78101, '078101', 78101, DATE '2035-06-10', TIMESTAMP '2035-06-10 07:15:00', 78101, 78103, 78101, 121, 7811, 7811, "
						+ "'PASSAGEIRA FROTA', 'SSP', 'RG', '12345', 1, 1, 80, 'V', 1, SYSDATE)",
				"INSERT INTO VIGENCIA_TARIFA (VIGENCIATARIFA_ID, FECINICIOVIGENCIA, FECFINVIGENCIA, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (78101, DATE '2035-01-01', DATE '2035-12-31', 1, SYSDATE, 1)",
				"INSERT INTO TARIFA (TARIFA_ID, PRECIO, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, VIGENCIATARIFA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (78101, 95.50, 78101, 78103, 78101, 121, 7811, 78101, 1, SYSDATE, 1)" };
		jdbc.batchUpdate(sqls);
	}

	/**
	 * Reports read through the dataSourceRead bean, while the inserts above went through
	 * dataSource.
	 */
	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/** Renders PDF and XLS and returns the XLS rows as text, one line a row (the other report tests of the package use it too). */
	static List<String> linhas(Relatorio relatorio) throws Exception {
		// The PDF is rendered and its first five bytes are checked for the %PDF header before the
		// XLS is built, so a report that fails only as PDF still fails the test.
		byte[] pdf = relatorio.getConteudo(SaidaRelatorio.PDF);
		assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
		Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(relatorio.getConteudo(SaidaRelatorio.XLS))).getSheet(0);
		List<String> linhas = new ArrayList<String>();
		for (int r = 0; r < sheet.getRows(); r++) {
			StringBuilder linha = new StringBuilder();
			// Empty cells are skipped and every other cell is followed by '|', so cells A, empty,
			// B give A|B|. An all-empty row becomes an empty string but keeps its place in the
			// list.
			for (Cell cell : sheet.getRow(r)) {
				if (!cell.getContents().isEmpty()) {
					linha.append(cell.getContents()).append('|');
				}
			}
			linhas.add(linha.toString());
		}
		return linhas;
	}

	/**
	 * Returns the first row that contains the text, or null. The tests assert null to prove a
	 * report left a row out.
	 */
	static String linhaCom(List<String> linhas, String texto) {
		for (String linha : linhas) {
			if (linha.contains(texto)) {
				return linha;
			}
		}
		return null;
	}

	/**
	 * The dates go as dd/MM/yyyy strings and the company as 78101. Each call returns a new map, so
	 * callers can remove or add keys freely.
	 */
	private static Map<String, Object> periodo(String inicio, String fim) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecInicio", inicio);
		parametros.put("fecFinal", fim);
		parametros.put("empresa", 78101);
		parametros.put("TITULO", "TITULO");
		return parametros;
	}

	/** Km Programada: the route's runs of the period by service type, times the run's section km. */
	@Test
	public void kmProgramadaSomaKmDosTrechosPorServico() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", "10/06/2035");
		parametros.put("DATA_FINAL", "10/06/2035");
		parametros.put("EMPRESA_ID", 78101);
		parametros.put("RUTA_ID", 78101);
		parametros.put("FILTROS", "Linha: LINHA FROTA;");
		String linha = linhaCom(linhas(new RelatorioKmProgramada(parametros, conexao(), context.getBean(ConstanteService.class))), "LINHA FROTA");
		// The run's km is its two sections, 100 + 50 = 150, shown once for its route.
		assertEquals("78101|LINHA FROTA|78101|150|1|0|1|150|", linha);

		// Moving the period to 11–30 June leaves the 10 June run out, so no row names the line.
		parametros.put("DATA_INICIAL", "11/06/2035");
		parametros.put("DATA_FINAL", "30/06/2035");
		assertEquals(null, linhaCom(linhas(new RelatorioKmProgramada(parametros, conexao(), context.getBean(ConstanteService.class))), "LINHA FROTA"));
	}

	/**
	 * Empresa Corrida: the old layout sums by route, the new one gives the run; km on the company's
	 * own bus and on a leased one apart.
	 */
	@Test
	public void empresaCorridaSeparaKmProprioEArrendado() throws Exception {
		// In both layouts 80 is the ticket's paid price. The km split into 100 on the company's
		// own bus 501 and 50 on bus 502 of the other company, 150 in all. The new layout adds the
		// run id, date, departure time and end stops.
		String antigo = linhaCom(linhas(new RelatorioEmpresaCorrida(periodo("01/06/2035", "30/06/2035"), conexao())), "LINHA FROTA");
		assertEquals("VIACAO FROTA|LINHA FROTA|80|0|1|100|50|150|", antigo);
		String novo = linhaCom(linhas(new RelatorioEmpresaCorridaNovoLayout(periodo("01/06/2035", "30/06/2035"), conexao())), "LINHA FROTA");
		assertEquals("VIACAO FROTA|LINHA FROTA|78101|10/06/2035|07:15|ORIGEM FROTA|DESTINO FROTA|80|0|1|100|50|150|", novo);
		// A period that starts the day after the run yields no row.
		assertEquals(null, linhaCom(linhas(new RelatorioEmpresaCorrida(periodo("11/06/2035", "30/06/2035"), conexao())), "LINHA FROTA"));
	}

	/** Empresa Ônibus: each bus's sections of the run with the bus owner's name; the summary adds the km. */
	@Test
	public void empresaOnibusPorOnibusDoTrecho() throws Exception {
		Map<String, Object> parametros = periodo("10/06/2035", "10/06/2035");
		// Without the company key the detail lists the sections of every bus, so the leased bus
		// 502 appears with its owner LOCADORA FROTA.
		parametros.remove("empresa");
		List<String> detalhe = linhas(new RelatorioEmpresaOnibus(parametros, conexao()));
		assertEquals("10/06/2035|501|78101|07:15|OFR|MFR|100|VIACAO FROTA|", linhaCom(detalhe, "|501|"));
		assertEquals("10/06/2035|502|78101|07:15|MFR|DFR|50|LOCADORA FROTA|", linhaCom(detalhe, "|502|"));
		// The summary filtered to bus 78102 (number 502) carries only that bus's 50 km, and the
		// owner of bus 501 must not appear.
		parametros.put("autobus", 78102);
		List<String> resumo = linhas(new RelatorioEmpresaOnibusResumo(parametros, conexao()));
		assertEquals("LOCADORA FROTA|502|50|", linhaCom(resumo, "FROTA"));
		assertFalse(resumo.toString().contains("VIACAO FROTA"));
	}

	/** Gratuidade Idoso e Deficiente: the month's tickets of the category with the fare in force on the travel date. */
	@Test
	public void gratuidadeIdosoTrazTarifaVigente() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// The month is passed as MM/yyyy. The expected price is the fare of 95.5 in force on
		// 10/06/2035, not the 80 the ticket paid.
		parametros.put("fecha", "06/2035");
		parametros.put("categoria", 7811);
		parametros.put("empresa", 78101);
		String linha = linhaCom(linhas(new RelatorioGratuidadeIdosoDeficiente(parametros, conexao())), "PASSAGEIRA FROTA");
		assertEquals("PASSAGEIRA FROTA|SSP|RG|12345|078101|10/06/2035|ORIGEM FROTA|DESTINO FROTA|95.5|", linha);
		// July holds no ticket of the category, so the passenger must be absent.
		parametros.put("fecha", "07/2035");
		assertEquals(null, linhaCom(linhas(new RelatorioGratuidadeIdosoDeficiente(parametros, conexao())), "PASSAGEIRA FROTA"));
	}
}
