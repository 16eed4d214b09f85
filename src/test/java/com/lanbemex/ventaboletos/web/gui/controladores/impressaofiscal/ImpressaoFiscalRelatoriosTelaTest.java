/*
 * Runs the fiscal reports of the Impressao Fiscal screens through their services and report
 * classes. The checks confirm that the queries return and that the output is well formed: PDFs by
 * their header bytes, spreadsheets through POI by row indexes and cell values. The RDI and RMD
 * reports take a parameter map plus a connection from the dataSourceRead bean and produce PDF
 * bytes through getConteudo. The SAFX07 report is built from a list of maps holding BPe XML under
 * the key "xml" and returns xlsx bytes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.relatorios.RelatorioSAFX07;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioImpressaoRmd;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioImpressaoRmdBpr;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioRDI;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.service.AidfService;
import com.lanbemex.ventaboletos.service.BpeService;
import com.lanbemex.ventaboletos.service.FiscalService;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;
import com.lanbemex.ventaboletos.utilerias.impressaormd.vo.ImpressaoRMD;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/**
 * Fiscal report screens of Analitico > Impressao Fiscal: Relatorio RDI (busquedaRelatorioRDI) and
 * Relatorio SAFX07 (busquedaRelatorioSAFX07) and Impressao RMD (busquedaImpressaoRMD), through the services as their controllers call them.
 */
public class ImpressaoFiscalRelatoriosTelaTest extends TelaSegurancaTeste {

	/** Relatorio RDI: the period's query runs for the chosen states and the report renders as PDF. */
	@Test
	public void relatorioRDIPesquisaEGeraPdf() throws Exception {
		FiscalService fiscalService = context.getBean(FiscalService.class);
		// The company with id -1 must already exist; the report takes its name.
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		Estado estado = new Estado();
		estado.setNombestado("ESTADO RDI");
		estado.setCveestado("RD");
		estado.setActivo(Boolean.TRUE);
		// A fresh active state with code "RD" is saved so the query has a known state to filter
		// on.
		estado = gravar(estado);
		limparSessao();

		List<Estado> estados = Arrays.asList(estado);
		// The period runs from the epoch to now, and the final false is the same receitaTerceiros
		// value passed to the report below. Only non-null is checked, because the new state has no
		// data.
		List<FiscalRdi> list = fiscalService.buscarRelatorioRDI(new Date(0), new Date(), empresa, estados, false);
		assertNotNull(list);

		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("list", list);
		parametros.put("empresa", empresa.getNombempresa());
		parametros.put("inicio", new Date(0));
		parametros.put("fim", new Date());
		parametros.put("estados", estados);
		parametros.put("receitaTerceiros", false);
		parametros.put("usuario", "ADMIN");
		RelatorioRDI relatorio = new RelatorioRDI(parametros, context.getBean("dataSourceRead", DataSource.class).getConnection());
		// Building the report writes "ufs" into the caller's map: the chosen state's code followed
		// by ';', here "RD;".
		assertEquals("RD;", parametros.get("ufs"));
		byte[] pdf = relatorio.getConteudo(SaidaRelatorio.PDF);
		assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
	}

	/** Relatorio SAFX07: the BPe XML query runs for company and states; the xlsx carries the header row. */
	@Test
	public void relatorioSAFX07PesquisaXmlsEGeraPlanilha() throws Exception {
		BpeService bpeService = context.getBean(BpeService.class);
		Estado estado = (Estado) sessao().createCriteria(Estado.class).setMaxResults(1).uniqueResult();
		// Company -1, epoch to now, for the first state found; with no BPe data the result is
		// empty.
		List<Map<String, String>> xmls = bpeService.retornaXMLBPe(-1, new Date(0), new Date(), Arrays.asList(estado.getEstadoId()));
		assertTrue(xmls.isEmpty());

		byte[] xlsx = new RelatorioSAFX07().gerarRelatorio("relatorioSAFX07_teste", xmls);
		XSSFSheet planilha = new XSSFWorkbook(new ByteArrayInputStream(xlsx)).getSheetAt(0);
		// A last row index of 0 means the sheet holds only the header row, even for an empty XML
		// list.
		assertEquals(0, planilha.getLastRowNum());
		assertEquals("Código da Empresa", planilha.getRow(0).getCell(0).getStringCellValue());
	}

	/**
	 * Impressao RMD: the AIDF list of company and state, and both
	 * RMD layouts (standard and BPR) render their rows.
	 */
	@Test
	public void impressaoRMDPesquisaAidfEGeraAsDuasLayouts() throws Exception {
		AidfService aidfService = context.getBean(AidfService.class);
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		Estado estado = (Estado) sessao().createCriteria(Estado.class).setMaxResults(1).uniqueResult();
		// The lookup for company -1 and the first state returns no AIDF here.
		assertTrue(aidfService.buscaAidfEstadoEmpresa(empresa.getEmpresaId(), estado.getEstadoId(), true).isEmpty());

		// One RMD line built from positional values, with its accounting value set separately.
		ImpressaoRMD rmd = new ImpressaoRMD("EMPRESA RMD", "RUA 1", "12345678000199", "123", new Date(), "RMD", "VENDA", "ECF", "1", "", "7");
		rmd.setValorContabil(new BigDecimal("123.45"));
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("list", Arrays.asList(rmd));
		DataSource dataSource = context.getBean("dataSourceRead", DataSource.class);
		// Both layouts take the same parameter map, each with its own connection, and each must
		// produce PDF bytes.
		byte[] pdf = new RelatorioImpressaoRmd(parametros, dataSource.getConnection()).getConteudo(SaidaRelatorio.PDF);
		assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));

		pdf = new RelatorioImpressaoRmdBpr(parametros, dataSource.getConnection()).getConteudo(SaidaRelatorio.PDF);
		assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
	}

	/** Relatorio SAFX07: a BPe row carries the municipality codes and the other expenses in cents. */
	@Test
	public void relatorioSAFX07LinhaComMunicipiosEOutrasDespesas() throws Exception {
		Map<String, String> xml = new HashMap<String, String>();
		xml.put("xml", "<BPe><infBPe Id=\"BPe1\"><ide><UFIni>SP</UFIni><UFFim>RJ</UFFim><cMunIni>3550308</cMunIni><cMunFim>3304557</cMunFim></ide>"
				+ "<infValorBPe><Comp><tpComp>02</tpComp><vComp>10.50</vComp></Comp><Comp><tpComp>03</tpComp><vComp>0.50</vComp></Comp></infValorBPe></infBPe></BPe>");

		// One map whose "xml" entry holds the BPe document becomes one data row under the header.
		byte[] xlsx = new RelatorioSAFX07().gerarRelatorio("relatorioSAFX07_linha", Arrays.asList(xml));
		XSSFSheet planilha = new XSSFWorkbook(new ByteArrayInputStream(xlsx)).getSheetAt(0);
		// Column 18 holds the two components summed, 10.50 plus 0.50, as cents: 1100, left-padded
		// with zeros to 17 digits.
		assertEquals("00000000000001100", planilha.getRow(1).getCell(18).getStringCellValue());
		// Columns 37 and 38 carry cMunIni and cMunFim exactly as written in the XML.
		assertEquals("3550308", planilha.getRow(1).getCell(37).getStringCellValue());
		assertEquals("3304557", planilha.getRow(1).getCell(38).getStringCellValue());
	}
}
