/*
 * Integration tests that seed rows with plain JDBC, then build report objects over a fresh
 * connection and check their rendered PDF and XLS output. Each test writes its own company, agency
 * and dependent rows under ids no other test here uses, so the tests do not read each other's
 * data. The slip test also feeds a synthetic bank return file to ImportacaoRetornoBancarioService
 * and reads FECHAMENTO_BOLETO back to confirm the settlement. gerar renders both formats and
 * returns the first XLS sheet, and contem scans that sheet for text. The Spring context and
 * sessao() come from TelaSegurancaTeste.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.contacorrente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBoletos;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDepositos;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFinanceiroGrupoLinhas;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFormaPagamentoAgencia;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFormaPagamentoAgenciaNovo;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.service.ImportacaoRetornoBancarioService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

/**
 * Current-account reports (bank slips, deposits), the financial reports by line group and by
 * payment form, and the bank return import: a slip of a current-account closing is listed by the
 * slips report and settled by an Itau return file.
 */
public class ContaCorrenteRetornoTelaTest extends TelaSegurancaTeste {

	/**
	 * Each call opens a new connection from the read data source. The insert blocks close theirs
	 * once the rows are written, and report constructors get a connection of their own.
	 */
	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/** Renders PDF and XLS and returns the XLS sheet, checking both files' signatures. */
	private Sheet gerar(Relatorio relatorio) throws Exception {
		// Both formats are rendered from the same report object, so a failure in either one fails
		// the test.
		byte[] pdf = relatorio.getConteudo(SaidaRelatorio.PDF);
		// ISO-8859-1 maps each byte to exactly one char, so the first five bytes can be compared
		// as text. A PDF shorter than five bytes makes the String constructor throw rather than
		// fail the assertion.
		assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
		byte[] xls = relatorio.getConteudo(SaidaRelatorio.XLS);
		// 0xD0 is the first byte of the compound-document signature that binary XLS workbooks
		// start with.
		assertEquals((byte) 0xD0, xls[0]);
		// JXL parses the bytes, and only sheet 0 is returned, so checks see nothing on later
		// sheets.
		return Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
	}

	/**
	 * Matches by substring, so "12345678-9" is also found inside a longer cell. Scanning stops at
	 * the first hit, and an empty sheet yields false.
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

	/** Company 77431 (Itau), its agency and a closing with one unpaid slip, nosso numero 12345678-9. */
	private void gravarBoleto() throws Exception {
		// The same number 77431 is reused as the key in every table, so the closing, the parameter
		// row and the slip all point at this one company and agency.
		Connection c = conexao();
		Statement st = c.createStatement();
		st.execute("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77431, 'VIACAO BOLETO', 0, 1, 1, SYSDATE, 1)");
		st.execute("INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77431, 'AGENCIA BOLETO', '77431', 1, SYSDATE, 1)");
		// Bank code '341' is the same code retornoItau writes into the return header.
		st.execute("INSERT INTO FECHAMENTO_PARAMGERAL (FECHAMENTOPARAMGERAL_ID, EMPRESA_ID, BOLETO_BANCO_COD, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77431, 77431, '341', 1, SYSDATE, 1)");
		st.execute("INSERT INTO FECHAMENTO_CNTCORRENTE (FECHAMENTOCNTCORRENTE_ID, EMPRESA_ID, PUNTOVENTA_ID, FECFECHAMENTO, TOTAL, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (77431, 77431, 77431, TO_DATE('10/03/2026', 'DD/MM/YYYY'), 150.75, 1, SYSDATE, 1)");
		// The slip is dated 10/03/2026 and due 20/03/2026, for the closing's full 150.75. It
		// starts with no settlement flag, which is what makes it pending.
		st.execute("INSERT INTO FECHAMENTO_BOLETO (FECHAMENTOBOLETO_ID, FECHAMENTOCNTCORRENTE_ID, NOSSONUMERO, FECDOCUMENTO, FECVENCIMENTO, VALORDOCUMENTO, TIPO_PAGAMENTO, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (77431, 77431, '12345678-9', TO_DATE('10/03/2026', 'DD/MM/YYYY'), TO_DATE('20/03/2026', 'DD/MM/YYYY'), 150.75, 'B', 1, SYSDATE, 1)");
		st.close();
		c.close();
	}

	/**
	 * Dates are passed as dd/MM/yyyy strings, and the March range covers the slip's document date.
	 */
	private Relatorio relatorioBoletos(boolean pendentes) throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("empresaId", 77431);
		parametros.put("fecInicio", "01/03/2026");
		parametros.put("fecFinal", "31/03/2026");
		// The filter key is only added when true, so a false argument leaves the parameter absent
		// rather than false.
		if (pendentes) {
			parametros.put("filtrarPendentes", true);
		}
		parametros.put("TITULO", "Relatório de Boletos");
		parametros.put("FILTROS", "Empresa: VIACAO BOLETO;");
		return new RelatorioBoletos(parametros, conexao());
	}

	/** An Itau CNAB 400 return: header with the bank code, one settled (06) detail paid on 25/03/26. */
	private static ByteArrayInputStream retornoItau(String nossoNumero) {
		// Every record is 400 characters wide. StringBuilder.replace(start, end, s) overwrites
		// positions start to end-1, so "341" occupies indexes 76 to 78 of the header.
		StringBuilder cabecalho = new StringBuilder(StringUtils.repeat(" ", 400));
		cabecalho.replace(0, 1, "0").replace(76, 79, "341");
		StringBuilder detalhe = new StringBuilder(StringUtils.repeat(" ", 400));
		// The dash is stripped, so "12345678-9" becomes nine digits that exactly fill indexes 85
		// to 93. Code 06 goes at 108 and date 250326 (DDMMYY) at 110. The 13-digit "0000000000150"
		// is read back as 1.50 in VALOR_JUROS, meaning two implied decimal places.
		detalhe.replace(0, 1, "1").replace(85, 94, nossoNumero.replace("-", ""))
				.replace(108, 110, "06").replace(110, 116, "250326").replace(266, 279, "0000000000150");
		// The trailer is record type 9, padded to the same 400 columns.
		String trailer = "9" + StringUtils.repeat(" ", 399);
		// Records are separated by "\n". All characters are ASCII, so the platform default charset
		// of getBytes does not alter them.
		return new ByteArrayInputStream((cabecalho + "\n" + detalhe + "\n" + trailer + "\n").getBytes());
	}

	@Test
	public void boletoListadoERetornoItauQuita() throws Exception {
		// With the pending filter on, the unpaid slip must appear with both its nosso numero and
		// its agency name.
		gravarBoleto();
		Sheet sheet = gerar(relatorioBoletos(true));
		assertTrue(contem(sheet, "12345678-9"));
		assertTrue(contem(sheet, "AGENCIA BOLETO"));

		// The company is loaded as an entity because lerArquivo takes an Empresa, not an id.
		Empresa empresa = (Empresa) sessao().get(Empresa.class, 77431);
		String resultado = context.getBean(ImportacaoRetornoBancarioService.class).lerArquivo(retornoItau("12345678-9"), empresa);
		// The returned message doubles as the assertion text, so a failed import shows the
		// service's own explanation.
		assertTrue(resultado, resultado.startsWith("Arquivo Processado com sucesso"));

		Connection c = conexao();
		// The row is read over a new connection after the import, so it sees what the service
		// stored.
		ResultSet rs = c.createStatement().executeQuery("SELECT INDBOLETOQUITADO, VALOR_JUROS, FECBAIXA FROM FECHAMENTO_BOLETO WHERE FECHAMENTOBOLETO_ID = 77431");
		assertTrue(rs.next());
		// 1 marks the slip as settled by the return's code 06 detail.
		assertEquals(1, rs.getInt(1));
		// compareTo ignores scale, so a stored 1.5 or 1.500 still equals 1.50, where
		// BigDecimal.equals would not.
		assertEquals(0, new java.math.BigDecimal("1.50").compareTo(rs.getBigDecimal(2)));
		c.close();

		// settled: the pending-only report no longer lists it, and the same return is refused
		assertTrue(!contem(gerar(relatorioBoletos(true)), "12345678-9"));
		// Importing the identical file a second time is not an error. It yields a
		// success-with-reservations message that names the already-settled slip.
		String repetido = context.getBean(ImportacaoRetornoBancarioService.class).lerArquivo(retornoItau("12345678-9"), empresa);
		assertTrue(repetido, repetido.startsWith("Arquivo Processado com ressalvas") && repetido.contains("Boleto já quitado"));
	}

	@Test
	public void relatoriosDepositosFinanceiroEFormaPagamentoGeramNoH2() throws Exception {
		// a closing paid by deposit (200.00), 120.00 of it deposited
		Connection c = conexao();
		Statement st = c.createStatement();
		// Company 77432's closing is settled by deposit: TIPO_PAGAMENTO 'D' with nosso numero '0'
		// and no dates, unlike the bank-slip row above.
		st.execute("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77432, 'VIACAO DEPOSITO', 0, 1, 1, SYSDATE, 1)");
		st.execute("INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77432, 'AGENCIA DEPOSITO', '77432', 1, SYSDATE, 1)");
		st.execute("INSERT INTO FECHAMENTO_CNTCORRENTE (FECHAMENTOCNTCORRENTE_ID, EMPRESA_ID, PUNTOVENTA_ID, FECFECHAMENTO, TOTAL, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (77432, 77432, 77432, TO_DATE('15/03/2026', 'DD/MM/YYYY'), 200, 1, SYSDATE, 1)");
		st.execute("INSERT INTO FECHAMENTO_BOLETO (FECHAMENTOBOLETO_ID, FECHAMENTOCNTCORRENTE_ID, NOSSONUMERO, VALORDOCUMENTO, TIPO_PAGAMENTO, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (77432, 77432, '0', 200, 'D', 1, SYSDATE, 1)");
		st.execute("INSERT INTO FECHAMENTO_DEPOSITO (FECHAMENTODEPOSITO_ID, NUMDEPOSITO, FECHA_DEPOSITO, ACTIVO) VALUES (77432, 'DEP-77432', TO_DATE('16/03/2026', 'DD/MM/YYYY'), 1)");
		// The active link pays 120 of the closing's 200 through deposit DEP-77432.
		st.execute("INSERT INTO FECHAMENTO_CCT_DEPOSITO (FECHAMENTOCCTDEPOSITO_ID, FECHAMENTOCNTCORRENTE_ID, FECHAMENTODEPOSITO_ID, VALOR_PAGO, ACTIVO) VALUES (77432, 77432, 77432, 120, 1)");
		st.close();
		c.close();
		Map<String, Object> depositos = new HashMap<String, Object>();
		depositos.put("fecInicio", "01/03/2026");
		depositos.put("fecFinal", "31/03/2026");
		depositos.put("TITULO", "Relatório de Depósitos");
		depositos.put("FILTROS", "Empresa: Todas;");
		depositos.put("empresaId", 77432);
		// The third argument names the subreport the deposits report renders with.
		Sheet sheet = gerar(new RelatorioDepositos(depositos, conexao(), "RelatorioDepositos_subreport"));
		assertTrue(contem(sheet, "DEP-77432"));
		assertTrue(contem(sheet, "AGENCIA DEPOSITO"));

		Map<String, Object> grupo = new HashMap<String, Object>();
		// Both dates are now and no sales are seeded for them, so this check only proves the
		// report renders and prints its title.
		grupo.put("DATA_INICIAL", new Date());
		grupo.put("DATA_FINAL", new Date());
		grupo.put("SOMENTE_CANCELADOS", Boolean.FALSE);
		assertTrue(contem(gerar(new RelatorioFinanceiroGrupoLinhas(grupo, conexao())), "Financeiro por Grupo de Linhas"));

		Map<String, Object> forma = new HashMap<String, Object>();
		forma.put("DATA_INICIAL", new Date());
		forma.put("DATA_FINAL", new Date());
		// The FILTROS text is echoed into the output, which is what the assertion finds.
		forma.put("FILTROS", "Periodo: hoje; Empresa: Todas; ");
		assertTrue(contem(gerar(new RelatorioFormaPagamentoAgencia(forma, conexao())), "Periodo: hoje;"));
	}

	@Test
	public void relatorioDepositosPendentesIgnoraDepositoCancelado() throws Exception {
		// a closing of 200.00 with 120.00 deposited and a cancelled deposit of 80.00: still pending
		Connection c = conexao();
		Statement st = c.createStatement();
		// Company 77433 is seeded with April dates, outside the March window of the previous test.
		st.execute("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77433, 'VIACAO PENDENTE', 0, 1, 1, SYSDATE, 1)");
		st.execute("INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77433, 'AGENCIA PENDENTE', '77433', 1, SYSDATE, 1)");
		st.execute("INSERT INTO FECHAMENTO_CNTCORRENTE (FECHAMENTOCNTCORRENTE_ID, EMPRESA_ID, PUNTOVENTA_ID, FECFECHAMENTO, TOTAL, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (77433, 77433, 77433, TO_DATE('15/04/2026', 'DD/MM/YYYY'), 200, 1, SYSDATE, 1)");
		st.execute("INSERT INTO FECHAMENTO_BOLETO (FECHAMENTOBOLETO_ID, FECHAMENTOCNTCORRENTE_ID, NOSSONUMERO, VALORDOCUMENTO, TIPO_PAGAMENTO, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (77433, 77433, '0', 200, 'D', 1, SYSDATE, 1)");
		st.execute("INSERT INTO FECHAMENTO_DEPOSITO (FECHAMENTODEPOSITO_ID, NUMDEPOSITO, FECHA_DEPOSITO, ACTIVO) VALUES (77433, 'DEP-77433', TO_DATE('16/04/2026', 'DD/MM/YYYY'), 1)");
		st.execute("INSERT INTO FECHAMENTO_CCT_DEPOSITO (FECHAMENTOCCTDEPOSITO_ID, FECHAMENTOCNTCORRENTE_ID, FECHAMENTODEPOSITO_ID, VALOR_PAGO, ACTIVO) VALUES (77433, 77433, 77433, 120, 1)");
		// This second link is inactive (ACTIVO 0). If it counted, 120 + 80 would equal the 200
		// total and the closing would no longer be pending. Ignored, 80 remains open, so the
		// agency must appear.
		st.execute("INSERT INTO FECHAMENTO_CCT_DEPOSITO (FECHAMENTOCCTDEPOSITO_ID, FECHAMENTOCNTCORRENTE_ID, FECHAMENTODEPOSITO_ID, VALOR_PAGO, ACTIVO) VALUES (77434, 77433, 77433, 80, 0)");
		st.close();
		c.close();
		Map<String, Object> depositos = new HashMap<String, Object>();
		depositos.put("fecInicio", "01/04/2026");
		depositos.put("fecFinal", "30/04/2026");
		depositos.put("TITULO", "Relatório de Depósitos");
		depositos.put("FILTROS", "Empresa: Todas;");
		depositos.put("empresaId", 77433);
		// Unlike the previous test, only closings with an open balance are requested.
		depositos.put("filtrarPendentes", true);
		assertTrue(contem(gerar(new RelatorioDepositos(depositos, conexao(), "RelatorioDepositos_subreport")), "AGENCIA PENDENTE"));
	}

	/**
	 * Financeiro por Grupo de Linhas: a sale at 15:00 on the last day of the period is in the
	 * report.
	 */
	@Test
	public void financeiroGrupoLinhasContaVendaDaTardeDoUltimoDia() throws Exception {
		Connection c = conexao();
		Statement st = c.createStatement();
		st.execute("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77436, 'VIACAO GRUPO', 0, 1, 1, SYSDATE, 1)");
		st.execute("INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7436, 'MARCA GRUPO', 77436, 1, SYSDATE, 1)");
		st.execute("INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77436, 'AGENCIA GRUPO', '77436', 1, SYSDATE, 1)");
		st.execute("INSERT INTO GRUPO_RUTA (GRUPORUTA_ID, DESCGRUPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77436, 'GRUPO TARDE', 1, SYSDATE, 1)");
		st.execute("INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, GRUPORUTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77436, 'LINHA GRUPO', '7436', 77436, 1, SYSDATE, 1)");
		// The sale is at 15:00 on 20/03, which is both the first and the last day of the period.
		st.execute("INSERT INTO CAJA (CAJA_ID, MARCA_ID, RUTA_ID, PUNTOVENTA_ID, FECHORVENTA, PRECIOPAGADO, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (77436, 7436, 77436, 77436, TIMESTAMP '2026-03-20 15:00:00', 80, 1, SYSDATE, 1)");
		st.close();
		c.close();
		Map<String, Object> grupo = new HashMap<String, Object>();
		// java.sql.Date.valueOf gives midnight, so a period end compared at that instant would
		// drop the afternoon sale. The test requires it to be counted.
		grupo.put("DATA_INICIAL", java.sql.Date.valueOf("2026-03-20"));
		grupo.put("DATA_FINAL", java.sql.Date.valueOf("2026-03-20"));
		// AGENCIA limits the report to the seeded agency 77436.
		grupo.put("AGENCIA", 77436);
		grupo.put("SOMENTE_CANCELADOS", Boolean.FALSE);
		Sheet sheet = gerar(new RelatorioFinanceiroGrupoLinhas(grupo, conexao()));
		assertTrue(contem(sheet, "GRUPO TARDE"));
		// The sale's date must be printed in dd/MM/yyyy form.
		assertTrue(contem(sheet, "20/03/2026"));
	}

	/**
	 * Forma de Pagamento por Agência, layout Novo: a sale paid with two forms keeps its fare on one
	 * of its two rows even when the first row fetched pairs different forms, and a sale on the
	 * period's last day is listed.
	 */
	@Test
	public void formaPagamentoNovoVendaComDuasFormasMantemTarifa() throws Exception {
		Connection c = conexao();
		Statement st = c.createStatement();
		st.execute("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77437, 'VIACAO FORMAS', 0, 1, 1, SYSDATE, 1)");
		st.execute("INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7437, 'MARCA FORMAS', 77437, 1, SYSDATE, 1)");
		st.execute("INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77437, 'AGENCIA FORMAS', '77437', 1, SYSDATE, 1)");
		st.execute("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77437, 'ORIGEM FORMAS', 'OFM', 1, SYSDATE, 1)");
		st.execute("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77438, 'DESTINO FORMAS', 'DFM', 1, SYSDATE, 1)");
		st.execute("INSERT INTO FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7437, 'DINHEIRO FORMAS', 1, SYSDATE, 1)");
		st.execute("INSERT INTO FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7438, 'CARTAO FORMAS', 1, SYSDATE, 1)");
		// One sale of 80 from ORIGEM FORMAS to DESTINO FORMAS, sold at 10:00 on 20/04, with
		// TRANSACAO_ID and TRANSACAOORIGINAL_ID both equal to the CAJA id.
		st.execute("INSERT INTO CAJA (CAJA_ID, TRANSACAO_ID, TRANSACAOORIGINAL_ID, NUMFOLIOSISTEMA, MARCA_ID, ORIGEN_ID, DESTINO_ID, PUNTOVENTA_ID, FECHORVENTA, PRECIOPAGADO, "
				+ "INDREIMPRESION, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77437, 77437, 77437, '743701', 7437, 77437, 77438, 77437, TIMESTAMP '2026-04-20 10:00:00', 80, 0, 1, SYSDATE, 1)");
		// Paid as 30 in one form plus 50 in another, which adds up to the fare of 80.
		st.execute("INSERT INTO CAJA_FORMAPAGO (CAJAFORMAPAGO_ID, CAJA_ID, FORMAPAGO_ID, IMPORTE, ACTIVO, FECMODIF) VALUES (77437, 77437, 7437, 30, 1, SYSDATE)");
		st.execute("INSERT INTO CAJA_FORMAPAGO (CAJAFORMAPAGO_ID, CAJA_ID, FORMAPAGO_ID, IMPORTE, ACTIVO, FECMODIF) VALUES (77438, 77437, 7438, 50, 1, SYSDATE)");
		// The slip's payment rows are inserted card first, the reverse of the CAJA_FORMAPAGO order
		// above.
		st.execute("INSERT INTO BOLETO_FORMAPAGO (BOLETO_ID, FORMAPAGO_ID, IMPORTE, ACTIVO) VALUES (77437, 7438, 50, 1)");
		st.execute("INSERT INTO BOLETO_FORMAPAGO (BOLETO_ID, FORMAPAGO_ID, IMPORTE, ACTIVO) VALUES (77437, 7437, 30, 1)");
		st.close();
		c.close();
		Map<String, Object> forma = new HashMap<String, Object>();
		forma.put("DATA_INICIAL", java.sql.Date.valueOf("2026-04-20"));
		// The period is 20/04 to 21/04, so the 10:00 sale falls well inside it.
		forma.put("DATA_FINAL", java.sql.Date.valueOf("2026-04-21"));
		forma.put("AGENCIA", 77437);
		Sheet sheet = gerar(new RelatorioFormaPagamentoAgenciaNovo(forma, conexao()));
		assertTrue(contem(sheet, "DINHEIRO FORMAS"));
		assertTrue(contem(sheet, "CARTAO FORMAS"));
		// findCell matches whole cell contents, unlike contem, so the fare must appear as a cell
		// reading exactly 80.
		assertTrue(sheet.findCell("80") != null);
		// a sale at 10:00 on the period's last day is in the report
		forma.put("DATA_FINAL", java.sql.Date.valueOf("2026-04-20"));
		// A new report object is built because the parameters changed. With the period now ending
		// on the sale's own day, the sale must still be listed.
		assertTrue(contem(gerar(new RelatorioFormaPagamentoAgenciaNovo(forma, conexao())), "CARTAO FORMAS"));
	}
}
