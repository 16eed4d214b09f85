/*
 * Turns a Relatorio into exported bytes using JasperReports. render first calls preRender, which
 * puts the resource bundles for the report and its subreports, plus the current locale, into the
 * report's parameter map. It then fills the compiled .jasper template from the classpath, at most
 * once per instance, and exports the filled JasperPrint to PDF or XLS.
 */
package com.lanbemex.ventaboletos.relatorios.render;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.ResourceBundle;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JExcelApiExporter;
import net.sf.jasperreports.engine.export.JExcelApiExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.util.JRProperties;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RenderRelatorioJasper {
	private static Logger log = Logger.getLogger(Relatorio.class);
	/**
	 * Filled report shared by render and the export methods; once set, by render or by a subclass,
	 * later render calls reuse it and skip filling.
	 */
	protected JasperPrint jasperPrint;
	private Relatorio relatorio;
	
	public RenderRelatorioJasper(Relatorio relatorio) throws Exception {
		this.relatorio = relatorio;
	}
	
	/**
	 * Must run before filling, because the template reads bundles and locale from the parameter
	 * map; render calls it on every invocation, even when jasperPrint is already filled.
	 */
	public void preRender() {
		initBundler();
		initLocale();
	}
	
	/** 
	 * Configura o bundler de caracteres internacionais
	 */
	private void initBundler() {
		Locale locale = LocaleUtil.getLocale();
		try {
			// Bundle base name follows the report name, e.g. nome RelatorioX loads
			// internacionalizacao.RelatorioX for the current locale.
			ResourceBundle resource = ResourceBundle.getBundle("com.lanbemex.ventaboletos.relatorios.internacionalizacao." + relatorio.getNome(), locale);			
			relatorio.getParametros().put("REPORT_RESOURCE_BUNDLE", resource);
			
			if(relatorio.getNomeSubReporte() != null && relatorio.getNomeSubReporte().length > 0) {
				// A single non-blank subreport name goes under the unnumbered key; a single blank
				// name adds nothing.
				if(relatorio.getNomeSubReporte().length == 1 && StringUtils.isNotBlank(relatorio.getNomeSubReporte()[0])) {
					ResourceBundle resourceSubReporte = ResourceBundle.getBundle("com.lanbemex.ventaboletos.relatorios.internacionalizacao." + relatorio.getNomeSubReporte()[0], locale);
					relatorio.getParametros().put("SUBREPORT_RESOURCE_BUNDLE", resourceSubReporte);
				} else if(relatorio.getNomeSubReporte() != null && relatorio.getNomeSubReporte().length > 1) {
					int indice = 0;
					for(String nomeSubReporte : relatorio.getNomeSubReporte()) {
						if(StringUtils.isNotBlank(nomeSubReporte)) {
							ResourceBundle resourceSubReporte = ResourceBundle.getBundle("com.lanbemex.ventaboletos.relatorios.internacionalizacao." + nomeSubReporte, locale);
							relatorio.getParametros().put("SUBREPORT_RESOURCE_BUNDLE_" + ++indice, resourceSubReporte);
						}
					}
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	/** 
	 * Configura a localidade utilizada pelo relatório
	 */
	private void initLocale() {
		relatorio.getParametros().put("REPORT_LOCALE", LocaleUtil.getLocale());
	}

	protected InputStream getTemplateInputStream() throws Exception {
		InputStream iStemplate = null;

		// Resolved from the classpath root, e.g. nome RelatorioX maps to
		// /com/lanbemex/ventaboletos/relatorios/templates/RelatorioX.jasper; a missing file raises
		// an Exception naming that path.
		String diretorio = "/com/lanbemex/ventaboletos/relatorios/templates/" + relatorio.getNome() + ".jasper";
		iStemplate = getClass().getResourceAsStream(diretorio);
		
		if (iStemplate == null) {
			throw new Exception("Não foi possivel localizar o template do relatorio no diretorio a seguir: " + diretorio);
		}
		
		return iStemplate;
	}

	public byte[] render(SaidaRelatorio saida, boolean isCustomXls) throws Exception {
		preRender();
		
		byte[] conteudo = null;
		
		try {
			if (jasperPrint == null) {
				// The data source is chosen in this order: collection, then custom, then the
				// report's connection.
				if (relatorio.isCollectionDataSource()) {
					if (!StringUtils.isBlank(relatorio.getNome()) && relatorio.getNome().equalsIgnoreCase("RelatorioGratuidade")) {
						// JRProperties is process-wide, so this change for RelatorioGratuidade is
						// put back to 40 in the finally block, even when filling or export throws.
						JRProperties.setProperty("net.sf.jasperreports.default.tab.stop.width", "10");
					}

					jasperPrint = JasperFillManager.fillReport(getTemplateInputStream(), relatorio.getParametros(), relatorio
							.getCollectionDataSource());
				} else if (relatorio.isCustomDataSource()) {
					jasperPrint = JasperFillManager.fillReport(getTemplateInputStream(), relatorio.getParametros(), relatorio
							.getCustomDataSource());
				} else {
					jasperPrint = JasperFillManager.fillReport(getTemplateInputStream(), relatorio.getParametros(), relatorio
							.getConexao());
				}
			}

			// Any other output value leaves conteudo null, and null is returned.
			switch (saida) {
			case PDF:
				conteudo = renderPdf();
				break;

			case XLS:
				conteudo = renderXls(isCustomXls);
				break;
			}			
		} finally {
			if (!StringUtils.isBlank(relatorio.getNome()) && relatorio.getNome().equalsIgnoreCase("RelatorioGratuidade")) {
				JRProperties.setProperty("net.sf.jasperreports.default.tab.stop.width", "40");
			}
		}
		
		return conteudo;
	}

	protected byte[] renderXls(boolean isCustomXls) throws Exception {
		JExcelApiExporter exporterXLS = new JExcelApiExporter();
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		// Starts with one page per sheet and at most 65500 rows per sheet, under the 65536-row
		// limit of the .xls format.
		exporterXLS.setParameter(JExcelApiExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.TRUE);
		exporterXLS.setParameter(JExcelApiExporterParameter.MAXIMUM_ROWS_PER_SHEET, 65500);
		exporterXLS.setParameter(JExcelApiExporterParameter.JASPER_PRINT, jasperPrint);
		exporterXLS.setParameter(JExcelApiExporterParameter.OUTPUT_STREAM, output);
		
		// For the non-custom layout, pages flow into one sheet, cell types are detected from the
		// values, and empty rows, empty columns and the white background are dropped.
		if (!isCustomXls) {
			exporterXLS.setParameter(JExcelApiExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
			exporterXLS.setParameter(JExcelApiExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
			exporterXLS.setParameter(JExcelApiExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
			exporterXLS.setParameter(JExcelApiExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
			exporterXLS.setParameter(JExcelApiExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_COLUMNS, Boolean.TRUE);
		}

		exporterXLS.exportReport();
		return output.toByteArray();
	}

	protected byte[] renderXlsNovo(boolean isCustomXls) throws Exception {
		JRXlsExporter exporterXLS = new JRXlsExporter();
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		exporterXLS.exportReport();
		
		return output.toByteArray();
	}
	
	protected byte[] renderPdf() throws Exception {
		// Reads the jasperPrint filled by render, so it needs render or a subclass to have set the
		// field first.
		return JasperExportManager.exportReportToPdf(jasperPrint);
	}
}
