/*
 * Renders reports of this group either from lists built in memory or from rows inserted on H2, and
 * checks their output in two formats. gerar asks each report for PDF and then for XLS, checks the
 * start of each file, and returns the first XLS sheet. contem then searches that sheet cell by
 * cell for the expected text. The inserted rows are dated relative to the current clock, and the
 * parameter periods are built around now so that they include those rows. Some calls only check
 * that a report renders, with no assertion on its content.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.LogAuditoria;
import com.lanbemex.ventaboletos.entidad.CtrlSerieEmbarcada;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAnaliticoFinanceiro;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAnaliticoVoucher;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAnaliticoVoucherCancelados;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAutorizacaoUsoSerieEmbarcada;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDevolucaoBilhetes;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDevolucaoBilhetesAnalitico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDevolucaoBilhetesConsolidado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDevolucaoBilhetesFinanceiro;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLogAuditoria;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;

/**
 * Reports A to D and the report foundation: each report is filled through its class on H2 as its
 * screen builds it, its compiled template is found, and the PDF and XLS it produces carry the rows.
 */
public class RelatoriosADTelaTest extends TelaSegurancaTeste {

	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/** Renders PDF and XLS and returns the XLS sheet, checking both files' signatures. */
	private Sheet gerar(Relatorio relatorio) throws Exception {
		// Each format is produced by its own getConteudo call. The PDF check decodes just the
		// first five bytes.
		byte[] pdf = relatorio.getConteudo(SaidaRelatorio.PDF);
		assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
		byte[] xls = relatorio.getConteudo(SaidaRelatorio.XLS);
		// The XLS check looks only at the first byte of its signature before jxl parses the whole
		// file.
		assertEquals((byte) 0xD0, xls[0]);
		// Only sheet 0 is examined, so text a report writes to later sheets would not be found.
		return Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
	}

	/**
	 * Matches substrings, so a cell holding extra text around the target still counts. An empty
	 * sheet gives false.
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

	@Test
	public void logAuditoria() throws Exception {
		// The audit report reads its rows from this list, so no database row is needed; it still
		// receives a connection.
		LogAuditoria log = new LogAuditoria();
		log.setTela("auditarClasse.PuntoVenta");
		log.setCampoAlterado("nombpuntoventa");
		log.setValorAnterior("AGENCIA ANTIGA");
		log.setValorNovo("AGENCIA RENOMEADA");
		log.setFecmodif(new Date());
		List<LogAuditoria> lista = new ArrayList<LogAuditoria>();
		lista.add(log);
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("NOME_RELATORIO", "Log de Auditoria");
		// The filter text is printed on the sheet and checked below, double space included.
		parametros.put("FILTROS", "Empresa:  Todas; ");
		Sheet sheet = gerar(new RelatorioLogAuditoria(parametros, conexao(), lista));
		assertTrue(contem(sheet, "AGENCIA RENOMEADA"));
		assertTrue(contem(sheet, "Empresa:  Todas;"));
	}
	@Test
	public void autorizacaoUsoSerieEmbarcada() throws Exception {
		// The entities are only built in memory and never persisted. The report prints the agency
		// and company names from the series it is given.
		Empresa empresa = new Empresa();
		empresa.setNombempresa("EMPRESA SERIE");
		Estado estado = new Estado();
		estado.setCveestado("SP");
		PuntoVenta puntoVenta = new PuntoVenta();
		puntoVenta.setNombpuntoventa("AGENCIA SERIE");
		CtrlSerieEmbarcada serie = new CtrlSerieEmbarcada();
		serie.setEmpresa(empresa);
		serie.setEstado(estado);
		serie.setPuntoventa(puntoVenta);
		serie.setSerie("77");
		List<CtrlSerieEmbarcada> lista = new ArrayList<CtrlSerieEmbarcada>();
		lista.add(serie);
		HashMap<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("NOME_RELATORIO", "Autorização de Uso de Série Embarcada");
		Sheet sheet = gerar(new RelatorioAutorizacaoUsoSerieEmbarcada(lista, conexao(), parametros));
		assertTrue(contem(sheet, "AGENCIA SERIE"));
		assertTrue(contem(sheet, "EMPRESA SERIE"));
	}

	/** A sale and its cancellation (return) on H2, as the ticket tables hold them. */
	private void gravarDevolucao() throws Exception {
		// The rows go in through a read-source connection, and each report opens its own
		// connection later to read them.
		Connection c = conexao();
		Statement st = c.createStatement();
		st.execute("INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO) VALUES (77411, 'SAO PAULO', 'SP', 1)");
		st.execute("INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO) VALUES (77411, 'CAMPINAS', 77411, 1)");
		st.execute("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO) VALUES (77411, 'CAMPINAS', 'CPS', 77411, 1)");
		st.execute("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO) VALUES (77412, 'SANTOS', 'STS', 77411, 1)");
		st.execute("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77411, 'VIACAO DEVOLUCAO', 0, 1, 1, SYSDATE, 1)");
		st.execute("INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (741, 'MARCA DEV', 77411, 1, SYSDATE, 1)");
		st.execute("INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77411, 'AGENCIA DEVOLUCAO', '77411', 1, SYSDATE, 1)");
		// The sale is dated one day back with price 80, and folio 000123 is what the analytic
		// report is expected to show.
		st.execute("INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, NUMFOLIOPREIMPRESO, MARCA_ID, CATEGORIA_ID, ORIGEN_ID, DESTINO_ID, PUNTOVENTA_ID, USUARIO_ID, "
				+ "FECHORVENTA, PRECIOPAGADO, PRECIOBASE, INDSTATUSBOLETO, INDCANCELACION, ACTIVO, FECMODIF) "
				+ "VALUES (77411, '000123', '555', 741, 1, 77411, 77412, 77411, 1, SYSDATE - 1, 80, 80, 'V', 0, 1, SYSDATE)");
		// The cancellation reuses the sale's folio, points back to sale 77411 through
		// BOLETOORIGINAL_ID and has status C. The financial report is expected to print its
		// operation number OP77412.
		st.execute("INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, NUMFOLIOPREIMPRESO, MARCA_ID, CATEGORIA_ID, ORIGEN_ID, DESTINO_ID, PUNTOVENTA_ID, PTOVTAVENTA_ID, USUARIO_ID, "
				+ "FECHORVENTA, PRECIOPAGADO, PRECIOBASE, INDSTATUSBOLETO, INDCANCELACION, MOTIVOCANCELACION_ID, BOLETOORIGINAL_ID, NUMOPERACION, ACTIVO, FECMODIF) "
				+ "VALUES (77412, '000123', '555', 741, 1, 77411, 77412, 77411, 77411, 1, SYSDATE, 80, 80, 'C', 1, 31, 77411, 'OP77412', 1, SYSDATE)");
		st.close();
		c.close();
	}

	private Map<String, Object> parametrosDevolucao() {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// Two days in milliseconds: 2 × 24 × 3600 × 1000 = 172,800,000. The window runs from the
		// start of that day to the end of today, so both rows fall inside it.
		parametros.put("dataDevolucaoInicial", DateUtil.inicioFecha(new Date(System.currentTimeMillis() - 2L * 24 * 3600 * 1000)));
		parametros.put("dataDevolucaoFinal", DateUtil.fimFecha(new Date()));
		parametros.put("USUARIO", "ADMIN");
		parametros.put("isBpe", Boolean.FALSE);
		parametros.put("isConsultaOtimizada", Boolean.FALSE);
		parametros.put("ISNUMPUNTOVENTATODOS", "S");
		parametros.put("FILTROS", "Agência: Todas; Estado: Todos; Empresa: Todos; ");
		return parametros;
	}

	@Test
	public void devolucaoBilhetes() throws Exception {
		gravarDevolucao();
		// Each report is given freshly built parameters.
		Sheet financeiro = gerar(new RelatorioDevolucaoBilhetesFinanceiro(parametrosDevolucao(), conexao()));
		assertTrue(contem(financeiro, "OP77412"));
		assertTrue(contem(financeiro, "AGENCIA DEVOLUCAO"));
		// the fiscal report as its menu item opens the screen: BP-e mode, optimized query
		Map<String, Object> bpe = parametrosDevolucao();
		bpe.put("isBpe", Boolean.TRUE);
		bpe.put("isConsultaOtimizada", Boolean.TRUE);
		// Only rendering is checked for this mode; there is no content assertion.
		gerar(new RelatorioDevolucaoBilhetes(bpe, conexao()));
		assertTrue(contem(gerar(new RelatorioDevolucaoBilhetesConsolidado(parametrosDevolucao(), conexao())), "AGENCIA DEVOLUCAO"));
		assertTrue(contem(gerar(new RelatorioDevolucaoBilhetesAnalitico(parametrosDevolucao(), conexao())), "000123"));
	}
	/** The fiscal reports' analytic reports (voucher sold in the period and not delivered yet). */
	@Test
	public void analiticosFiscais() throws Exception {
		Connection c = conexao();
		Statement st = c.createStatement();
		st.execute("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77421, 'VIACAO VOUCHER', 0, 1, 1, SYSDATE, 1)");
		// The voucher row is created now for company 77421, with price 45.50.
		st.execute("INSERT INTO BOLETO (BOLETO_ID, TIPOVENTA_ID, FECCREACION, EMPRESACORRIDA_ID, INDSTATUSBOLETO, PRECIOPAGADO, ACTIVO, FECMODIF) "
				+ "VALUES (77421, 5, SYSDATE, 77421, 'V', 45.50, 1, SYSDATE)");
		st.close();
		c.close();
		Empresa empresa = new Empresa();
		empresa.setEmpresaId(77421);
		empresa.setNombempresa("VIACAO VOUCHER");
		Map<String, Object> parametros = new HashMap<String, Object>();
		// One day back, 24 × 3600 × 1000 ms, so a period ending now includes the row just
		// inserted.
		parametros.put("inicio", new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
		parametros.put("fim", new Date());
		parametros.put("empresa", empresa);
		// The competence is passed as text, separate from the inicio and fim dates.
		parametros.put("competencia", "12/2026");
		parametros.put("nombempresa", empresa.getNombempresa());
		Sheet voucher = gerar(new RelatorioAnaliticoVoucher(parametros, conexao()));
		assertTrue(contem(voucher, "VENDIDO E NÃO ENTREGUE NA COMPETÊNCIA"));
		assertTrue(contem(voucher, "VIACAO VOUCHER"));
		// These two reports use the same parameters, and only the checks inside gerar apply to
		// them.
		gerar(new RelatorioAnaliticoVoucherCancelados(parametros, conexao()));
		gerar(new RelatorioAnaliticoFinanceiro(parametros, conexao()));
	}
}
