/*
 * Fills one report per test for the simple-change, refund, passengers-to-travel and free-fare menu
 * items on H2, then looks for marker texts in what they render. Each test inserts its rows under
 * its own id (35101 to 35151), using gravarCadastros for registers and boleto for tickets. Brand
 * and class ids are derived from that id so the rows line up. gerar checks both output formats and
 * returns the first sheet, and contem searches every cell. The AGEPAN test goes through its
 * service and reads the file with POI.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEstornoCartao;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEstornoTrocoSimples;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioGratuidade;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioGratuidadeSimplificado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPassageirosViajar;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPassageirosViajarDetalhado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPassagensAnexo1AGER;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTrocoSimples;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RelatorioAgepanService;
import com.lanbemex.ventaboletos.vo.OrgaoConcedente.RelatorioGratuidadeAgepanVO;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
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

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/**
 * Reports of the simple change, free-fare (gratuidade, AGER and AGEPAN) and passengers-to-travel
 * menu items: each report is filled on H2 with the parameters its screen builds, and the files it
 * produces carry the rows.
 */
public class RelatoriosMenuW1TelaTest extends TelaSegurancaTeste {

	/**
	 * Rows are both written by executar and read by the reports through this same dataSourceRead
	 * bean.
	 */
	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/**
	 * Both formats are rendered from the same report object. The PDF must begin with %PDF and the
	 * XLS with byte 0xD0 before jxl opens its first sheet.
	 */
	private Sheet gerar(Relatorio relatorio) throws Exception {
		byte[] pdf = relatorio.getConteudo(SaidaRelatorio.PDF);
		assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
		byte[] xls = relatorio.getConteudo(SaidaRelatorio.XLS);
		assertEquals((byte) 0xD0, xls[0]);
		return Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
	}

	/**
	 * Matches a substring of any cell on any row, so a marker found in a title or filter line also
	 * counts. This is why the markers are unique texts such as transaction ids and NSUs.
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
	 * Runs the statements in the order given on one Statement of a fresh connection and then
	 * closes both, so parent rows can be listed before the rows that reference them.
	 */
	private void executar(String... sqls) throws Exception {
		Connection c = conexao();
		Statement st = c.createStatement();
		for (String sql : sqls) {
			st.execute(sql);
		}
		st.close();
		c.close();
	}

	/**
	 * SimpleDateFormat with this pattern gives midnight of that day in the default time zone; most
	 * maps in this class pass dates as java.util.Date built here.
	 */
	private static java.util.Date data(String ddMMyyyy) throws Exception {
		return new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy);
	}

	/** Stops, company, brand, agency, line of a granting body, category and a service class. */
	private void gravarCadastros(int id, String orgao) throws Exception {
		// The state key uses the last digit of id, and the brand id uses its last four digits
		// (35131 gives 5131). The two stops are id and id+1, which boleto uses as origin and
		// destination.
		executar("INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO) VALUES (" + id + ", 'MATO GROSSO " + id + "', 'M" + (id % 10) + "', 1)",
				"INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO) VALUES (" + id + ", 'CUIABA', " + id + ", 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO) VALUES (" + id + ", 'CUIABA " + id + "', 'CB" + id + "', " + id + ", 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO) VALUES (" + (id + 1) + ", 'RONDONOPOLIS " + id + "', 'RO" + id + "', " + id + ", 1)",
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (" + id + ", 'VIACAO " + id + "', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (" + (id % 10000) + ", 'MARCA " + id + "', " + id + ", 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (" + id + ", 'AGENCIA " + id + "', '" + id + "', 1, SYSDATE, 1)",
				"INSERT INTO ORGAO_CONCEDENTE (ORGAOCONCEDENTE_ID, DESCORGAO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (" + id + ", '" + orgao + "', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, PREFIXO, ORGAOCONCEDENTE_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (" + id + ", 'LINHA " + id + "', '" + id + "', 'PX" + id + "', " + id + ", 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (" + id + ", 'IDOSO " + id + "', 1, SYSDATE, 1)",
				"INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (" + clase(id) + ", 'CONVENCIONAL " + id + "', 1, SYSDATE, 1)");
	}

	/** The ticket tables keep the service class in two digits: 100 to 104 for these tests. */
	private static int clase(int id) {
		// Example: 35131 % 1000 = 131, / 10 = 13, + 90 = 103, the class that the gratuidade test's
		// fare and cash row name.
		return 90 + (id % 1000) / 10;
	}

	/** A ticket sold for a run of that line, with its passenger, seat and sale date. */
	private String boleto(int boletoId, int id, String passageiro, String status, String fechorventa) {
		// Every ticket is for run 7001 on 20/03/2026 08:30, seat 12, and pays 0 against a base of
		// 80. The sale date fills both FECHORVENTA and FECCREACION, and NUM_BPE becomes BP plus
		// the ticket id.
		return "INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, NUM_BPE, MARCA_ID, ORIGEN_ID, DESTINO_ID, PUNTOVENTA_ID, USUARIO_ID, RUTA_ID, "
				+ "CATEGORIA_ID, CLASESERVICIO_ID, TIPOVENTA_ID, EMPRESACORRIDA_ID, CORRIDA_ID, FECCORRIDA, FECHORVIAJE, NUMASIENTO, NOMBPASAJERO, "
				+ "DESCNUMDOC, DESCTIPODOC, FECHORVENTA, FECCREACION, PRECIOPAGADO, PRECIOBASE, INDSTATUSBOLETO, ACTIVO, FECMODIF) VALUES ("
				+ boletoId + ", 'F" + boletoId + "', 'BP" + boletoId + "', " + (id % 10000) + ", " + id + ", " + (id + 1) + ", " + id + ", 1, " + id + ", "
				+ id + ", " + clase(id) + ", 1, " + id + ", 7001, TO_DATE('20/03/2026', 'DD/MM/YYYY'), TO_DATE('20/03/2026 08:30', 'DD/MM/YYYY HH24:MI'), '12', '"
				+ passageiro + "', '123456', 'RG', TO_DATE('" + fechorventa + "', 'DD/MM/YYYY HH24:MI'), TO_DATE('" + fechorventa
				+ "', 'DD/MM/YYYY HH24:MI'), 0, 80, '" + status + "', 1, SYSDATE)";
	}

	@Test
	public void trocoSimples() throws Exception {
		// Two change events of the agency: 2.50 on 15/03, inside March, and 3.50 on 15/04, outside
		// it. The event type is marked by its CVESISTEMA value.
		gravarCadastros(35101, "ORGAO TROCO");
		executar("INSERT INTO TIPO_EVENTO_EXTRA (TIPOEVENTOEXTRA_ID, DESCTIPOEVENTO, CVESISTEMA, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (35101, 'TROCO SIMPLES', 'TIPO_EVENTO_EXTRA_TROCO_SIMPLES', 1, SYSDATE, 1)",
				"INSERT INTO EVENTO_EXTRA (EVENTOEXTRA_ID, TIPOEVENTOEXTRA_ID, IMPINGRESO, BOLETO_ID, DESCINFO, EMPRESA_ID, PUNTOVENTA_ID, FECHORINGRESO, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (35101, 35101, 2.50, 35101, 'TRANSACAO TROCO 35101', 35101, 35101, TO_DATE('15/03/2026 10:00', 'DD/MM/YYYY HH24:MI'), 1, SYSDATE, 1)",
				"INSERT INTO EVENTO_EXTRA (EVENTOEXTRA_ID, TIPOEVENTOEXTRA_ID, IMPINGRESO, BOLETO_ID, DESCINFO, EMPRESA_ID, PUNTOVENTA_ID, FECHORINGRESO, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (35102, 35101, 3.50, 35102, 'TRANSACAO FORA 35102', 35101, 35101, TO_DATE('15/04/2026 10:00', 'DD/MM/YYYY HH24:MI'), 1, SYSDATE, 1)");
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", data("01/03/2026"));
		parametros.put("DATA_FINAL", data("31/03/2026"));
		parametros.put("EMPRESA_ID", 35101);
		parametros.put("NUMPUNTOVENTA", "35101");
		parametros.put("BILHETEIRO_ID", 1);
		parametros.put("NOME_RELATORIO", "Relatório do Troco Simples");
		parametros.put("FILTROS", "Período: 01/03/2026 - 31/03/2026;Agência: AGENCIA 35101;");
		// AGENCIA 35101 is also part of FILTROS, so that assertion can be met by the printed
		// filter line as well as by the data.
		Sheet sheet = gerar(new RelatorioTrocoSimples(parametros, conexao()));
		assertTrue(contem(sheet, "TRANSACAO TROCO 35101"));
		assertTrue(contem(sheet, "AGENCIA 35101"));
		assertFalse(contem(sheet, "TRANSACAO FORA 35102"));
	}

	@Test
	public void estornoTrocoSimples() throws Exception {
		gravarCadastros(35111, "ORGAO ESTORNO");
		// Both refunds share date, agency and company and differ only by CPF and transaction id,
		// so the CPF filter is the only thing that can separate them.
		executar("INSERT INTO DADOS_ESTORNO_TROCOSIMPLES (PUNTOVENTA_ID, USUARIO_ID, ORIGEN_ID, DESTINO_ID, EMPRESA_ID, CPF, ID_TRANSACAO, DATATRANSACAO, "
				+ "VALORESTORNADO, CORRIDA_ID, FECCORRIDA, NUMFOLIOSISTEMA, VALORTOTAL, ACTIVO, FECMODIF) VALUES (35111, 1, 35111, 35112, 35111, '12345678909', "
				+ "'TX35111', TO_DATE('10/03/2026', 'DD/MM/YYYY'), 4.75, 7001, TO_DATE('20/03/2026', 'DD/MM/YYYY'), 'F35111', 80, 1, SYSDATE)",
				"INSERT INTO DADOS_ESTORNO_TROCOSIMPLES (PUNTOVENTA_ID, USUARIO_ID, ORIGEN_ID, DESTINO_ID, EMPRESA_ID, CPF, ID_TRANSACAO, DATATRANSACAO, "
				+ "VALORESTORNADO, CORRIDA_ID, FECCORRIDA, NUMFOLIOSISTEMA, VALORTOTAL, ACTIVO, FECMODIF) VALUES (35111, 1, 35111, 35112, 35111, '98765432100', "
				+ "'TX35112', TO_DATE('10/03/2026', 'DD/MM/YYYY'), 1.25, 7001, TO_DATE('20/03/2026', 'DD/MM/YYYY'), 'F35112', 80, 1, SYSDATE)");
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", data("10/03/2026"));
		parametros.put("DATA_FINAL", data("10/03/2026"));
		parametros.put("EMPRESA_ID", 35111);
		parametros.put("NUMPUNTOVENTA", "35111");
		parametros.put("DOCUMENTO_CPF", "123");
		parametros.put("NOME_RELATORIO", "Relatório de Estorno do Troco Simples");
		parametros.put("FILTROS", "Empresa: VIACAO 35111;");
		// The screen's controller sits in the report's package and calls its protected constructor.
		Constructor<RelatorioEstornoTrocoSimples> construtor = RelatorioEstornoTrocoSimples.class.getDeclaredConstructor(Map.class, Connection.class);
		construtor.setAccessible(true);
		Sheet sheet = gerar(construtor.newInstance(parametros, conexao()));
		assertTrue(contem(sheet, "TX35111"));
		// The CPF filter is a prefix: the other CPF stays out.
		assertFalse(contem(sheet, "TX35112"));
	}

	@Test
	public void estornoCartao() throws Exception {
		gravarCadastros(35151, "ORGAO CARTAO");
		String colunas = "INSERT INTO DADOS_ESTORNO_CARTAO (PUNTOVENTA_ID, USUARIO_ID, ORIGEN_ID, DESTINO_ID, MARCA_ID, FECREGISTRO, NOMBTITULAR, DOCUMENTOCPF, "
				+ "TIPOCARTAO, NUMCARTAO, NSU, FECTRANSACAO, IMPORTEESTORNADO, CORRIDA_ID, FECCORRIDA, NUMFOLIOSISTEMA, NUMOPERACION, IMPORTETOTAL, NSUHOST, ACTIVO) VALUES ";
		// Both card refunds share date, agency and brand 5151 (35151 % 10000). They differ by card
		// type, NSU and host NSU, which the debit row leaves NULL.
		executar(colunas + "(35151, 1, 35151, 35152, 5151, TO_DATE('10/03/2026', 'DD/MM/YYYY'), 'MARIA CARTAO', '12345678909', 'VISA CREDITO', '4111', 'NSU35151', "
				+ "TO_DATE('09/03/2026', 'DD/MM/YYYY'), 55.10, 7001, TO_DATE('20/03/2026', 'DD/MM/YYYY'), 'F35151', 'OP35151', 80, 'HOST35151', 1)",
				colunas + "(35151, 1, 35151, 35152, 5151, TO_DATE('10/03/2026', 'DD/MM/YYYY'), 'JOSE CARTAO', '98765432100', 'MASTER DEBITO', '5500', 'NSU35152', "
				+ "TO_DATE('09/03/2026', 'DD/MM/YYYY'), 20.00, 7001, TO_DATE('20/03/2026', 'DD/MM/YYYY'), 'F35152', 'OP35152', 80, NULL, 1)");
		// The parameters as RelatorioEstornoCartaoController builds them, card filter filled.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", data("10/03/2026"));
		parametros.put("DATA_FINAL", data("10/03/2026"));
		parametros.put("EMPRESA_ID", 35151);
		parametros.put("NUMPUNTOVENTA", "35151");
		parametros.put("DOCUMENTO_CPF", "");
		// The lower-case visa must still match VISA CREDITO for the first assertion to pass.
		parametros.put("CARTAO", "visa");
		parametros.put("NOME_RELATORIO", "Relatório de Estorno de Cartão");
		parametros.put("FILTROS", "Empresa: VIACAO 35151;");
		Constructor<RelatorioEstornoCartao> construtor = RelatorioEstornoCartao.class.getDeclaredConstructor(Map.class, Connection.class);
		construtor.setAccessible(true);
		Sheet sheet = gerar(construtor.newInstance(parametros, conexao()));
		assertTrue(contem(sheet, "NSU35151"));
		assertTrue(contem(sheet, "HOST35151"));
		// The card filter matches the card type in any case: the debit card stays out.
		assertFalse(contem(sheet, "NSU35152"));
	}

	private Map<String, Object> parametrosViajar(int empresaId, boolean aberto, String alias, String categorias) throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIO", data("01/03/2026"));
		parametros.put("DATA_FINAL", data("31/03/2026"));
		// Open passages add no condition, while closed ones require the run on the row. Categories
		// go in as SQL text, so alias cj with 35121 gives " and cj.categoria_id in ( 35121)". The
		// alias is the table name the report's SQL uses: cj for the summary and B for the detailed
		// report.
		parametros.put("PASSAGEM_ABERTA", aberto ? "" : " and (" + alias + ".feccorrida is not null and " + alias + ".corrida_id is not null) ");
		parametros.put("EMPRESA_ID", String.valueOf(empresaId));
		parametros.put("LS_CATEGORIA", categorias == null ? "" : " and " + alias + ".categoria_id in ( " + categorias + ")");
		parametros.put("USUARIO", 1);
		return parametros;
	}

	@Test
	public void passageirosViajar() throws Exception {
		gravarCadastros(35121, "ORGAO VIAJAR");
		// One ticket is sold and one cancelled (status C) in March, and one is sold in April; only
		// MARIA VIAJANTE meets both the status and the period.
		executar(boleto(35121, 35121, "MARIA VIAJANTE", "V", "10/03/2026 09:00"),
				boleto(35122, 35121, "JOSE CANCELADO", "C", "10/03/2026 09:00"),
				boleto(35123, 35121, "ANA DE ABRIL", "V", "10/04/2026 09:00"));
		Sheet resumo = gerar(new RelatorioPassageirosViajar(parametrosViajar(35121, false, "cj", "35121"), conexao()));
		assertTrue(contem(resumo, "MARIA VIAJANTE"));
		assertFalse(contem(resumo, "JOSE CANCELADO"));
		assertFalse(contem(resumo, "ANA DE ABRIL"));

		Map<String, Object> parametros = parametrosViajar(35121, false, "B", "35121");
		parametros.put("NOME_RELATORIO", "Relatório de Passageiros a Viajar Detalhado");
		// The detailed report is limited to run 7001, the run every boleto row uses.
		parametros.put("CORRIDA_ID", "7001");
		Sheet detalhado = gerar(new RelatorioPassageirosViajarDetalhado(parametros, conexao()));
		assertTrue(contem(detalhado, "MARIA VIAJANTE"));
		assertFalse(contem(detalhado, "ANA DE ABRIL"));
	}

	private Map<String, Object> parametrosGratuidade(int empresaId, int orgaoId) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// Sale dates are dd/MM/yyyy strings here, unlike the Date values of the other maps in this
		// class.
		parametros.put("isAnalitico", true);
		parametros.put("fecInicioVenda", "01/03/2026");
		parametros.put("fecFinalVenda", "31/03/2026");
		parametros.put("empresa", empresaId);
		parametros.put("nomb_empresa", "VIACAO " + empresaId);
		parametros.put("orgao_concedente_id", orgaoId);
		parametros.put("orgao_concedente_desc", "AGER/MT");
		parametros.put("isApenasUltimaMovimentacaoBilhete", Boolean.FALSE);
		parametros.put("TITULO", "Relatório de Gratuidade");
		return parametros;
	}

	@Test
	public void gratuidade() throws Exception {
		gravarCadastros(35131, "AGER/MT");
		// A fare valid through 2026 and one cash row share route, brand 5131, class 103 and stops.
		// The cash row is an elderly passenger paying 0 against 80, sold on 10/03 for the 20/03
		// run.
		executar("INSERT INTO VIGENCIA_TARIFA (VIGENCIATARIFA_ID, FECINICIOVIGENCIA, FECFINVIGENCIA, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (35131, TO_DATE('01/01/2026', 'DD/MM/YYYY'), TO_DATE('31/12/2026', 'DD/MM/YYYY'), 1, SYSDATE, 1)",
				"INSERT INTO TARIFA (TARIFA_ID, PRECIO, PRECIOORIGINAL, MARCA_ID, CLASESERVICIO_ID, VIGENCIATARIFA_ID, ORIGEN_ID, DESTINO_ID, RUTA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (35131, 80, 80, 5131, 103, 35131, 35131, 35132, 35131, 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, TRANSACAO_ID, RUTA_ID, MARCA_ID, CLASESERVICIO_ID, CATEGORIA_ID, ORIGEN_ID, DESTINO_ID, PUNTOVENTA_ID, USUARIO_ID, "
				+ "TIPOVENTA_ID, CORRIDA_ID, FECCORRIDA, FECHORVIAJE, NUMASIENTO, NOMBPASAJERO, NUMFOLIOSISTEMA, NUMFOLIOPREIMPRESO, FECHORVENTA, FECCREACION, PRECIOPAGADO, "
				+ "PRECIOBASE, INDSTATUSBOLETO, INDREIMPRESION, ACTIVO, FECMODIF) VALUES (35131, 35131, 35131, 5131, 103, 35131, 35131, 35132, 35131, 1, 1, 7001, "
				+ "TO_DATE('20/03/2026', 'DD/MM/YYYY'), TO_DATE('20/03/2026 08:30', 'DD/MM/YYYY HH24:MI'), '07', 'IDOSO GRATUITO', 'F35131', '35131', "
				+ "TO_DATE('10/03/2026 09:00', 'DD/MM/YYYY HH24:MI'), TO_DATE('10/03/2026', 'DD/MM/YYYY'), 0, 80, 'V', 0, 1, SYSDATE)");
		Map<String, Object> parametros = parametrosGratuidade(35131, 35131);
		parametros.put("categoria", "35131");
		parametros.put("categoriaTodosPorOrgao", ", 35131, -1");
		// The analytic report must show both the passenger and the line name; the simplified one,
		// given the same map, must show the passenger.
		Sheet analitico = gerar(new RelatorioGratuidade(parametros, conexao()));
		assertTrue(contem(analitico, "IDOSO GRATUITO"));
		assertTrue(contem(analitico, "LINHA 35131"));
		assertTrue(contem(gerar(new RelatorioGratuidadeSimplificado(parametros, conexao())), "IDOSO GRATUITO"));

		// Annex 1 of the AGER screen with "TODOS" (-1) among the types: every category of the body.
		parametros.put("categoria", "-1");
		// The last-movement flag is switched on for this report, and the calls after it reuse the
		// changed map.
		parametros.put("isApenasUltimaMovimentacaoBilhete", Boolean.TRUE);
		assertTrue(contem(gerar(new RelatorioPassagensAnexo1AGER(parametros, conexao())), "IDOSO GRATUITO"));

		// Another granting body lists nothing.
		parametros.put("orgao_concedente_id", 1);
		// Body id 1 differs from 35131 while categoria stays at -1, so the body filter alone
		// removes the row.
		assertFalse(contem(gerar(new RelatorioGratuidade(parametros, conexao())), "IDOSO GRATUITO"));
	}

	@Test
	public void gratuidadeAgepan() throws Exception {
		gravarCadastros(35141, "AGEPAN");
		// Two sold tickets on the AGEPAN line, one in March and one in April, and a BP-e key only
		// for the March ticket.
		executar(boleto(35141, 35141, "IDOSO AGEPAN", "V", "10/03/2026 09:00"),
				boleto(35142, 35141, "IDOSO ABRIL", "V", "10/04/2026 09:00"),
				"INSERT INTO BPE (BPE_ID, BOLETO_ID, CHBPE, ACTIVO, FECMODIF) VALUES (35141, 35141, 'CHAVE35141', 1, SYSDATE)");
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecInicioVenda", "01/03/2026");
		parametros.put("fecFinalVenda", "31/03/2026");
		// Free-pass types and lines go both as ';'-ended display text and as id lists; linhaIds
		// starts as Todas and is later set to a single id.
		parametros.put("tipGratu", "IDOSO 35141;");
		parametros.put("tipGratuIds", "35141");
		parametros.put("linhas", "Todas;");
		parametros.put("linhaIds", "Todas");
		parametros.put("nomb_empresa", "Todas");
		parametros.put("orgaoConcendenteAgepanId", 35141);
		// The screen finds its granting body by a name pattern.
		assertFalse(context.getBean(OrgaoConcedenteService.class).buscar("%AGEPAN%").isEmpty());
		RelatorioAgepanService service = context.getBean(RelatorioAgepanService.class);
		// With March as the period only the March ticket comes back, carrying the ticket's NUM_BPE
		// and the key from its BPE row.
		List<RelatorioGratuidadeAgepanVO> lista = service.listar(parametros);
		assertEquals(1, lista.size());
		assertEquals("BP35141", lista.get(0).getNumBpe());
		assertEquals("CHAVE35141", lista.get(0).getChbpe());

		// Only the start date and a line filter: April's ticket comes in, on the chosen line only.
		parametros.remove("fecFinalVenda");
		parametros.put("linhaIds", "35141");
		// HSSFWorkbook reads the stream to build the workbook before the stream is closed, and the
		// sheet is looked up by the name dados.
		InputStream arquivo = service.gerarArquivoGratuidadeAgepan(parametros);
		HSSFSheet sheet = new HSSFWorkbook(arquivo).getSheet("dados");
		arquivo.close();
		assertEquals("nBP", sheet.getRow(0).getCell(0).getStringCellValue());
		assertEquals(4, sheet.getPhysicalNumberOfRows());
		assertEquals("IDOSO AGEPAN", sheet.getRow(2).getCell(5).getStringCellValue());
		// No ticket in these rows is on line id 1, so the same map with that line lists nothing.
		parametros.put("linhaIds", "1");
		assertTrue(service.listar(parametros).isEmpty());
	}
}
