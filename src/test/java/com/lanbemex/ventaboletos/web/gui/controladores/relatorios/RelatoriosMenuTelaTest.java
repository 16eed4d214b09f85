/*
 * Builds the management-menu reports over rows that each test inserts, and drives two screen
 * controllers. Report tests follow one path: executar writes rows and closes its connection, and a
 * parameter map copies what the screen would build. A fresh connection then goes to the report,
 * and gerar renders PDF and then XLS and returns the first sheet for contem or linhaComQtde. The
 * two controller tests drive ZK composers through proxied Execution and Desktop objects. One stops
 * where the report window would open and reads the report handed to it; the other reads the
 * preview iframe content twice. Each test keeps to its own block of ids, so filters do not catch
 * rows from the others.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhaOperacional;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhaOperacional.EnumEspecie;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioMovimentoPorOrgaoConcedente;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPassagensAGR;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso.ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso.ETipoRelatorioVendaBilheteIdoso;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.sys.ExecutionCtrl;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;
import org.zkoss.zk.ui.util.GenericAutowireComposer;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Iframe;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Window;

/**
 * Reports opened from the management menu items: each report class is filled on H2 with the
 * parameters its screen builds, and the PDF and XLS it produces carry the rows.
 */
public class RelatoriosMenuTelaTest extends TelaSegurancaTeste {

	/**
	 * Takes a new connection from the dataSourceRead bean on each call. executar and each report
	 * each use up their own.
	 */
	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	private Sheet gerar(Relatorio relatorio) throws Exception {
		// PDF is rendered first and only its %PDF header is checked. The XLS must then start with
		// 0xD0, the first byte of the OLE2 container that holds the workbook, before JExcel parses
		// it and the first sheet is returned.
		byte[] pdf = relatorio.getConteudo(SaidaRelatorio.PDF);
		assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
		byte[] xls = relatorio.getConteudo(SaidaRelatorio.XLS);
		assertEquals((byte) 0xD0, xls[0]);
		return Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
	}

	/**
	 * Returns true at the first cell, in any row, whose text contains texto, so partial matches
	 * count. A sheet without rows gives false.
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
	 * Executes the statements in order, then closes the statement and the connection, so the
	 * caller cannot use that connection again.
	 */
	private static void executar(Connection c, String... sqls) throws Exception {
		Statement st = c.createStatement();
		for (String sql : sqls) {
			st.execute(sql);
		}
		st.close();
		c.close();
	}

	private static Map<String, Object> parametrosLinhaOperacional(String linhas, Boolean desconsiderarDevolvidos) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_DE", "01/03/2026");
		parametros.put("DATA_ATE", "31/03/2026");
		parametros.put("LINHAS", linhas);
		parametros.put("DESC_LINHAS_SELECIONADAS", "Todas");
		parametros.put("EMPRESA_IDS", "0,77611");
		parametros.put("ESPECIE", EnumEspecie.BILHETE);
		parametros.put("agruparPorDia", Boolean.TRUE);
		parametros.put("agruparPorMes", Boolean.FALSE);
		parametros.put("agruparPorAno", Boolean.FALSE);
		parametros.put("desconsiderarBilhetesDevolvidos", desconsiderarDevolvidos);
		return parametros;
	}

	/**
	 * Line report: a run of line 77611 on 10/03 with two tickets, one returned; the count per run
	 * drops the returned one when asked, and another line's filter leaves the run out.
	 */
	@Test
	public void linhaOperacional() throws Exception {
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77611, 'VIACAO LINHA OP', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77611, 'LOA', 'ORIGEM LINHA OP', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77612, 'LOB', 'DESTINO LINHA OP', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, PREFIXO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77611, 'LINHA OPERACIONAL TESTE', '7761', 'PX7761', 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, RUTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77611, 77611, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, RUTA_ID, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, FECHORSALIDA, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (77611, TO_DATE('10/03/2026', 'DD/MM/YYYY'), 77611, 77611, 77611, 77612, TO_DATE('10/03/2026 08:30', 'DD/MM/YYYY HH24:MI'), 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, CORRIDA_ID, FECCORRIDA, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (77611, 77611, TO_DATE('10/03/2026', 'DD/MM/YYYY'), 77611, 77611, 77612, TO_DATE('01/03/2026', 'DD/MM/YYYY'), 'V', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, CORRIDA_ID, FECCORRIDA, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, FECHORVENTA, INDSTATUSBOLETO, MOTIVOCANCELACION_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (77612, 77611, TO_DATE('10/03/2026', 'DD/MM/YYYY'), 77611, 77611, 77612, TO_DATE('02/03/2026', 'DD/MM/YYYY'), 'V', 31, 1, SYSDATE, 1)");

		// All lines with returned tickets kept: the sheet shows the run's date and departure time,
		// and the row of the line shows a count of 2.
		Sheet todas = gerar(new RelatorioLinhaOperacional(parametrosLinhaOperacional("0", Boolean.FALSE), conexao()));
		assertTrue(contem(todas, "LINHA OPERACIONAL TESTE"));
		assertTrue(contem(todas, "10/03/2026"));
		assertTrue(contem(todas, "08:30"));
		assertTrue(linhaComQtde(todas, "LINHA OPERACIONAL TESTE", "2"));

		// The same run, filtered to its own line with returned tickets dropped: the count falls to
		// 1.
		Sheet semDevolvidos = gerar(new RelatorioLinhaOperacional(parametrosLinhaOperacional("0,77611", Boolean.TRUE), conexao()));
		assertTrue(linhaComQtde(semDevolvidos, "LINHA OPERACIONAL TESTE", "1"));

		Sheet outraLinha = gerar(new RelatorioLinhaOperacional(parametrosLinhaOperacional("0,77699", Boolean.FALSE), conexao()));
		assertFalse(contem(outraLinha, "LINHA OPERACIONAL TESTE"));
	}

	/**
	 * Movement per granting body: the company's tickets of the period joined with the line's
	 * sections and fares; a company with no ticket gives the title with no rows.
	 */
	@Test
	public void movimentoPorOrgaoConcedente() throws Exception {
		// No rows exist for company 77621. The report must still show its title, while the company
		// name must not appear.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("EMPRESA_ID", 77621);
		parametros.put("EMPRESA", "VIACAO ORGAO");
		parametros.put("ORGAO_CONCEDENTE", "TODOS");
		parametros.put("LINHA", "TODAS");
		parametros.put("SERVICO", "TODOS");
		parametros.put("TIPOSERVICIO_ID", "1");
		// Dates go in as java.sql.Date here, not as the dd/MM/yyyy strings that other reports in
		// this class take.
		parametros.put("DATA_DE", java.sql.Date.valueOf("2026-03-01"));
		parametros.put("DATA_ATE", java.sql.Date.valueOf("2026-03-31"));
		Sheet sheet = gerar(new RelatorioMovimentoPorOrgaoConcedente(parametros, conexao()));
		assertTrue(contem(sheet, "Movimento por Órgão Concedente"));
		assertFalse(contem(sheet, "VIACAO ORGAO"));
	}

	/**
	 * Movement per granting body from its screen: the header lists the company's active state
	 * registrations, comma-separated, and leaves out an inactive one between them.
	 */
	@Test
	public void movimentoPorOrgaoConcedenteListaAsInscricoesAtivas() throws Exception {
		// Three registrations in list order: 111 (active), 333 (inactive) and 222 (active). The
		// header should join the active ones in that order.
		Empresa empresa = new Empresa(77621, "VIACAO ORGAO");
		empresa.setCidade(new Ciudad());
		empresa.setInscricoesEstaduais(Arrays.asList(inscricao("111", true), inscricao("333", false), inscricao("222", true)));
		RelatorioMovimentoPorOrgaoConcedenteController controller = new RelatorioMovimentoPorOrgaoConcedenteController();
		// One-slot array so that the lambda below can hand back the map it captures; a local
		// variable could not be assigned from inside the lambda.
		final Map<?, ?>[] aberta = new Map<?, ?>[1];
		execucaoZk();
		try {
			// The controller receives the company, the period, the service-type radios with only
			// "all" checked, an empty scheme selection and the read data source before the click.
			campo(controller, "empresa", empresa);
			campo(controller, "fecInicio", new Datebox(java.sql.Date.valueOf("2026-03-01")));
			campo(controller, "fecFinal", new Datebox(java.sql.Date.valueOf("2026-03-31")));
			Radio todos = new Radio();
			todos.setChecked(true);
			campo(controller, "radTipoServicioTodos", todos);
			campo(controller, "radTipoServicioOrdinarios", new Radio());
			campo(controller, "radTipoServicioExtraOrdinarios", new Radio());
			campo(controller, "lsSelectedEsquemaCorrida", new ArrayList<EsquemaCorrida>());
			campo(controller, "dataSourceRead", context.getBean("dataSourceRead", DataSource.class));
			// Proxy execution: when the controller calls createComponents, the third argument (the
			// map for the new window) is kept and an IllegalStateException ends the click there.
			// Every other call returns null.
			final Execution execucao = (Execution) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Execution.class },
					(p, m, a) -> {
						if ("createComponents".equals(m.getName())) {
							aberta[0] = (Map<?, ?>) a[2];
							throw new IllegalStateException("janela aberta");
						}
						return null;
					});
			// arg and desktop are set by reflection because the controller is never composed here.
			// The desktop proxy answers getExecution with the execution above and returns null for
			// everything else.
			Field arg = GenericAutowireComposer.class.getDeclaredField("arg");
			arg.setAccessible(true);
			arg.set(controller, new HashMap<Object, Object>());
			Field desktop = GenericAutowireComposer.class.getDeclaredField("desktop");
			desktop.setAccessible(true);
			desktop.set(controller, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Desktop.class },
					(p, m, a) -> "getExecution".equals(m.getName()) ? execucao : null));
			// The click builds the report and asks the desktop's execution to open the report
			// window, which throws as soon as the map is captured.
			controller.onClick$btnExecutarRelatorio(null);
		} catch (IllegalStateException e) {
			// the report window is opened
		} finally {
			// Clears the current ZK execution so that no later test runs with this one.
			ExecutionsCtrl.setCurrent(null);
		}
		// The window map carries the built report under "relatorio". The report was never
		// rendered, so its connection is closed by hand.
		Relatorio relatorio = (Relatorio) aberta[0].get("relatorio");
		relatorio.getConexao().close();
		// 111 and 222 are joined by a comma with no space; 333 is skipped even though it sits
		// between them.
		assertEquals("111,222", relatorio.getParametros().get("INSCRICAO"));
	}

	/**
	 * Builds a registration with only its number and active flag set.
	 */
	private static InscricaoEstadual inscricao(String numero, boolean activo) {
		InscricaoEstadual inscricao = new InscricaoEstadual();
		inscricao.setNumInscricaoEstadual(numero);
		inscricao.setActivo(activo);
		return inscricao;
	}

	/**
	 * Elderly tickets: two sales of the elderly category on one section and one of another
	 * category; by section counts the two, by passenger lists each elderly passenger only.
	 */
	@Test
	public void posicaoVendaBilheteIdoso() throws Exception {
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77631, 'VIACAO IDOSO', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77631, 'IDA', 'ORIGEM IDOSO', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77632, 'IDB', 'DESTINO IDOSO', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77631, 'LINHA IDOSO', '7763', 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77631, 'IDOSO 100', 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77632, 'NORMAL IDOSO', 1, SYSDATE, 1)",
				caja(77631, 77631, "PASSAGEIRO IDOSO UM"),
				caja(77632, 77631, "PASSAGEIRO IDOSO DOIS"),
				caja(77633, 77632, "PASSAGEIRO NORMAL"));

		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("dtInicial", java.sql.Date.valueOf("2026-03-01"));
		parametros.put("dtFinal", java.sql.Date.valueOf("2026-03-31"));
		parametros.put("periodo", "01/03/2026 até 31/03/2026");
		// The period is taken by sale date; both the enum constant and its display name are
		// passed.
		parametros.put("tpData", ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso.VENDA);
		parametros.put("tipoData", ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso.VENDA.getNome());
		parametros.put("empresaId", 77631);
		parametros.put("empresa", "VIACAO IDOSO");
		parametros.put("rutaId", "77631");
		parametros.put("linha", "LINHA IDOSO");
		// Only category 77631 is requested, which is why the third sale must drop out.
		parametros.put("categoriaId", "77631");
		parametros.put("orgao", "ORGAO IDOSO");

		// The report class comes from the enum constant's getInstance. By section, the origin row
		// must show a count of 2, and the other category's name must not appear.
		Sheet trecho = gerar(ETipoRelatorioVendaBilheteIdoso.TRECHO.getInstance(parametros, conexao()));
		assertTrue(contem(trecho, "Empresa: VIACAO IDOSO"));
		assertTrue(linhaComQtde(trecho, "ORIGEM IDOSO", "2"));
		assertFalse(contem(trecho, "NORMAL IDOSO"));

		// By passenger, each of the two sales in the category is listed by name and the third is
		// not.
		Sheet passageiro = gerar(ETipoRelatorioVendaBilheteIdoso.PASSAGEIRO.getInstance(parametros, conexao()));
		assertTrue(contem(passageiro, "PASSAGEIRO IDOSO UM"));
		assertTrue(contem(passageiro, "PASSAGEIRO IDOSO DOIS"));
		assertFalse(contem(passageiro, "PASSAGEIRO NORMAL"));
	}

	private static String caja(int id, int categoriaId, String passageiro) {
		return "INSERT INTO CAJA (CAJA_ID, RUTA_ID, CATEGORIA_ID, ORIGEN_ID, DESTINO_ID, EMPRESACORRIDA_ID, FECHORVENTA_H, FECCORRIDA, NOMBPASAJERO, PRECIOPAGADO, ACTIVO, FECMODIF) "
				+ "VALUES (" + id + ", 77631, " + categoriaId + ", 77631, 77632, 77631, TO_DATE('05/03/2026 10:00', 'DD/MM/YYYY HH24:MI'), TO_DATE('06/03/2026', 'DD/MM/YYYY'), '"
				+ passageiro + "', 80, 1, SYSDATE)";
	}

	/**
	 * AGR tickets with the screen's defaults (all types, lines and customers) for one company's
	 * sale period: the query runs and the header names the company.
	 */
	@Test
	public void passagensAGR() throws Exception {
		// Every filter is set to "Todas" and there are no rows for company 77641, so only the
		// query run and the header line are checked.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecInicioVenda", "01/03/2026");
		parametros.put("fecFinalVenda", "31/03/2026");
		parametros.put("tipGratu", "Todas;");
		parametros.put("tipGratuIds", "Todas");
		parametros.put("linhas", "Todas;");
		parametros.put("linhaIds", "Todas");
		parametros.put("clientes", "Todas;");
		parametros.put("clienteIds", "Todas");
		parametros.put("empresa", 77641);
		parametros.put("nomb_empresa", "VIACAO AGR");
		Sheet sheet = gerar(new RelatorioPassagensAGR(parametros, conexao()));
		assertTrue(contem(sheet, "Empresa: VIACAO AGR"));
	}

	/** True when the row naming the line has a cell with exactly that ticket count. */
	private static boolean linhaComQtde(Sheet sheet, String linha, String qtde) {
		for (int r = 0; r < sheet.getRows(); r++) {
			boolean daLinha = false;
			boolean comQtde = false;
			for (Cell cell : sheet.getRow(r)) {
				// Both flags build up over the whole row, so the name and the count may sit in any
				// of its cells.
				daLinha |= cell.getContents().contains(linha);
				comQtde |= cell.getContents().trim().equals(qtde);
			}
			if (daLinha) {
				return comQtde;
			}
		}
		return false;
	}

	/**
	 * Line report of baggage excess for one company: that company's baggage on its run is
	 * counted, and another company's baggage on the same day stays out.
	 */
	@Test
	public void linhaOperacionalExcessoBagagemSoDaEmpresa() throws Exception {
		// Two companies, each with its own line and a run on the same day. Each run has an extra
		// event of 15 and a miscellaneous cash entry of 15 tied to that event.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77681, 'VIACAO BAGAGEM', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77682, 'VIACAO OUTRA', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77681, 'BGA', 'ORIGEM BAGAGEM', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77682, 'BGB', 'DESTINO BAGAGEM', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, PREFIXO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77681, 'LINHA BAGAGEM PROPRIA', '7768', 'PX7768', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, PREFIXO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77682, 'LINHA BAGAGEM OUTRA', '7769', 'PX7769', 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, RUTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77681, 77681, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, RUTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77682, 77682, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, RUTA_ID, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, FECHORSALIDA, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (77681, TO_DATE('12/03/2026', 'DD/MM/YYYY'), 77681, 77681, 77681, 77682, TO_DATE('12/03/2026 09:00', 'DD/MM/YYYY HH24:MI'), 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, RUTA_ID, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, FECHORSALIDA, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (77682, TO_DATE('12/03/2026', 'DD/MM/YYYY'), 77682, 77682, 77681, 77682, TO_DATE('12/03/2026 10:00', 'DD/MM/YYYY HH24:MI'), 1, SYSDATE, 1)",
				"INSERT INTO EVENTO_EXTRA (EVENTOEXTRA_ID, CORRIDA_ID, FECCORRIDA, IMPINGRESO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77681, 77681, TO_DATE('12/03/2026', 'DD/MM/YYYY'), 15, 1, SYSDATE, 1)",
				"INSERT INTO EVENTO_EXTRA (EVENTOEXTRA_ID, CORRIDA_ID, FECCORRIDA, IMPINGRESO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77682, 77682, TO_DATE('12/03/2026', 'DD/MM/YYYY'), 15, 1, SYSDATE, 1)",
				"INSERT INTO CAJA_DIVERSOS (CAJADIVERSOS_ID, EVENTOEXTRA_ID, FECHORVTA, PRECIO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77681, 77681, TO_DATE('05/03/2026', 'DD/MM/YYYY'), 15, 1, SYSDATE, 1)",
				"INSERT INTO CAJA_DIVERSOS (CAJADIVERSOS_ID, EVENTOEXTRA_ID, FECHORVTA, PRECIO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77682, 77682, TO_DATE('05/03/2026', 'DD/MM/YYYY'), 15, 1, SYSDATE, 1)");

		// Starts from the shared map and keeps every line, then narrows the companies to 77681
		// alone and switches the species to baggage excess. That leaves the company filter as the
		// only thing keeping the other line out.
		Map<String, Object> parametros = parametrosLinhaOperacional("0", Boolean.FALSE);
		parametros.put("EMPRESA_IDS", "77681");
		parametros.put("ESPECIE", EnumEspecie.EXCESSO_BAGAGEM);
		Sheet sheet = gerar(new RelatorioLinhaOperacional(parametros, conexao()));
		assertTrue(contem(sheet, "LINHA BAGAGEM PROPRIA"));
		assertFalse(contem(sheet, "LINHA BAGAGEM OUTRA"));
	}

	/** AGR tickets for one chosen customer: that customer's ticket is listed and another customer's is not. */
	@Test
	public void passagensAGRDoCliente() throws Exception {
		// Two tickets of the same brand that differ only in customer id and folio, so the customer
		// filter alone separates them.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77651, 'VIACAO AGR CLIENTE', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7651, 'MARCA AGR CLIENTE', 77651, 1, SYSDATE, 1)",
				boletoAGR(77651, 77651),
				boletoAGR(77652, 77652));
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecInicioVenda", "01/03/2026");
		parametros.put("fecFinalVenda", "31/03/2026");
		parametros.put("tipGratu", "Todas;");
		parametros.put("tipGratuIds", "Todas");
		parametros.put("linhas", "Todas;");
		parametros.put("linhaIds", "Todas");
		// The label list ends with ";", while the id list does not.
		parametros.put("clientes", "77651;");
		parametros.put("clienteIds", "77651");
		parametros.put("empresa", 77651);
		parametros.put("nomb_empresa", "VIACAO AGR CLIENTE");
		Sheet sheet = gerar(new RelatorioPassagensAGR(parametros, conexao()));
		// Each folio is "AGR" followed by the ticket id, so each ticket is found by its own folio.
		assertTrue(contem(sheet, "AGR77651"));
		assertFalse(contem(sheet, "AGR77652"));
	}

	/**
	 * Builds a sold ticket of brand 7651 for the given customer, with a folio of "AGR" followed by
	 * its id and a base price of 80.
	 */
	private static String boletoAGR(int id, int clienteId) {
		return "INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, MARCA_ID, CLIENTE_ID, NOMBPASAJERO, PRECIOBASE, FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES ("
				+ id + ", 'AGR" + id + "', 7651, " + clienteId + ", 'PASSAGEIRO AGR', 80, TO_DATE('05/03/2026 10:00', 'DD/MM/YYYY HH24:MI'), 'V', 1, SYSDATE, 1)";
	}

	/** The report window: the PDF shown in its preview is saved whole by its PDF button. */
	@Test
	public void relatorioSalvoDepoisDaPrevia() throws Exception {
		// Fixed bytes the report returns for any output type; the saved result is compared with
		// them byte for byte.
		final byte[] pdf = "%PDF-1.4 relatorio".getBytes("ISO-8859-1");
		final Map<String, Object> arg = new HashMap<String, Object>();
		// Report with an empty parameter map and no connection. processaParametros does nothing,
		// and getConteudo ignores the output type.
		arg.put("relatorio", new Relatorio(new HashMap<String, Object>(), null) {
			@Override
			protected void processaParametros() {
			}

			@Override
			public byte[] getConteudo(SaidaRelatorio saida) {
				return pdf;
			}
		});
		RelatorioController controller = new RelatorioController();
		Iframe iframe;
		execucaoZk();
		try {
			// The current execution is kept so that the proxy can pass every call except getArg on
			// to it. getArg yields the map holding the report, as a window opened with that
			// argument would see it.
			final Execution atual = Executions.getCurrent();
			ExecutionsCtrl.setCurrent((Execution) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { Execution.class, ExecutionCtrl.class },
					(p, m, a) -> "getArg".equals(m.getName()) ? arg : m.invoke(atual, a)));
			iframe = new Iframe();
			campo(controller, "iframeRelatorio", iframe);
			// doAfterCompose must leave the report's content in the iframe, which the two reads
			// below check.
			controller.doAfterCompose(new Window());
		} finally {
			ExecutionsCtrl.setCurrent(null);
		}
		// the preview reads the content, then the save button sends it
		IOUtils.toByteArray(iframe.getContent().getStreamData());
		// The first read above stands for the preview. This second read must still return the
		// whole PDF, so the check passes only if the content yields the full bytes on every read.
		assertArrayEquals(pdf, IOUtils.toByteArray(iframe.getContent().getStreamData()));
	}
}
