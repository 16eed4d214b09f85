/*
 * Builds the financial and agency reports over rows that each test inserts itself, then checks
 * what they produce. Each test writes its rows through executar and builds the parameter map the
 * screen would pass. It then hands the report a second connection from conexao. gerar renders PDF
 * and then XLS from the same report object and returns the first XLS sheet, which contem scans for
 * the expected text. The equivalent-passenger test instead reads the report's data source and the
 * grouped list that the report puts back into the parameter map. Each test keeps to its own block
 * of ids, so its filters do not catch rows that another test inserted.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhaMercadoAGER;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioOperacionalFinanceiro;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ItemRelatorioLinhaMercadoAgrupadoAGERBean;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioLinhaMercadoAGERBean;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;

/**
 * Reports opened from the financial and agency menu items: each report class is filled on H2 with
 * the parameters its screen builds, and the PDF and XLS it produces carry the rows.
 */
public class RelatoriosMenu2TelaTest extends TelaSegurancaTeste {

	/**
	 * Takes a new connection from the context's dataSourceRead bean on every call. executar closes
	 * the connection it is given, so the inserts and each report each need their own call.
	 */
	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	private Sheet gerar(Relatorio relatorio) throws Exception {
		// PDF is rendered first and only its header is checked: the first five bytes, read as
		// ISO-8859-1, must begin with the %PDF signature.
		byte[] pdf = relatorio.getConteudo(SaidaRelatorio.PDF);
		assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
		// XLS comes from the same report object. An XLS workbook sits in an OLE2 compound
		// document, which opens with byte 0xD0, so any other first byte fails before parsing.
		byte[] xls = relatorio.getConteudo(SaidaRelatorio.XLS);
		assertEquals((byte) 0xD0, xls[0]);
		// JExcel parses the bytes and only the first sheet is returned, so every content check
		// looks at that sheet alone.
		return Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
	}

	/**
	 * Substring search over every cell of every row that stops at the first hit. A label inside a
	 * longer cell also counts, and a sheet with no rows gives false.
	 */
	private static boolean contem(Sheet sheet, String texto) {
		for (int r = 0; r < sheet.getRows(); r++) {
			for (Cell cell : sheet.getRow(r)) {
				if (cell.getContents().contains(texto)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Runs the statements in the given order on one Statement, then closes both the statement and
	 * the connection, so the caller cannot use that connection again. A failing statement ends the
	 * test with its SQLException.
	 */
	private static void executar(Connection c, String... sqls) throws Exception {
		Statement st = c.createStatement();
		for (String sql : sqls) {
			st.execute(sql);
		}
		st.close();
		c.close();
	}

	/**
	 * Builds one CAJA insert on the fixed route, brand, category, stops and company 77801, with a
	 * fixed cut time and a price of 50. motivoCancelacion is spliced in as raw SQL while status is
	 * quoted. For example, caja(77801, "NULL", 0, "V", 1) stores a null reason, and caja(77802,
	 * "31", 0, "V", 1) stores a sold row that carries a numeric reason id.
	 */
	private static String caja(int id, String motivoCancelacion, int indReimpresion, String status, int tipoVenta) {
		return "INSERT INTO CAJA (CAJA_ID, RUTA_ID, MARCA_ID, CATEGORIA_ID, ORIGEN_ID, DESTINO_ID, EMPRESACORRIDA_ID, FECCORTE, PRECIOPAGADO, "
				+ "MOTIVOCANCELACION_ID, INDREIMPRESION, INDSTATUSBOLETO, TIPOVENTA_ID, ACTIVO, FECMODIF) VALUES (" + id
				+ ", 77801, 7801, 77801, 77801, 77802, 77801, TO_DATE('10/03/2026 15:00', 'DD/MM/YYYY HH24:MI'), 50, " + motivoCancelacion
				+ ", " + indReimpresion + ", '" + status + "', " + tipoVenta + ", 1, SYSDATE)";
	}

	/**
	 * Mirrors the map the operational screen passes: the sale period as dd/MM/yyyy strings, every
	 * section, and line ids given either as "Todas" or as a list of ids. CONTERMPLAIMPPOSTERIOR,
	 * spelled as the report reads it, is "0" or "1" and decides whether later prints are shown.
	 * Callers may overwrite entries such as empresa afterwards.
	 */
	private static Map<String, Object> parametrosOperacional(String linhaIds, String contemplaImpPosterior) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecInicioVenda", "01/03/2026");
		parametros.put("fecFinalVenda", "31/03/2026");
		parametros.put("tramos", "Todas;");
		parametros.put("tramoIds", "Todas");
		parametros.put("linhas", "Todas;");
		parametros.put("linhaIds", linhaIds);
		parametros.put("empresa", 77801);
		parametros.put("nomb_empresa", "VIACAO OPERACIONAL");
		parametros.put("MOEDA_ID", 1);
		parametros.put("CONTERMPLAIMPPOSTERIOR", contemplaImpPosterior);
		parametros.put("TITULO", "Relatório Operacional e Financeiro");
		return parametros;
	}

	/**
	 * Operational and financial report: a normal sale, a cancelled one and a later print of line
	 * 77801 in March; the later print shows only when asked for, and another line's filter leaves
	 * the line out.
	 */
	@Test
	public void operacionalFinanceiro() throws Exception {
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77801, 'VIACAO OPERACIONAL', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7801, 'MARCA OPERACIONAL', 77801, 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77801, 'CATEGORIA OPERACIONAL', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77801, 'OFA', 'ORIGEM OPFIN', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77802, 'OFB', 'DESTINO OPFIN', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, PREFIXO, INDSENTIDOIDA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77801, 'LINHA OPERACIONAL FINANCEIRA', '7801', 'PX7801', 1, 1, SYSDATE, 1)",
				caja(77801, "NULL", 0, "V", 1),
				caja(77802, "31", 0, "V", 1),
				caja(77803, "NULL", 1, "E", 12));

		// All lines and no later prints. The route name and the "origin x destination" pair built
		// from the PARADA descriptions must appear, along with the normal-sale and cancelled
		// labels, and the later-print label must not.
		Sheet semPosterior = gerar(new RelatorioOperacionalFinanceiro(parametrosOperacional("Todas", "0"), conexao()));
		assertTrue(contem(semPosterior, "LINHA OPERACIONAL FINANCEIRA"));
		assertTrue(contem(semPosterior, "ORIGEM OPFIN x DESTINO OPFIN"));
		assertTrue(contem(semPosterior, "VENDA NORMAL"));
		assertTrue(contem(semPosterior, "CANCELADO"));
		assertFalse(contem(semPosterior, "IMPRESSAO POSTERIOR"));

		Sheet comPosterior = gerar(new RelatorioOperacionalFinanceiro(parametrosOperacional("77801", "1"), conexao()));
		assertTrue(contem(comPosterior, "IMPRESSAO POSTERIOR"));

		Sheet outraLinha = gerar(new RelatorioOperacionalFinanceiro(parametrosOperacional("77899", "0"), conexao()));
		assertFalse(contem(outraLinha, "LINHA OPERACIONAL FINANCEIRA"));
	}

	/**
	 * Lines and markets (AGER): for the granting body's lines in a period with every passenger
	 * type, the query runs on the program's tables and the report names the body and the company.
	 */
	@Test
	public void linhaMercadoAGER() throws Exception {
		// No rows are inserted for company 77811. This test only shows that the query runs on the
		// schema and that the header takes the body name, the company name and the FILTROS text
		// from the parameters.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", sdf.parse("01/03/2026 00:00:00"));
		parametros.put("DATA_FINAL", sdf.parse("31/03/2026 23:59:59"));
		parametros.put("tipGratu", "TODOS;");
		parametros.put("tipGratuIds", "-1");
		// The ids string is passed just as the screen builds it, leading comma included, together
		// with tipGratuIds of -1.
		parametros.put("tipGratuIdsTodosPorOrgao", ", 1, -1");
		// Lines are left null; the header must still show the FILTROS text given below.
		parametros.put("linhas", null);
		parametros.put("linhaIds", null);
		parametros.put("EMPRESA_ID", 77811);
		parametros.put("nomb_empresa", "VIACAO MERCADO");
		parametros.put("orgaoConcedente", "AGER/MT");
		parametros.put("CodOrgaoConcedente", 77811);
		parametros.put("TITULO", "Relatório de Linhas e Mercados AGER");
		parametros.put("USUARIO", "1");
		parametros.put("FILTROS", "Linhas: Todas");
		Sheet sheet = gerar(new RelatorioLinhaMercadoAGER(parametros, conexao()));
		assertTrue(contem(sheet, "AGER/MT"));
		assertTrue(contem(sheet, "VIACAO MERCADO"));
		assertTrue(contem(sheet, "Linhas: Todas"));
	}

	/**
	 * Lines and markets (AGER): a line with one scheduled trip and one extra trip offers twice the
	 * authorised seats, and its realised equivalent passengers are the revenue over the realised
	 * potential revenue times the offered seats, as the authorised ones are.
	 */
	@Test
	public void linhaMercadoAGERPassageirosEquivalentesRealizados() throws Exception {
		// Shared column prefixes for the two tables; each use appends only the values and the
		// closing parenthesis.
		String boleto = "INSERT INTO BOLETO (BOLETO_ID, CORRIDA_ID, FECCORRIDA, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, NUMASIENTO, PRECIOPAGADO, PRECIOBASE, "
				+ "NUMKMVIAJE, CATEGORIA_ID, INDSTATUSOPERACION, FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (";
		String corrida = "INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, ROLOPERATIVO_ID, "
				+ "EMPRESACORRIDA_ID, TIPOSERVICIO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (";
		// One line of a granting body: a single 100 km section, a two-seat bus diagram reached
		// through the operating roll, and a fare of 100 valid over the trip period. It has two
		// runs of the line on the same day with TIPOSERVICIO_ID 1 and 2, and each run has one
		// ticket sold at 100.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77841, 'VIACAO EQUIVALENTE', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7841, 'MARCA EQUIVALENTE', 77841, 1, SYSDATE, 1)",
				"INSERT INTO ORGAO_CONCEDENTE (ORGAOCONCEDENTE_ID, DESCORGAO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77841, 'ORGAO EQUIVALENTE', 1, SYSDATE, 1)",
				"INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77841, 'CIDADE EQUIVALENTE', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77841, 'EQA', 'ORIGEM EQUIVALENTE', 77841, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77842, 'EQB', 'DESTINO EQUIVALENTE', 77841, 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77841, 'EQA-EQB', 77841, 77842, 100, 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, PREFIXO, ORGAOCONCEDENTE_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77841, 'LINHA EQUIVALENTE', '7841', 'PX7841', 77841, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_SECUENCIA (RUTASECUENCIA_ID, RUTA_ID, TRAMO_ID, NUMSECUENCIA, KMORIGINAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77841, 77841, 77841, 1, 100, 1, SYSDATE, 1)",
				"INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7841, 'CLASSE EQUIVALENTE', 1, SYSDATE, 1)",
				"INSERT INTO DIAGRAMA_AUTOBUS (DIAGRAMAAUTOBUS_ID, CANTASIENTOS, CANTASIENTOSVENDIBLES, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7841, 2, 2, 1, SYSDATE, 1)",
				"INSERT INTO ROL_OPERATIVO (ROLOPERATIVO_ID, DESCROLOPERATIVO, DIAGRAMAAUTOBUS_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77841, 'ROL EQUIVALENTE', 7841, 1, SYSDATE, 1)",
				"INSERT INTO VIGENCIA_TARIFA (VIGENCIATARIFA_ID, FECINICIOVIGENCIA, FECFINVIGENCIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77841, DATE '2020-01-01', DATE '2020-12-31', 1, SYSDATE, 1)",
				"INSERT INTO TARIFA (TARIFA_ID, PRECIO, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, TRAMO_ID, MONEDA_ID, VIGENCIATARIFA_ID, STATUSTARIFA, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (77841, 100, 77841, 77842, 77841, 7841, 7841, 77841, 1, 77841, 'A', 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77841, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77842, 1, SYSDATE, 1)",
				corrida + "77841, DATE '2020-03-10', TIMESTAMP '2020-03-10 08:00:00', 77841, 77842, 77841, 7841, 7841, 77841, 77841, 1, 1, SYSDATE, 1)",
				corrida + "77842, DATE '2020-03-10', TIMESTAMP '2020-03-10 09:00:00', 77841, 77842, 77841, 7841, 7841, 77841, 77841, 2, 1, SYSDATE, 1)",
				boleto + "77841, 77841, DATE '2020-03-10', 77841, 77841, 77842, '1', 100, 100, 100, 1, 'F', TIMESTAMP '2020-03-01 09:00:00', 'V', 1, SYSDATE, 1)",
				boleto + "77842, 77842, DATE '2020-03-10', 77841, 77841, 77842, '1', 100, 100, 100, 1, 'F', TIMESTAMP '2020-03-01 09:00:00', 'V', 1, SYSDATE, 1)");
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", sdf.parse("01/03/2020 00:00:00"));
		parametros.put("DATA_FINAL", sdf.parse("31/03/2020 23:59:59"));
		parametros.put("tipGratuIds", "-1");
		parametros.put("tipGratuIdsTodosPorOrgao", ", 1, -1");
		parametros.put("EMPRESA_ID", 77841);
		parametros.put("CodOrgaoConcedente", 77841);
		parametros.put("TITULO", "Relatório de Linhas e Mercados AGER");
		RelatorioLinhaMercadoAGER relatorio = new RelatorioLinhaMercadoAGER(parametros, conexao());
		// Only the PDF is rendered. That fills the report's collection data source and the grouped
		// list, which are then read directly instead of parsing the output.
		relatorio.getConteudo(SaidaRelatorio.PDF);

		// revenue 200, fare 100, 2 seats: 1 scheduled trip authorises 2 seats, 2 trips run offer 4
		RelatorioLinhaMercadoAGERBean linha = (RelatorioLinhaMercadoAGERBean) relatorio.getCollectionDataSource().getData().iterator().next();
		// Offered seats are two runs of the two-seat diagram: 2 × 2 = 4. compareTo is used so that
		// the BigDecimal scale does not affect the check.
		assertEquals(0, new BigDecimal("4").compareTo(linha.getASSENTO_OFERTADO()));
		// Realised equivalent passengers: revenue of 200 over a potential of 4 seats × fare 100 =
		// 400, times 4 offered seats, gives 200 / 400 × 4 = 2.
		assertEquals(0, new BigDecimal("2").compareTo(linha.getPASSAGEIROS_EQUIVALENTE_REALIZADO()));
		// The report stores its grouped rows back into the same parameter map it was given, under
		// this key. The first group must carry the same 2.
		List<?> agrupado = (List<?>) parametros.get("lsRelatorioLinhaMercadoAGERBean");
		assertEquals(0, new BigDecimal("2").compareTo(((ItemRelatorioLinhaMercadoAgrupadoAGERBean) agrupado.get(0)).getPASSAGEIROS_EQUIVALENTE_REALIZADO()));
	}

	/** A typed-in sale of sale type 9 is shown as an advance sale, not as a transit sale. */
	@Test
	public void operacionalFinanceiroVendaAntecipada() throws Exception {
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77831, 'VIACAO ANTECIPADA', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7831, 'MARCA ANTECIPADA', 77831, 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77831, 'CATEGORIA ANTECIPADA', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, PREFIXO, INDSENTIDOIDA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77831, 'LINHA ANTECIPADA', '7831', 'PX7831', 1, 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, RUTA_ID, MARCA_ID, CATEGORIA_ID, EMPRESACORRIDA_ID, FECCORTE, FECVENTADIGITA, PRECIOPAGADO, INDREIMPRESION, INDSTATUSBOLETO, "
						+ "TIPOVENTA_ID, ACTIVO, FECMODIF) VALUES (77831, 77831, 7831, 77831, 77831, TO_DATE('10/03/2026 15:00', 'DD/MM/YYYY HH24:MI'), "
						+ "TO_DATE('09/03/2026', 'DD/MM/YYYY'), 50, 0, 'V', 9, 1, SYSDATE)");
		Map<String, Object> parametros = parametrosOperacional("77831", "0");
		parametros.put("empresa", 77831);
		Sheet sheet = gerar(new RelatorioOperacionalFinanceiro(parametros, conexao()));
		// The row must carry the advance-sale label, and the transit label must not appear
		// anywhere on the sheet.
		assertTrue(contem(sheet, "VENDA ANTECIPADA"));
		assertFalse(contem(sheet, "VENDA TRANSITO"));
	}
}
