/*
 * Seeds an H2 database through the read data source with small sets of rows, builds each report
 * class with the parameter map its screen would pass and a fresh connection, and then checks the
 * text of the rendered XLS. Each test first opens one connection and hands it to executar, which
 * runs the inserts and closes it, then opens a new connection for every report it builds. gerar
 * checks both output signatures before parsing the first sheet, and contem searches that sheet for
 * expected and absent strings. Each test uses its own id block (77511, 77521, 77541 and so on), so
 * its rows and asserted texts stay apart from the others'.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.relatorios.impl.RelatorioMovimentacaoEstoque;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioMovimentosAtraso;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioOCDNaoResgatadaEmpresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioObservacaoBilhetes;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioObservacaoConferenciaMovimento;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioObservacaoEventosFinanceiros;
import com.lanbemex.ventaboletos.relatorios.utilitarios.IndOrdenacion;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.comissao.MovimentosAtrasoVO;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;

/**
 * Reports E to Z reached from the analytic menu: each report is filled through its class on H2 with
 * the parameters its screen builds, and the PDF and XLS it produces carry the rows.
 */
public class RelatoriosEZTelaTest extends TelaSegurancaTeste {

	/**
	 * One day in milliseconds, 86,400,000; the long type keeps the date arithmetic with
	 * currentTimeMillis in long.
	 */
	private static final long DIA = 24L * 3600 * 1000;

	private Connection conexao() throws Exception {
		// Opens a new connection from the context bean on every call, so each report and each
		// executar call gets its own connection.
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/** Renders PDF and XLS and returns the XLS sheet, checking both files' signatures. */
	private Sheet gerar(Relatorio relatorio) throws Exception {
		byte[] pdf = relatorio.getConteudo(SaidaRelatorio.PDF);
		// Decodes exactly the first five bytes as ISO-8859-1 so each byte maps to one char; the
		// PDF header must start with "%PDF".
		assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
		byte[] xls = relatorio.getConteudo(SaidaRelatorio.XLS);
		// XLS files are OLE2 compound documents, whose signature starts with 0xD0; the cast is
		// needed because the int 208 would never equal a signed byte.
		assertEquals((byte) 0xD0, xls[0]);
		// Only sheet 0 is returned, so assertions see only the first sheet of the workbook.
		return Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
	}

	/**
	 * Substring match over every cell, returning at the first hit; a folio such as "055101" also
	 * matches a cell that merely contains it, and an empty sheet yields false.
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
	 * Runs the statements in order on one Statement and then closes it and the connection, so the
	 * caller must pass a connection it no longer needs.
	 */
	private static void executar(Connection c, String... sqls) throws Exception {
		Statement st = c.createStatement();
		for (String sql : sqls) {
			st.execute(sql);
		}
		st.close();
		c.close();
	}

	/** The filters the observation screens pass: company, optional point of sale, both dates. */
	private static Map<String, Object> parametrosObservacao(Integer empresaId, Integer puntoventaId) {
		// A new mutable map on each call, so tests can add or override keys without affecting
		// other calls.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("empresaId", empresaId);
		parametros.put("empresa", "VIACAO OBSERVACAO");
		parametros.put("usuario", "ADMIN");
		// String dates from 2000 to 2099 give a window wide enough for any row dated today.
		parametros.put("fecInicio", "01/01/2000");
		parametros.put("fecFinal", "31/12/2099");
		// The Date filters run from two days before now to one day after, so rows stamped SYSDATE
		// or TRUNC(SYSDATE) fall inside them.
		parametros.put("dataFiltroInicial", new Date(System.currentTimeMillis() - 2 * DIA));
		parametros.put("dataFiltroFinal", new Date(System.currentTimeMillis() + DIA));
		if (puntoventaId != null) {
			parametros.put("puntoventaId", puntoventaId);
			parametros.put("puntoventa", "AGENCIA OBSERVACAO");
		} else {
			parametros.put("puntoventa", "Todos");
		}
		// Pending filtering is off by default; tests that need it override both keys.
		parametros.put("pendenciaId", "");
		parametros.put("pendencia", Boolean.FALSE);
		parametros.put("taxaEmbarque", Boolean.FALSE);
		parametros.put("outros", Boolean.FALSE);
		return parametros;
	}

	/** A movement conference with one observation on a ticket and one on a financial event. */
	@Test
	public void observacoes() throws Exception {
		// One conference dated today holds two log entries: 77511 points at the ticket through
		// BOLETO_ID with TIPO 1, and 77512 points at the extra event through EVENTOEXTRA_ID with
		// TIPO 2.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77511, 'VIACAO OBSERVACAO', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77511, 'AGENCIA OBSERVACAO', '77511', 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77511, 'CATEGORIA OBS', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, CATEGORIA_ID, TIPOVENTA_ID, PUNTOVENTA_ID, USUARIO_ID, PRECIOPAGADO, INDSTATUSBOLETO, ACTIVO, FECMODIF) "
						+ "VALUES (77511, '007751', 77511, 1, 77511, 1, 50, 'V', 1, SYSDATE)",
				"INSERT INTO TIPO_EVENTO_EXTRA (TIPOEVENTOEXTRA_ID, DESCTIPOEVENTO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77511, 'TIPO EVENTO OBS', 1, SYSDATE, 1)",
				"INSERT INTO EVENTO_EXTRA (EVENTOEXTRA_ID, TIPOEVENTOEXTRA_ID, DESCINFO, EMPRESA_ID, PUNTOVENTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77511, 77511, 'EVENTO INFO OBS', 77511, 77511, 1, SYSDATE, 1)",
				"INSERT INTO CONFERENCIA (CONFERENCIA_ID, DATAMOVIMENTO, EMPRESA_ID, PUNTOVENTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77511, TRUNC(SYSDATE), 77511, 77511, 1, SYSDATE, 1)",
				"INSERT INTO LOG_CONFERENCIA (LOGCONFERENCIA_ID, CONFERENCIA_ID, BOLETO_ID, OBSERVACAO, PRECO, STATUS, TIPO, INDCREDITO, USUARIO_ID, ACTIVO, FECMODIF) "
						+ "VALUES (77511, 77511, 77511, 'OBS DO BILHETE', 12.5, 1, 1, 1, 1, 1, SYSDATE)",
				"INSERT INTO LOG_CONFERENCIA (LOGCONFERENCIA_ID, CONFERENCIA_ID, EVENTOEXTRA_ID, OBSERVACAO, PRECO, STATUS, TIPO, INDCREDITO, USUARIO_ID, ACTIVO, FECMODIF) "
						+ "VALUES (77512, 77511, 77511, 'OBS DO EVENTO', 7.25, 1, 2, 0, 1, 1, SYSDATE)");

		// Filtered to company and agency 77511, the ticket report must show the ticket's
		// observation and its category text, and must leave out the event entry.
		Sheet bilhetes = gerar(new RelatorioObservacaoBilhetes(parametrosObservacao(77511, 77511), conexao()));
		assertTrue(contem(bilhetes, "OBS DO BILHETE"));
		assertTrue(contem(bilhetes, "CATEGORIA OBS"));
		assertFalse(contem(bilhetes, "OBS DO EVENTO"));

		// Built with no agency key; the event entry and its type description appear, but the
		// ticket entry does not.
		Sheet eventos = gerar(new RelatorioObservacaoEventosFinanceiros(parametrosObservacao(77511, null), conexao()));
		assertTrue(contem(eventos, "OBS DO EVENTO"));
		assertTrue(contem(eventos, "TIPO EVENTO OBS"));
		assertFalse(contem(eventos, "OBS DO BILHETE"));

		// With -1 as agency id both entries of the conference are listed, and the header carries
		// the "empresa" label from the map.
		Sheet movimento = gerar(new RelatorioObservacaoConferenciaMovimento(parametrosObservacao(77511, -1), conexao()));
		assertTrue(contem(movimento, "OBS DO BILHETE"));
		assertTrue(contem(movimento, "OBS DO EVENTO"));
		assertTrue(contem(movimento, "Empresa: VIACAO OBSERVACAO"));
	}

	/** The conference screen's credit radio and pending number narrow the entries listed. */
	@Test
	public void observacaoConferenciaFiltros() throws Exception {
		// Two log entries with no ticket or event link, differing only in INDCREDITO: 1 on 77521
		// and 0 on 77522.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77521, 'VIACAO FILTRO', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77521, 'AGENCIA FILTRO', '77521', 1, SYSDATE, 1)",
				"INSERT INTO CONFERENCIA (CONFERENCIA_ID, DATAMOVIMENTO, EMPRESA_ID, PUNTOVENTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77521, TRUNC(SYSDATE), 77521, 77521, 1, SYSDATE, 1)",
				"INSERT INTO LOG_CONFERENCIA (LOGCONFERENCIA_ID, CONFERENCIA_ID, OBSERVACAO, PRECO, STATUS, INDCREDITO, USUARIO_ID, ACTIVO, FECMODIF) VALUES (77521, 77521, 'LANCAMENTO CREDITO', 3, 1, 1, 1, 1, SYSDATE)",
				"INSERT INTO LOG_CONFERENCIA (LOGCONFERENCIA_ID, CONFERENCIA_ID, OBSERVACAO, PRECO, STATUS, INDCREDITO, USUARIO_ID, ACTIVO, FECMODIF) VALUES (77522, 77521, 'LANCAMENTO DEBITO', 4, 1, 0, 1, 1, SYSDATE)");

		Map<String, Object> debito = parametrosObservacao(77521, null);
		// Credit false keeps only the entry with INDCREDITO 0.
		debito.put("credito", Boolean.FALSE);
		Sheet sheet = gerar(new RelatorioObservacaoConferenciaMovimento(debito, conexao()));
		assertTrue(contem(sheet, "LANCAMENTO DEBITO"));
		assertFalse(contem(sheet, "LANCAMENTO CREDITO"));

		// A fresh map, so the credit key set above is absent here.
		Map<String, Object> pendencia = parametrosObservacao(77521, null);
		pendencia.put("pendencia", Boolean.TRUE);
		// 77521 is both the conference id and the credit entry's log id; the assertions expect
		// only entry 77521, while entry 77522 of the same conference is dropped.
		pendencia.put("pendenciaId", "77521");
		sheet = gerar(new RelatorioObservacaoConferenciaMovimento(pendencia, conexao()));
		assertTrue(contem(sheet, "LANCAMENTO CREDITO"));
		assertFalse(contem(sheet, "LANCAMENTO DEBITO"));
	}

	/**
	 * The stock movement report with the screen's filters: its query counts the lot with Oracle's
	 * TO_NUMBER, which H2 lacks, so here it renders the header and filters with no rows.
	 */
	@Test
	public void movimentacaoEstoque() throws Exception {
		// Nothing is seeded for company 77531, so only the header and filter text can appear.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("empresaId", 77531);
		// Yesterday to today, as dd/MM/yyyy strings rather than Date objects.
		parametros.put("dataInicial", DateUtil.getStringDate(new Date(System.currentTimeMillis() - DIA), "dd/MM/yyyy"));
		parametros.put("dataFinal", DateUtil.getStringDate(new Date(), "dd/MM/yyyy"));
		// The report must echo this FILTROS text into the sheet.
		parametros.put("FILTROS", "Filtros Empresa: VIACAO ESTOQUE");
		Sheet sheet = gerar(new RelatorioMovimentacaoEstoque(parametros, conexao()));
		assertTrue(contem(sheet, "Filtros Empresa: VIACAO ESTOQUE"));
	}

	/**
	 * Last month, both agencies sold on day 1; only the one whose bag was received and conferred
	 * that day is not late.
	 */
	@Test
	public void movimentosAtraso() throws Exception {
		// First day of the previous month; for example, 15 March becomes 15 February, then 1
		// February.
		Calendar mes = Calendar.getInstance();
		mes.add(Calendar.MONTH, -1);
		mes.set(Calendar.DAY_OF_MONTH, 1);
		// Wraps the date in a TO_DATE literal so the same day can be spliced into several inserts.
		String dia1 = "TO_DATE('" + DateUtil.getStringDate(mes.getTime(), "dd/MM/yyyy") + "', 'DD/MM/YYYY')";
		// Both agencies belong to the company and each has a cash cut on day 1 under brand 7541;
		// only 77542 has a conference for that day, with bag received and conferred both set to 1.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77541, 'VIACAO ATRASO', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7541, 'MARCA ATRASO', 77541, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77541, 'AGENCIA ATRASADA', '77541', 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77542, 'AGENCIA EM DIA', '77542', 1, SYSDATE, 1)",
				"INSERT INTO PTOVTA_EMPRESA (PTOVTAEMPRESA_ID, EMPRESA_ID, PUNTOVENTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77541, 77541, 77541, 1, SYSDATE, 1)",
				"INSERT INTO PTOVTA_EMPRESA (PTOVTAEMPRESA_ID, EMPRESA_ID, PUNTOVENTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77542, 77541, 77542, 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, PUNTOVENTA_ID, MARCA_ID, FECCORTE, ACTIVO, FECMODIF) VALUES (77541, 77541, 7541, " + dia1 + ", 1, SYSDATE)",
				"INSERT INTO CAJA (CAJA_ID, PUNTOVENTA_ID, MARCA_ID, FECCORTE, ACTIVO, FECMODIF) VALUES (77542, 77542, 7541, " + dia1 + ", 1, SYSDATE)",
				"INSERT INTO CONFERENCIA (CONFERENCIA_ID, DATAMOVIMENTO, EMPRESA_ID, PUNTOVENTA_ID, INDMALOTERECEBIDO, INDCONFERIDO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77542, " + dia1 + ", 77541, 77542, 1, 1, 1, SYSDATE, 1)");
		Map<String, Object> parametros = new HashMap<String, Object>();
		// The competence is last month as MM/yyyy, matching the seeded day 1.
		parametros.put("competencia", DateUtil.getStringDate(mes.getTime(), "MM/yyyy"));
		parametros.put("empresaId", 77541);
		parametros.put("empresa", "VIACAO ATRASO");
		parametros.put("usuario", "ADMIN");
		// Asks only for days in the late situation.
		parametros.put("status", MovimentosAtrasoVO.SituacaoDiaMovimento.ATRASADO);
		parametros.put("eTipoConferencia", Boolean.FALSE);
		parametros.put("puntoventa", "Todos");
		RelatorioMovimentosAtraso relatorio = new RelatorioMovimentosAtraso(parametros, conexao());
		// The rows are already loaded once the constructor returns, so their count is checked
		// before any rendering.
		assertEquals(1, relatorio.getLsDadosRelatorio().size());
		Sheet sheet = gerar(relatorio);
		assertTrue(contem(sheet, "AGENCIA ATRASADA"));
		assertFalse(contem(sheet, "AGENCIA EM DIA"));
	}


	/** Two OCDs of a company included today: the pending filter lists only the unpaid one. */
	@Test
	public void ocdNaoResgatada() throws Exception {
		// Both tickets have status 'C' and an OCD included today: 77551 is unpaid (INDPAGO 0), and
		// 77552 is paid, with a payment date and paying agency.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77551, 'VIACAO OCD', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7551, 'MARCA OCD', 77551, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77551, 'AGENCIA OCD', '77551', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, MARCA_ID, PUNTOVENTA_ID, PRECIOPAGADO, INDSTATUSBOLETO, ACTIVO, FECMODIF) VALUES (77551, '055101', 7551, 77551, 40, 'C', 1, SYSDATE)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, MARCA_ID, PUNTOVENTA_ID, PRECIOPAGADO, INDSTATUSBOLETO, ACTIVO, FECMODIF) VALUES (77552, '055102', 7551, 77551, 60, 'C', 1, SYSDATE)",
				"INSERT INTO OCD (OCD_ID, BOLETO_ID, PUNTOVENTA_ID, NUMOPERACION, VALOR_PAGAR, VALOR_TARJETA, PENALIZACION, FECINC, INDPAGO, USUARIO_ID, ACTIVO, FECMODIF) "
						+ "VALUES (77551, 77551, 77551, 'OCDPENDENTE1', 36, 0, 4, SYSDATE, 0, 1, 1, SYSDATE)",
				"INSERT INTO OCD (OCD_ID, BOLETO_ID, PUNTOVENTA_ID, NUMOPERACION, VALOR_PAGAR, VALOR_TARJETA, PENALIZACION, FECINC, INDPAGO, FECPAGO, PUNTOVENTAPAGO_ID, USUARIO_ID, ACTIVO, FECMODIF) "
						+ "VALUES (77552, 77552, 77551, 'OCDPAGA00002', 54, 0, 6, SYSDATE, 1, SYSDATE, 77551, 1, 1, SYSDATE)");
		Map<String, Object> parametros = new HashMap<String, Object>();
		// The same day at both ends, so only OCDs included today qualify.
		String hoje = DateUtil.getStringDate(new Date(), "dd/MM/yyyy");
		parametros.put("fecInicio", hoje);
		parametros.put("fecFinal", hoje);
		// Pending only: the unpaid OCD's folio 055101 must appear and the paid 055102 must not.
		parametros.put("statusPendente", Boolean.TRUE);
		parametros.put("statusPago", Boolean.FALSE);
		parametros.put("statusTodos", Boolean.FALSE);
		parametros.put("numOperacao", "");
		parametros.put("ordenacion", IndOrdenacion.BOLETO);
		parametros.put("isnumpuntoventatodos", "S");
		// Unlike the observation maps, "empresa" here carries the company id, not its name.
		parametros.put("empresa", 77551);
		parametros.put("usuario", "ADMIN");
		parametros.put("filtros", "Agência(s): Todas; Empresa: VIACAO OCD");
		Sheet sheet = gerar(new RelatorioOCDNaoResgatadaEmpresa(parametros, conexao()));
		assertTrue(contem(sheet, "055101"));
		assertFalse(contem(sheet, "055102"));

		// Reuses the same map; switching from pending to all lists both folios while statusPago
		// stays false.
		parametros.put("statusPendente", Boolean.FALSE);
		parametros.put("statusTodos", Boolean.TRUE);
		sheet = gerar(new RelatorioOCDNaoResgatadaEmpresa(parametros, conexao()));
		assertTrue(contem(sheet, "055101"));
		assertTrue(contem(sheet, "055102"));
	}

	/** An observation logged on a ticket's cash record (no ticket id) is listed with the record's folio and category. */
	@Test
	public void observacaoBilheteDoRegistroDeCaixa() throws Exception {
		// The log entry refers to a CAJA row through CAJA_ID instead of a ticket, and that cash
		// record carries its own folio and category.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77561, 'VIACAO OBS CAIXA', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77561, 'AGENCIA OBS CAIXA', '77561', 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77561, 'CATEGORIA CAIXA', 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, NUMFOLIOSISTEMA, CATEGORIA_ID, TIPOVENTA_ID, PUNTOVENTA_ID, ACTIVO, FECMODIF) VALUES (77561, '007756', 77561, 1, 77561, 1, SYSDATE)",
				"INSERT INTO CONFERENCIA (CONFERENCIA_ID, DATAMOVIMENTO, EMPRESA_ID, PUNTOVENTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77561, TRUNC(SYSDATE), 77561, 77561, 1, SYSDATE, 1)",
				"INSERT INTO LOG_CONFERENCIA (LOGCONFERENCIA_ID, CONFERENCIA_ID, CAJA_ID, OBSERVACAO, PRECO, STATUS, TIPO, INDCREDITO, USUARIO_ID, ACTIVO, FECMODIF) "
						+ "VALUES (77561, 77561, 77561, 'OBS DO CAIXA', 9.5, 1, 1, 1, 1, 1, SYSDATE)");
		// The ticket report must show the cash record's observation, its folio 007756 and its
		// category, all reached through the CAJA link.
		Sheet bilhetes = gerar(new RelatorioObservacaoBilhetes(parametrosObservacao(77561, 77561), conexao()));
		assertTrue(contem(bilhetes, "OBS DO CAIXA"));
		assertTrue(contem(bilhetes, "007756"));
		assertTrue(contem(bilhetes, "CATEGORIA CAIXA"));
	}

}
