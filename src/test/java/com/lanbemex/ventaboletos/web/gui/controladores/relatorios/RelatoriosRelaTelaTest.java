/*
 * Integration tests that seed database rows with plain SQL and then drive report classes or Spring
 * services the same way their screens do. Each test inserts its own rows under its own id range
 * (8461x, 8462x, up to 8468x, and 84699), so tests do not see each other's agencies or companies.
 * Report tests build a parameter map, pass it with a fresh connection to the report's constructor,
 * and render it through gerar. They then search the first XLS sheet with linhaCom or contem.
 * Service tests take beans from the shared context and assert on the entities those beans return.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.ArquivoRemessa;
import com.lanbemex.ventaboletos.ArquivoRemessaItem;
import com.lanbemex.ventaboletos.blocos.safra.RodapeRemessaSafra;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoBoleto;
import com.lanbemex.ventaboletos.entidad.LogDespesaReceitaDiversa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAgenciaFechamentoAntigo;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAgenciaFechamentoDiario;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAgenciaFechamentoNovo;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAgenciaFechamentoResumo;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAgenciasNaoImportadas;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAidf;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBPe;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBPeRejeitadoEnvioContingencia;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBPeSubstituido;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.service.ArquivoRemessaCNAB;
import com.lanbemex.ventaboletos.service.LogDespesasReceitasDivService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

/**
 * Reports A to D, first part (the miscellaneous revenues and expenses log, agency closing,
 * agencies not imported, AIDF, the CNAB remittance file, BP-e and replaced BP-e): each job runs
 * through the services and report classes as its screen calls them, on H2, and the PDF and XLS
 * carry the rows.
 */
public class RelatoriosRelaTelaTest extends TelaSegurancaTeste {

	/**
	 * Each call borrows a new connection from the read data source. Callers hand it either to
	 * executar, which closes it after the inserts, or to a report constructor.
	 */
	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/**
	 * Renders the same report twice, first as PDF and then as XLS, and returns only the first XLS
	 * sheet. All content checks therefore read the spreadsheet, while the PDF is checked only for
	 * its header.
	 */
	private Sheet gerar(Relatorio relatorio) throws Exception {
		byte[] pdf = relatorio.getConteudo(SaidaRelatorio.PDF);
		// The first five bytes are read as ISO-8859-1 so that each byte maps to one character. A
		// PDF shorter than five bytes makes this line throw rather than fail the assertion.
		assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
		byte[] xls = relatorio.getConteudo(SaidaRelatorio.XLS);
		// 0xD0 is the first byte of the OLE2 compound-file signature that binary XLS workbooks
		// start with. This rejects output such as an HTML or CSV error page before JExcelAPI tries
		// to parse it.
		assertEquals((byte) 0xD0, xls[0]);
		return Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
	}

	/** True when a row holds both texts (e.g. a line and its value). */
	private static boolean linhaCom(Sheet sheet, String texto, String valor) {
		// Both flags are reset for every row, so the two texts must share one row. They may sit in
		// different cells, or in the same cell if it matches both tests.
		for (int r = 0; r < sheet.getRows(); r++) {
			boolean achouTexto = false;
			boolean achouValor = false;
			for (Cell cell : sheet.getRow(r)) {
				// texto is matched as a substring, so an agency name is found inside a longer cell
				// such as a label plus the name.
				achouTexto |= cell.getContents().contains(texto);
				// valor must equal the whole trimmed cell. For example, "105" matches a cell " 105
				// " but not "1050" or "105,00", so each expected amount has to be written exactly
				// as the sheet formats it.
				achouValor |= cell.getContents().trim().equals(valor);
			}
			if (achouTexto && achouValor) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Substring search over every cell of every row. It returns on the first hit, so it answers
	 * only whether the text occurs, not how often.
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
	 * Runs the statements in the order given on one Statement. Callers list referenced rows, such
	 * as EMPRESA before MARCA, ahead of the rows that point at them.
	 */
	private static void executar(Connection c, String... sqls) throws Exception {
		Statement st = c.createStatement();
		for (String sql : sqls) {
			st.execute(sql);
		}
		// Closes the statement and then the connection it was given, so each connection from
		// conexao can feed only one executar call.
		st.close();
		c.close();
	}

	/**
	 * The pattern needs a time part despite the parameter name. "15/02/2026" alone would throw
	 * ParseException, which is why every caller appends " 00:00" or a time. The result is in the
	 * JVM's default time zone.
	 */
	private static Date dia(String ddMMyyyy) throws Exception {
		return new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm").parse(ddMMyyyy);
	}

	/**
	 * Miscellaneous revenues and expenses log: a run saved as the export screen saves it is
	 * listed by the log screen, and its search by period finds it in the run's days and not
	 * outside them.
	 */
	@Test
	public void logReceitasDespesasDiversas() throws Exception {
		// The log is saved through the service the export screen uses, not by SQL, so the entity's
		// mapping and generated id are part of what is checked.
		LogDespesasReceitasDivService service = context.getBean(LogDespesasReceitasDivService.class);
		LogDespesaReceitaDiversa log = new LogDespesaReceitaDiversa();
		log.setDataExecucao(dia("15/02/2026 14:30"));
		log.setDataInicio(dia("01/02/2026 00:00"));
		log.setDataFim(dia("10/02/2026 00:00"));
		log.setIndProcessado(true);
		// The log's user is the existing ADMIN user, taken as the first result of the lookup by
		// login.
		log.setUsuario(context.getBean(UsuarioService.class).buscarPelaCveUsuario("ADMIN").get(0));
		// After this call the log carries its generated id, which every assertion below looks for.
		service.suscribir(log);
		limparSessao();

		assertTrue(ids(service.obtenerTodos()).contains(log.getDespesaReceitaDivId()));
		// The run executed at 14:30 on 15/02 is found by a search whose both bounds are 15/02
		// 00:00. So the period's end has to match by day, not by instant, or this assertion fails.
		assertTrue(ids(service.obterPorPeriodo(dia("15/02/2026 00:00"), dia("15/02/2026 00:00"))).contains(log.getDespesaReceitaDivId()));
		// A null start leaves the period open at the beginning: only the end date of 20/02 limits
		// the search, and 15/02 falls before it.
		assertTrue(ids(service.obterPorPeriodo(null, dia("20/02/2026 00:00"))).contains(log.getDespesaReceitaDivId()));
		// Starting the day after the execution (16/02) excludes the run, even though both of its
		// stored dates are earlier still.
		assertFalse(ids(service.obterPorPeriodo(dia("16/02/2026 00:00"), dia("28/02/2026 00:00"))).contains(log.getDespesaReceitaDivId()));
	}

	/**
	 * Reduces a result list to ids so the assertions test membership only. Other logs already in
	 * the database and the list's order do not matter.
	 */
	private static java.util.Set<Long> ids(List<LogDespesaReceitaDiversa> logs) {
		java.util.Set<Long> ids = new java.util.HashSet<Long>();
		for (LogDespesaReceitaDiversa l : logs) {
			ids.add(l.getDespesaReceitaDivId());
		}
		return ids;
	}

	/**
	 * Builds one CAJA row at agency 84611 and brand 8462, cut on 12/03/2026 with a boarding fee of
	 * 5. A null motivoCancelacion is concatenated as the text null, giving SQL NULL. For example,
	 * caja(84612, 84612, 31, 40) is a cancellation worth 40 + 5 = 45.
	 */
	private static String caja(int id, int boletoId, Integer motivoCancelacion, int preco) {
		return "INSERT INTO CAJA (CAJA_ID, TRANSACAO_ID, PUNTOVENTA_ID, MARCA_ID, TURNO_ID, FECCORTE, TIPOVENTA_ID, INDREIMPRESION, INDSTATUSBOLETO, MOTIVOCANCELACION_ID, "
				+ "PRECIOPAGADO, IMPORTETAXAEMBARQUE, MONEDA_ID, ACTIVO, FECMODIF) VALUES (" + id + ", " + boletoId + ", 84611, 8462, 1, TO_DATE('12/03/2026', 'DD/MM/YYYY'), 1, 0, 'V', "
				+ motivoCancelacion + ", " + preco + ", 5, 1, 1, SYSDATE)";
	}

	/**
	 * Agency closing: a sale of 100 + 5 boarding fee and a cancellation (reason 31) of 40 + 5 at
	 * the agency chosen, cut on 12/03. New layout: tickets 105, cancelled 45, total 60. Per agency,
	 * daily and summary layouts: sold 105, annulled 45, total 60, the daily one on its day. Another
	 * company leaves the agency out.
	 */
	@Test
	public void agenciaFechamento() throws Exception {
		// One company, brand, agency and two tickets, with one CAJA row per ticket. The ticket
		// with status 'C' pairs with the CAJA row carrying cancellation reason 31.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84611, 'VIACAO FECHAMENTO', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8462, 'MARCA FECHAMENTO', 84611, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84611, 'AGENCIA FECHAMENTO', '84611', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84611, SYSDATE, 'V', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84612, SYSDATE, 'C', 1, SYSDATE, 1)",
				caja(84611, 84611, null, 100), caja(84612, 84612, 31, 40));

		// Each report gets its own fresh parameter map and connection, so changes made for one
		// report cannot leak into the next.
		Sheet novo = gerar(new RelatorioAgenciaFechamentoNovo(parametrosFechamento(), conexao()));
		assertTrue(contem(novo, "Empresa: VIACAO FECHAMENTO"));
		// 105 = price 100 + boarding fee 5 of the sale. 45 = 40 + 5 of the cancellation. 60 = 105
		// − 45, the agency's total.
		assertTrue(linhaCom(novo, "AGENCIA FECHAMENTO", "105"));
		assertTrue(linhaCom(novo, "AGENCIA FECHAMENTO", "45"));
		assertTrue(linhaCom(novo, "AGENCIA FECHAMENTO", "60"));

		Sheet antigo = gerar(new RelatorioAgenciaFechamentoAntigo(parametrosFechamento(), conexao()));
		assertTrue(linhaCom(antigo, "AGENCIA FECHAMENTO", "105"));
		assertTrue(linhaCom(antigo, "AGENCIA FECHAMENTO", "60"));
		Sheet diario = gerar(new RelatorioAgenciaFechamentoDiario(parametrosFechamento(), conexao()));
		// The daily layout is checked only for the cut date of the CAJA rows, not for amounts.
		assertTrue(linhaCom(diario, "AGENCIA FECHAMENTO", "12/03/2026"));
		assertTrue(linhaCom(gerar(new RelatorioAgenciaFechamentoResumo(parametrosFechamento(), conexao())), "AGENCIA FECHAMENTO", "60"));

		Map<String, Object> outraEmpresa = parametrosFechamento();
		// Company 84619 is never inserted, so the same period and agency with this company must
		// produce no row for the agency.
		outraEmpresa.put("empresa", 84619);
		assertFalse(contem(gerar(new RelatorioAgenciaFechamentoNovo(outraEmpresa, conexao())), "AGENCIA FECHAMENTO"));
	}

	/**
	 * Returns a new mutable map on each call, so tests can overwrite keys (company, period,
	 * agency) without touching other callers. Dates are dd/MM/yyyy strings here, not Date objects.
	 */
	private static Map<String, Object> parametrosFechamento() {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecInicio", "01/03/2026");
		parametros.put("fecFinal", "31/03/2026");
		parametros.put("empresa", 84611);
		parametros.put("empresaNome", "VIACAO FECHAMENTO");
		parametros.put("TITULO", "Relatório de Fechamento de Agência");
		parametros.put("MOEDA_ID", 1);
		parametros.put("MOEDA_SIMBOLO", "R$");
		parametros.put("NUMPUNTOVENTA", "84611");
		return parametros;
	}

	/**
	 * Agencies not imported: the agency whose title of 05/03 waits for integration is listed with
	 * that day; a title already integrated and one outside the period are not.
	 */
	@Test
	public void agenciasNaoImportadas() throws Exception {
		// Three titles: pending on 05/03 for AGENCIA PENDENTE, integrated on 05/03, and pending on
		// 05/04 outside March. The last two both belong to AGENCIA INTEGRADA, so its absence from
		// the sheet covers both exclusion rules at once.
		executar(conexao(),
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84621, 'AGENCIA PENDENTE', '84621', 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84622, 'AGENCIA INTEGRADA', '84622', 1, SYSDATE, 1)",
				"INSERT INTO TITULO_INTEGRACION (TITULOINTEGRACION_ID, PUNTOVENTA_ID, FECCORTE, FECINTEGRACION) VALUES (84621, 84621, TO_DATE('05/03/2026', 'DD/MM/YYYY'), NULL)",
				"INSERT INTO TITULO_INTEGRACION (TITULOINTEGRACION_ID, PUNTOVENTA_ID, FECCORTE, FECINTEGRACION) VALUES (84622, 84622, TO_DATE('05/03/2026', 'DD/MM/YYYY'), SYSDATE)",
				"INSERT INTO TITULO_INTEGRACION (TITULOINTEGRACION_ID, PUNTOVENTA_ID, FECCORTE, FECINTEGRACION) VALUES (84623, 84622, TO_DATE('05/04/2026', 'DD/MM/YYYY'), NULL)");
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecInicio", "01/03/2026");
		parametros.put("fecFinal", "31/03/2026");
		parametros.put("TITULO", "Relatório de Agências Não Importadas");
		// The period is given as strings, as the closing reports take it.
		Sheet sheet = gerar(new RelatorioAgenciasNaoImportadas(parametros, conexao()));
		assertTrue(linhaCom(sheet, "AGENCIA PENDENTE", "05/03/2026"));
		assertFalse(contem(sheet, "AGENCIA INTEGRADA"));
	}

	/**
	 * AIDF: the AIDF 946 of the company, with the tickets restocked to its agency (preprinted
	 * series starting with the AIDF id) and its preprinted folio, gives its numbering and folio
	 * range; a series of its own filters it, another series leaves it out.
	 */
	@Test
	public void aidf() throws Exception {
		// AIDF 946 with series A7 covers forms 100 to 200. The restock detail's preprinted series
		// '946A7' is the AIDF id followed by its series, and carries folios 120 to 150. The
		// preprinted folio row ties series A7 to the company.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84631, 'VIACAO AIDF', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84631, 'AGENCIA AIDF', '84631', 1, SYSDATE, 1)",
				"INSERT INTO AIDF (AIDF_ID, EMPRESA_ID, SERIE, SUBSERIE, FORMINICIAL, FORMFINAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (946, 84631, 'A7', '1', '100', '200', 1, SYSDATE, 1)",
				"INSERT INTO ABASTO_BOLETO (ABASTOBOLETO_ID, EMPRESA_ID, PUNTOVENTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84631, 84631, 84631, 1, SYSDATE, 1)",
				"INSERT INTO DET_ABASTO_BOLETO (DETABASTOBOLETO_ID, ABASTOBOLETO_ID, NUMSERIEPREIMPRESA, NUMFOLIOINICIAL, NUMFOLIOFINAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84631, 84631, '946A7', '120', '150', 1, SYSDATE, 1)",
				"INSERT INTO FOLIO_PREIMPRESO (FOLIOPREIMPRESO_ID, NUMESERIE, FOLIOPREIMPRESO, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84631, 'A7', '120', 84631, 1, SYSDATE, 1)");
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("NOME_RELATORIO", "Relatório de AIDF");
		parametros.put("USUARIO", "1");
		parametros.put("USUARIO_NOME", "ADMIN");
		parametros.put("EMPRESA_ID", 84631);
		parametros.put("SERIE", "A7");
		parametros.put("FILTROS", "Empresa: VIACAO AIDF;Serie: A7;");
		// FILTROS is passed as text and only echoed into the sheet, as the first assertion checks.
		Sheet sheet = gerar(new RelatorioAidf(parametros, conexao()));
		assertTrue(contem(sheet, "Serie: A7;"));
		// The AIDF range is printed as start-end in one cell, so the expected value is the whole
		// "100-200", and likewise "120-150" for the restocked folios.
		assertTrue(linhaCom(sheet, "AGENCIA AIDF", "100-200"));
		assertTrue(linhaCom(sheet, "AGENCIA AIDF", "120-150"));

		// The same map is reused with only the series changed. With B9 no AIDF of the company
		// matches, so the agency disappears.
		parametros.put("SERIE", "B9");
		assertFalse(contem(gerar(new RelatorioAidf(parametros, conexao())), "AGENCIA AIDF"));
	}

	/**
	 * CNAB remittance file screen, search: the company with closing parameters is offered, its
	 * agency's slip of the period not yet sent is listed (one to send); outside the period none,
	 * and a slip already sent is listed only when resending. The file needs the USA_REMESSA_CNAB
	 * constant: without it the screen's check stops.
	 */
	@Test
	public void arquivoRemessaCNAB() throws Exception {
		// Slip 84641 has no REMESSA_ID, while slip 84642 has REMESSA_ID 7. Both belong to the same
		// agency's current account and fall in March.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84641, 'VIACAO CNAB', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84641, 'AGENCIA CNAB', '84641', 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_PARAMGERAL (FECHAMENTOPARAMGERAL_ID, EMPRESA_ID, BOLETO_BANCO_COD, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84641, 84641, '389', 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_PARAMPTOVTA (FECHAMENTOPARAMPTOVTA_ID, EMPRESA_ID, PUNTOVENTA_ID, TIPOPAGAMENTO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84641, 84641, 84641, 'B', 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_CNTCORRENTE (FECHAMENTOCNTCORRENTE_ID, EMPRESA_ID, PUNTOVENTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84641, 84641, 84641, 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_BOLETO (FECHAMENTOBOLETO_ID, FECHAMENTOCNTCORRENTE_ID, NOSSONUMERO, FECDOCUMENTO, FECVENCIMENTO, VALORDOCUMENTO, STATUS, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (84641, 84641, '0000084641', TO_DATE('10/03/2026', 'DD/MM/YYYY'), TO_DATE('20/03/2026', 'DD/MM/YYYY'), 250, 'I', 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_BOLETO (FECHAMENTOBOLETO_ID, FECHAMENTOCNTCORRENTE_ID, NOSSONUMERO, FECDOCUMENTO, FECVENCIMENTO, VALORDOCUMENTO, STATUS, REMESSA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (84642, 84641, '0000084642', TO_DATE('11/03/2026', 'DD/MM/YYYY'), TO_DATE('21/03/2026', 'DD/MM/YYYY'), 80, 'I', 7, 1, SYSDATE, 1)");
		// All calls below go to the same service bean the remittance screen uses, without its UI.
		ArquivoRemessaCNAB service = context.getBean(ArquivoRemessaCNAB.class);
		boolean empresaOferecida = false;
		for (Empresa e : service.getEmpresas()) {
			empresaOferecida |= e.getEmpresaId().equals(84641);
		}
		assertTrue(empresaOferecida);

		Empresa empresa = new Empresa(84641, "VIACAO CNAB");
		// The last argument selects resending. With false only the slip without a remittance id is
		// returned, which is why the size is 1 and the nosso número is 0000084641.
		List<FechamentoBoleto> aEnviar = service.obtenerTodosParaRemessa(empresa, dia("01/03/2026 00:00"), dia("31/03/2026 00:00"), false);
		assertEquals(1, aEnviar.size());
		assertEquals("0000084641", aEnviar.get(0).getNossonumero());
		// The agency name is reached through the slip's current account, so that association must
		// be loaded when the list comes back.
		assertEquals("AGENCIA CNAB", aEnviar.get(0).getFechamentoCntcorrente().getPuntoventa().getNombpuntoventa());
		assertTrue(service.boletosAEnviar(aEnviar));
		// With resending on, the already-sent slip 84642 is returned too: 2 slips.
		assertEquals(2, service.obtenerTodosParaRemessa(empresa, dia("01/03/2026 00:00"), dia("31/03/2026 00:00"), true).size());
		// April contains neither slip's document date, so the search is empty.
		assertTrue(service.obtenerTodosParaRemessa(empresa, dia("01/04/2026 00:00"), dia("30/04/2026 00:00"), false).isEmpty());
		// No USA_REMESSA_CNAB constant is inserted in this test, so the permission check returns
		// false.
		assertFalse(service.temPermissao());
	}

	/**
	 * CNAB remittance file, Safra: a slip whose nosso número has no dash is left out of the file,
	 * and the footer's title count and total are those of the titles in it.
	 */
	@Test
	public void arquivoRemessaSafraRodapeSoComOsTitulosDoArquivo() throws Exception {
		// The Safra company, state, city, stop and agency give the remittance the addresses and
		// documents it writes. The general closing parameters carry bank code 422 and its account.
		// Of the two slips, only 84671 has a dash in its nosso número.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, CNPJ, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84671, 'VIACAO SAFRA', '12345678000190', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84671, 'ESTADO SAFRA', 'SF', 1, SYSDATE, 1)",
				"INSERT INTO PLAZA (PLAZA_ID, NOMBPLAZA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84671, 'BAIRRO SAFRA', 1, SYSDATE, 1)",
				"INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, PLAZA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84671, 'CIDADE SAFRA', 84671, 84671, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84671, 'SFR', 'PARADA SAFRA', 84671, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, NUMDOCPUNTOVENTA, DIRECCIONCALLE, DIRECCIONNUMERO, CODPOSTAL, PARADA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (84671, 'AGENCIA SAFRA', '84671', '98765432000110', 'RUA SAFRA', '10', '01001000', 84671, 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_PARAMGERAL (FECHAMENTOPARAMGERAL_ID, EMPRESA_ID, BOLETO_BANCO_COD, BOLETO_BANCO_AGENCIA, BOLETO_BANCO_CONTA, BOLETO_BANCO_CONTA_DIGITO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (84671, 84671, '422', '1234', '567890', '1', 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_PARAMPTOVTA (FECHAMENTOPARAMPTOVTA_ID, EMPRESA_ID, PUNTOVENTA_ID, TIPOPAGAMENTO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84671, 84671, 84671, 'B', 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_CNTCORRENTE (FECHAMENTOCNTCORRENTE_ID, EMPRESA_ID, PUNTOVENTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84671, 84671, 84671, 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_BOLETO (FECHAMENTOBOLETO_ID, FECHAMENTOCNTCORRENTE_ID, NOSSONUMERO, FECDOCUMENTO, FECVENCIMENTO, VALORDOCUMENTO, STATUS, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (84671, 84671, '0000084671-1', TO_DATE('10/03/2026', 'DD/MM/YYYY'), TO_DATE('20/03/2026', 'DD/MM/YYYY'), 250, 'I', 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_BOLETO (FECHAMENTOBOLETO_ID, FECHAMENTOCNTCORRENTE_ID, NOSSONUMERO, FECDOCUMENTO, FECVENCIMENTO, VALORDOCUMENTO, STATUS, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (84672, 84671, '0000084672', TO_DATE('11/03/2026', 'DD/MM/YYYY'), TO_DATE('21/03/2026', 'DD/MM/YYYY'), 80, 'I', 1, SYSDATE, 1)");
		// remessa builds the file for the company and period without resending, using the same
		// search as the screen.
		ArquivoRemessa arquivo = context.getBean(ArquivoRemessaCNAB.class).remessa(new Empresa(84671, "VIACAO SAFRA"),
				dia("01/03/2026 00:00"), dia("31/03/2026 00:00"), false);
		// getItens is cast per element, so the item and footer types used here must match what the
		// Safra layout produces.
		ArquivoRemessaItem item = (ArquivoRemessaItem) arquivo.getItens().get(0);
		assertEquals(1, item.getTitulos().size());
		RodapeRemessaSafra rodape = (RodapeRemessaSafra) item.getRodapeRemessa();
		assertEquals(Integer.valueOf(1), rodape.getQtdTitulos());
		// compareTo ignores scale, so the total passes whether it is 250 or 250.00. equals would
		// treat those two as different.
		assertEquals(0, new BigDecimal("250").compareTo(rodape.getValorTotalTitulos()));
	}

	/**
	 * Builds a sale on route, company and agency 84651, with seat 12 and a fixed passenger. The
	 * price fills both base and paid fare, and the sale time is parsed with hours and minutes.
	 */
	private static String boletoBPe(int id, int origem, int destino, String folio, String venda, int preco) {
		return "INSERT INTO BOLETO (BOLETO_ID, RUTA_ID, EMPRESACORRIDA_ID, PUNTOVENTA_ID, ORIGEN_ID, DESTINO_ID, NUMFOLIOSISTEMA, NUMASIENTO, NOMBPASAJERO, PRECIOBASE, PRECIOPAGADO, "
				+ "FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (" + id + ", 84651, 84651, 84651, " + origem + ", " + destino + ", '" + folio + "', '12', 'MARIA SUBSTITUIDA', "
				+ preco + ", " + preco + ", TO_DATE('" + venda + "', 'DD/MM/YYYY HH24:MI'), 'V', 1, SYSDATE, 1)";
	}

	/**
	 * Replaced BP-e: a sale whose BP-e (authorised, status 100) was replaced by the BP-e of a
	 * rebooked ticket gives one row pairing both tickets, keys and fares; another company or a
	 * period without the sale gives none.
	 */
	@Test
	public void bpeSubstituido() throws Exception {
		// Ticket 84651 (folio 000111, fare 90) is the original sale. Ticket 84652 (folio 000222,
		// fare 95) is the rebooked one. Its BP-e points back to the first through
		// BPESUBSTITUICAO_ID, and both have status 100.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84651, 'VIACAO BPE', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84651, 'BPA', 'PARADA BPE A', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84652, 'BPB', 'PARADA BPE B', 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84651, 'AGENCIA BPE', '84651', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84651, 'LINHA BPE', '8465', 1, SYSDATE, 1)",
				boletoBPe(84651, 84651, 84652, "000111", "05/03/2026 10:00", 90),
				boletoBPe(84652, 84652, 84651, "000222", "06/03/2026 11:00", 95),
				"INSERT INTO BPE (BPE_ID, BOLETO_ID, CODSTAT, CHBPE, UF, ACTIVO, FECMODIF) VALUES (84651, 84651, '100', 'CHAVEORIGINAL84651', '35', 1, SYSDATE)",
				"INSERT INTO BPE (BPE_ID, BOLETO_ID, CODSTAT, CHBPE, UF, BPESUBSTITUICAO_ID, ACTIVO, FECMODIF) VALUES (84652, 84652, '100', 'CHAVEREMARCADA84652', '35', 84651, 1, SYSDATE)");
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIO", dia("01/03/2026 00:00"));
		parametros.put("DATA_FIM", dia("31/03/2026 00:00"));
		parametros.put("nome_relatorio", "Relatório de BP-e Substituídos");
		parametros.put("usuario", "1");
		parametros.put("usuario_nome", "ADMIN");
		// Company and agency ids are passed as strings here, and the dates as Date objects. The
		// keys must be copied exactly as they stand, including the lower-case nome_relatorio,
		// usuario and usuario_nome.
		parametros.put("EMPRESA_ID", "84651");
		parametros.put("PUNTOVENTA_ID", "84651");
		parametros.put("FILTROS", "Data: 01/03/2026 - 31/03/2026;UF: Todos; Agência: AGENCIA BPE;Empresa: VIACAO BPE;");
		// Each assertion pairs a key with a value in the same row. Original key with original
		// folio, and new key with new folio and new fare 95, show the row joins both tickets.
		Sheet sheet = gerar(new RelatorioBPeSubstituido(parametros, conexao()));
		assertTrue(contem(sheet, "Agência: AGENCIA BPE;"));
		assertTrue(linhaCom(sheet, "CHAVEORIGINAL84651", "000111"));
		assertTrue(linhaCom(sheet, "CHAVEREMARCADA84652", "000222"));
		assertTrue(linhaCom(sheet, "CHAVEREMARCADA84652", "95"));

		// Company 84659 does not exist, so the pair must vanish while every other filter stays the
		// same.
		parametros.put("EMPRESA_ID", "84659");
		assertFalse(contem(gerar(new RelatorioBPeSubstituido(parametros, conexao())), "CHAVEORIGINAL84651"));
		parametros.put("EMPRESA_ID", "84651");
		// The company is restored first so that only the period changes. April holds neither sale.
		parametros.put("DATA_INICIO", dia("01/04/2026 00:00"));
		parametros.put("DATA_FIM", dia("30/04/2026 00:00"));
		assertFalse(contem(gerar(new RelatorioBPeSubstituido(parametros, conexao())), "CHAVEORIGINAL84651"));
	}

	/**
	 * BP-e report: in the state chosen, the authorised BP-e of the period is listed with its key,
	 * number and amount (fare 60 + boarding fee 4) as "Autorizado"; the rejected one only under
	 * the rejected status (its own report class, with the refusal reason); another state lists
	 * neither.
	 */
	@Test
	public void bpe() throws Exception {
		// State 84661 has IBGE code 91, and both BP-e rows carry UF '91'. The authorised BP-e
		// (status 100) has a boarding fee of 4. The rejected one (status 225) has no fee and a
		// refusal reason.
		executar(conexao(),
				"INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, CODIBGE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84661, 'ESTADO BPE', 'EB', 91, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84661, 'BEA', 'ORIGEM BPE', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84662, 'BEB', 'DESTINO BPE', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, ORIGEN_ID, DESTINO_ID, NUM_BPE, NUMSERIE_BPE, PRECIOPAGADO, IMPORTETAXAEMBARQUE, FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (84661, 84661, 84662, '7001', '3', 60, 4, TO_DATE('08/03/2026 09:30', 'DD/MM/YYYY HH24:MI'), 'V', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, ORIGEN_ID, DESTINO_ID, NUM_BPE, NUMSERIE_BPE, PRECIOPAGADO, FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (84662, 84661, 84662, '7002', '3', 60, TO_DATE('08/03/2026 10:30', 'DD/MM/YYYY HH24:MI'), 'V', 1, SYSDATE, 1)",
				"INSERT INTO BPE (BPE_ID, BOLETO_ID, CODSTAT, CHBPE, UF, INDCONTINGENCIA, ACTIVO, FECMODIF) VALUES (84661, 84661, '100', 'CHAVEAUTORIZADA84661', '91', 0, 1, SYSDATE)",
				"INSERT INTO BPE (BPE_ID, BOLETO_ID, CODSTAT, CHBPE, UF, MOTIVO, INDCONTINGENCIA, ACTIVO, FECMODIF) VALUES (84662, 84662, '225', 'CHAVEREJEITADA84662', '91', 'FALHA NO SCHEMA', 0, 1, SYSDATE)");
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIO", dia("01/03/2026 00:00"));
		parametros.put("DATA_FIM", dia("31/03/2026 00:00"));
		parametros.put("NOME_RELATORIO", "Relatório de BP-e");
		parametros.put("USUARIO", "1");
		parametros.put("USUARIO_NOME", "ADMIN");
		// ESTADOS_ID takes the state's row id (84661), while the BP-e rows match it through the UF
		// value 91.
		parametros.put("ESTADOS_ID", "84661");
		parametros.put("STATUS", "A");
		parametros.put("ALIAS", "N");
		parametros.put("FILTROS", "UF: EB; Status: Autorizados; ");
		Sheet autorizados = gerar(new RelatorioBPe(parametros, conexao()));
		assertTrue(contem(autorizados, "Status: Autorizados;"));
		assertTrue(linhaCom(autorizados, "CHAVEAUTORIZADA84661", "Autorizado"));
		// 64 = paid fare 60 + boarding fee 4, shown as the BP-e amount.
		assertTrue(linhaCom(autorizados, "CHAVEAUTORIZADA84661", "64"));
		assertTrue(linhaCom(autorizados, "CHAVEAUTORIZADA84661", "7001"));
		assertFalse(contem(autorizados, "CHAVEREJEITADA84662"));

		parametros.put("STATUS", "R");
		// The rejected status is rendered by a different report class that reads the same map,
		// with only STATUS switched to "R".
		Sheet rejeitados = gerar(new RelatorioBPeRejeitadoEnvioContingencia(parametros, conexao()));
		assertTrue(linhaCom(rejeitados, "CHAVEREJEITADA84662", "FALHA NO SCHEMA"));
		assertFalse(contem(rejeitados, "CHAVEAUTORIZADA84661"));

		parametros.put("STATUS", "A");
		// STATUS is set back to "A" so that only the state differs. State 84669 is never inserted.
		parametros.put("ESTADOS_ID", "84669");
		assertFalse(contem(gerar(new RelatorioBPe(parametros, conexao())), "CHAVEAUTORIZADA84661"));
	}

	/**
	 * Agency closing, per agency: a typed-in sale of 100 + 5 and a typed-in one of 40 + 5 later
	 * annulled (reason 31). One typed-in ticket (105) and one annulled (45), total 60.
	 */
	@Test
	public void agenciaFechamentoDigitadoAnulado() throws Exception {
		// Shared prefix for both rows. Unlike the caja helper, it adds INDREMOTOINVERSO, which
		// both rows below set to 1, and it takes the values tuple directly.
		String caja = "INSERT INTO CAJA (CAJA_ID, TRANSACAO_ID, PUNTOVENTA_ID, MARCA_ID, TURNO_ID, FECCORTE, TIPOVENTA_ID, INDREIMPRESION, INDSTATUSBOLETO, INDREMOTOINVERSO, "
				+ "MOTIVOCANCELACION_ID, PRECIOPAGADO, IMPORTETAXAEMBARQUE, MONEDA_ID, ACTIVO, FECMODIF) VALUES ";
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84681, 'VIACAO DIGITADO', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8468, 'MARCA DIGITADO', 84681, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (84681, 'AGENCIA DIGITADO', '84681', 1, SYSDATE, 1)",
				caja + "(84681, 84681, 84681, 8468, 1, TO_DATE('14/04/2026', 'DD/MM/YYYY'), 1, 0, 'V', 1, NULL, 100, 5, 1, 1, SYSDATE)",
				caja + "(84682, 84682, 84681, 8468, 1, TO_DATE('14/04/2026', 'DD/MM/YYYY'), 1, 0, 'V', 1, 31, 40, 5, 1, 1, SYSDATE)");
		// Starts from the common closing parameters and overrides company, name, agency and
		// period. The CAJA rows are cut on 14/04, so the March defaults would miss them.
		Map<String, Object> parametros = parametrosFechamento();
		parametros.put("fecInicio", "01/04/2026");
		parametros.put("fecFinal", "30/04/2026");
		parametros.put("empresa", 84681);
		parametros.put("empresaNome", "VIACAO DIGITADO");
		parametros.put("NUMPUNTOVENTA", "84681");
		// Compares the agency's whole row, joined with '|', against an exact string. After number
		// and name the row reads 0|0, then 1|105 for the typed-in sale, then 1|45 for the annulled
		// one, then six zeros, then the total 60. A new or reordered column changes this string.
		assertEquals("84681|AGENCIA DIGITADO|0|0|1|105|1|45|0|0|0|0|0|0|60|", RelatoriosFrotaTelaTest.linhaCom(RelatoriosFrotaTelaTest.linhas(new RelatorioAgenciaFechamentoAntigo(parametros, conexao())), "AGENCIA DIGITADO"));
	}

	/** BP-e report, numbering for reuse with no company chosen when every company reuses rejected numbers: the screen says so. */
	@Test
	public void bpeNumeracaoReusoQuandoTodasAsEmpresasReaproveitam() throws Exception {
		// The controller is built directly, and its fields are filled by hand instead of by page
		// composition.
		final RelatorioBPeController controller = new RelatorioBPeController();
		Empresa empresa = new Empresa(84699, "VIACAO REUSO");
		empresa.setIndReaproveitarNumBPeRejeitado(Boolean.TRUE);
		// The company list holds only the one company that reuses rejected numbers, so every
		// company offered reuses them.
		campo(controller, "lsEmpresa", Arrays.asList(empresa));
		// The lambda fills the remaining fields and runs the report. naTela returns the messages
		// the screen shows meanwhile.
		List<String> mensagens = naTela(() -> {
			campo(controller, "dtInicio", new Datebox(java.sql.Date.valueOf("2035-03-01")));
			campo(controller, "dtFim", new Datebox(java.sql.Date.valueOf("2035-03-31")));
			// An empty combobox means no company is selected, which is the case under test.
			campo(controller, "cmbEmpresa", new MyComboboxEstandar());
			Radiogroup status = new Radiogroup();
			Radio reuso = new Radio();
			// "NR" is the value of the numbering-for-reuse status option, selected as if the user
			// had clicked it.
			reuso.setValue("NR");
			status.appendChild(reuso);
			status.setSelectedItem(reuso);
			campo(controller, "rdbGroup", status);
			campo(controller, "estadoList", new MyListbox());
			campo(controller, "txtChBpe", new Textbox());
			campo(controller, "txtNumBpe", new Textbox());
			// The click handler is called with a null event, so it must read only the fields set
			// above.
			controller.onClick$btnExecutarRelatorio(null);
		});
		// Exactly one message is expected, the label for not allowing BP-e reuse. No report output
		// and no other message may appear.
		assertEquals(Arrays.asList(Labels.getLabel("relatorioBPeController.MSG.NaoPermitirReusoBPE")), mensagens);
	}
}
