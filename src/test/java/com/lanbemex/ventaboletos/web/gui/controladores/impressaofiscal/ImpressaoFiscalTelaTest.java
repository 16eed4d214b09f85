/*
 * Drives the fiscal import screens through FiscalService and related services: the non-fiscal
 * export file, the ECF rate records, the Reducao Z text-to-XLS consolidation, and the CRZ gap
 * search of the monitoring job. Test data is either saved through gravar or written as fixed-width
 * text lines that linhaReducaoZ and colocar build on the BRANCOS template. Files the services
 * return are read back and then deleted.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.FiscalAliquotaEmpresa;
import com.lanbemex.ventaboletos.entidad.FiscalImpressora;
import com.lanbemex.ventaboletos.entidad.FiscalR2;
import com.lanbemex.ventaboletos.entidad.MonitoramentoCRZ;
import com.lanbemex.ventaboletos.service.FiscalAliquotaEmpresaService;
import com.lanbemex.ventaboletos.service.FiscalService;
import com.lanbemex.ventaboletos.service.MonitoramentoCRZService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.io.File;
import java.math.BigDecimal;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/**
 * Fiscal import screens (busquedaImportacionFiscal) through FiscalService as the controller calls
 * it, and the CRZ step of the CCF/CRZ monitoring job over the imported Reducao Z table.
 */
public class ImpressaoFiscalTelaTest extends TelaSegurancaTeste {

	/**
	 * Java fills a new char array with '\0', so linhaReducaoZ turns the 285 slots into spaces
	 * before use; 285 is the width of one Reducao Z line here.
	 */
	private static final char[] BRANCOS = new char[285];

	/** Importacao Nao Fiscal: the period's query runs and the file has its opening and closing records. */
	@Test
	public void importacaoNaoFiscalGeraArquivoDoPeriodo() throws Exception {
		FiscalService fiscalService = context.getBean(FiscalService.class);
		// Only the id and a punctuated CNPJ are set on the company.
		Empresa empresa = new Empresa(-1);
		empresa.setCnpj("12.345.678/0001-99");
		Date hoje = new Date();

		// Same start and end date, giving today's period, for state -1.
		File arquivo = fiscalService.importacionNaoFiscal(hoje, hoje, empresa, new Estado(-1));
		assertNotNull("a consulta roda e grava o arquivo", arquivo);
		List<String> linhas = Files.readAllLines(arquivo.toPath());
		// Exactly two lines: the opening record beginning with "0" and the closing one beginning
		// with "3", with nothing between them for this period.
		assertEquals(2, linhas.size());
		// The CNPJ appears with its punctuation removed.
		assertTrue(linhas.get(0).startsWith("0") && linhas.get(0).contains("12345678000199"));
		assertTrue(linhas.get(1).startsWith("3"));
		arquivo.delete();
	}

	/** Aliquota ECF (busquedaAliquotaECF/editarAliquotaECF): save, find by company, change, delete. */
	@Test
	public void aliquotaECFIncluiPesquisaAlteraEExclui() throws Exception {
		FiscalAliquotaEmpresaService service = context.getBean(FiscalAliquotaEmpresaService.class);
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		FiscalAliquotaEmpresa aliquota = new FiscalAliquotaEmpresa();
		aliquota.setEmpresa(empresa);
		aliquota.setTotalizador(3);
		aliquota.setIcms(new BigDecimal("12.00"));
		// The returned entity carries the saved id, which the update and delete below reuse.
		aliquota = service.suscribirActualizar(aliquota);
		limparSessao();

		assertEquals(1, pesquisarAliquotas(empresa).size());
		aliquota.setIcms(new BigDecimal("18.00"));
		service.suscribirActualizar(aliquota);
		limparSessao();
		// compareTo ignores scale, unlike BigDecimal.equals, so 18.00 matches however the database
		// returns it.
		assertEquals(0, new BigDecimal("18.00").compareTo(pesquisarAliquotas(empresa).get(0).getIcms()));

		service.borrar(aliquota);
		limparSessao();
		// Empty means the row is gone or no longer active, since the search keeps only activo
		// rows.
		assertTrue(pesquisarAliquotas(empresa).isEmpty());
	}

	/** The search of BusquedaAliquotaECFController: active rows of the chosen company. */
	private List<FiscalAliquotaEmpresa> pesquisarAliquotas(Empresa empresa) {
		HibernateSearchObject<FiscalAliquotaEmpresa> busqueda = new HibernateSearchObject<FiscalAliquotaEmpresa>(FiscalAliquotaEmpresa.class, 15);
		busqueda.addFilterEqual("activo", true);
		busqueda.addFilterEqual("empresa", empresa);
		return pesquisar(busqueda);
	}

	/** The XLS of a Reducao Z file sums the lines of one date, CNPJ and rate into one row. */
	@Test
	public void planilhaReducaoZConsolidaLinhasDaMesmaAliquota() throws Exception {
		FiscalService fiscalService = context.getBean(FiscalService.class);
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		File txt = File.createTempFile("reducaoz", ".txt");
		FileWriter fw = new FileWriter(txt);
		// Two lines at rate 1800, with sales 10000 and 5000, and one at rate 1200 with sales 700,
		// all on the same date and CNPJ.
		fw.write(linhaReducaoZ("20240105", "1800", "10000") + "\r\n");
		fw.write(linhaReducaoZ("20240105", "1800", "5000") + "\r\n");
		fw.write(linhaReducaoZ("20240105", "1200", "700") + "\r\n");
		// Closing the writer flushes the text to disk before the service reads the file.
		fw.close();

		File xls = fiscalService.importacionFiscalReducaoZXls(empresa, txt);
		HSSFSheet planilha = new HSSFWorkbook(new FileInputStream(xls)).getSheetAt(0);
		// Last row index 2: a header plus one row per rate, with the two 1800 lines merged.
		assertEquals(2, planilha.getLastRowNum());
		double vendas12 = planilha.getRow(1).getCell(3).getNumericCellValue();
		double vendas18 = planilha.getRow(2).getCell(3).getNumericCellValue();
		// With two implied decimals, 700 becomes 7.00 and 10000 plus 5000 becomes 150.00; the
		// rate-1200 row comes first.
		assertEquals(7.0, vendas12, 0.001);
		assertEquals(150.0, vendas18, 0.001);
		txt.delete();
		xls.delete();
	}

	/** Job MonitoramentoCCFCRZJob, CRZ step: a gap in the CRZ numbers of a printer is recorded once. */
	@Test
	public void jobMonitoramentoRegistraCRZQuebradaUmaVez() throws Exception {
		MonitoramentoCRZService monitoramentoCRZService = context.getBean(MonitoramentoCRZService.class);
		// A printer with a fixed id and a 20-character series; its reductions are matched by that
		// series.
		FiscalImpressora impressora = new FiscalImpressora(990001);
		impressora.setNumserie20("BE091810100011223344");
		impressora.setNumserie("ECF-77");
		impressora.setActivo(Boolean.TRUE);
		impressora.setFecmodif(new Date());
		impressora.setUsuarioId(1);
		gravar(impressora);
		Calendar ontem = Calendar.getInstance();
		ontem.add(Calendar.DAY_OF_MONTH, -1);
		// CRZ 5 on an earlier day and CRZ 8 today leave 6 and 7 missing.
		gravar(reducao(impressora.getNumserie20(), "20200101", 5));
		gravar(reducao(impressora.getNumserie20(), DateUtil.getStringDate(new Date(), "yyyyMMdd"), 8));
		limparSessao();

		ontem.set(Calendar.HOUR_OF_DAY, 0);
		ontem.set(Calendar.MINUTE, 0);
		ontem.set(Calendar.SECOND, 0);
		// The search starts at midnight of yesterday, before today's reduction.
		Date inicio = ontem.getTime();
		List<MonitoramentoCRZ> quebras = monitoramentoCRZService.buscaQuebraCRZ(inicio);
		assertEquals(2, quebras.size());
		// One record per missing number, in ascending order.
		assertEquals(Arrays.asList(6, 7), Arrays.asList(quebras.get(0).getSequenciaCRZQuebrada(), quebras.get(1).getSequenciaCRZQuebrada()));
		for (MonitoramentoCRZ m : quebras) {
			// Saving the gaps records them, so the next search must skip them.
			monitoramentoCRZService.suscribir(m);
		}
		limparSessao();
		assertTrue("sequencias ja gravadas nao voltam", monitoramentoCRZService.buscaQuebraCRZ(inicio).isEmpty());
	}

	/**
	 * Builds an active, unsaved FiscalR2 row; the caller saves it.
	 */
	private FiscalR2 reducao(String numserie20, String datamov, int crz) {
		FiscalR2 r2 = new FiscalR2();
		r2.setNumserie20(numserie20);
		r2.setDatamov(datamov);
		r2.setCrz(crz);
		r2.setActivo(Boolean.TRUE);
		return r2;
	}

	/** A type-1 line: date at 1, CNPJ at 9, gross sale at 126, rate at 196 (implied 2 decimals). */
	private String linhaReducaoZ(String datamov, String aliquota, String vendaBruta) {
		// Offsets are 0-based: record type "1" at 0, date at 1..9 and CNPJ at 9..23, then
		// zero-padded numeric fields; every other position stays a space.
		StringBuilder sb = new StringBuilder(new String(BRANCOS).replace('\0', ' '));
		sb.replace(0, 1, "1");
		sb.replace(1, 9, datamov);
		sb.replace(9, 23, "12345678000199");
		// Field 126..140 is 14 wide, so "10000" is written as "00000000010000".
		colocar(sb, 126, 140, vendaBruta);
		colocar(sb, 182, 196, "0");
		colocar(sb, 196, 210, aliquota);
		// The last field ends at 285, the full line width.
		colocar(sb, 272, 285, "0");
		return sb.toString();
	}

	private void colocar(StringBuilder sb, int de, int ate, String valor) {
		// Pads the number with leading zeros to the width ate - de. A non-numeric value throws
		// NumberFormatException, and a value with more digits than the width is not cut, so
		// replace then makes the line longer.
		String campo = String.format("%0" + (ate - de) + "d", Long.valueOf(valor));
		sb.replace(de, ate, campo);
	}
}
