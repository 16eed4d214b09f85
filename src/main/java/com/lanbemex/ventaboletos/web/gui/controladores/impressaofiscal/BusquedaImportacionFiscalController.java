/*
 * Backs a ZK screen that builds fiscal export files and fiscal reports for a chosen date range or
 * competence, company and state. doAfterCompose loads the company and state lists, lets the
 * superclass wire the components, then shows only the buttons whose flags were passed as execution
 * arguments and masks the competence box. The import handlers read the selected company and state,
 * ask FiscalService for a text file (plus a spreadsheet built from it when the XLS box is
 * checked), and hand the result to downloadArquivo, which streams a txt, xls or zip and then
 * deletes the files. The ECF/Reduction Z handler instead zips the service's files with a generated
 * PDF, and the report handlers open reportView.zul in a modal window with a report object. Every
 * handler catches its exceptions and only logs them.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAnaliticoFinanceiro;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAnaliticoVoucher;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAnaliticoVoucherCancelados;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioECFReducaoZ;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.FiscalService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.ZipUtil;
import com.lanbemex.ventaboletos.web.utilerias.MaskUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.AMedia;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring create a new instance on each lookup, so the wired components,
 * lists and flags held in fields belong to one screen instance.
 */
@Controller("busquedaImportacionFiscalController")
@Scope("prototype")
public class BusquedaImportacionFiscalController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger.getLogger(BusquedaImportacionFiscalController.class);
	
	/**
	 * Read-side connection source; each report handler takes a fresh connection from it and passes
	 * it to the report constructor.
	 */
	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private FiscalService fiscalService;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private EstadoService estadoService;
	
	/**
	 * Filled once in doAfterCompose and exposed through getLsEmpresa for the company combobox.
	 */
	private List<Empresa> lsEmpresa;
	private Datebox datInicial;
	private Datebox datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private Checkbox chkArquivoTxt;
	private Checkbox chkArquivoXls;
	private Checkbox chkBoletoHist;
	private Button btnExeImportacionEcfRedZ;
	private Button btnExeImportacionEcf;
	private Button btnExeImportacionEcfCancelados;
	private Button btnExeImportacionReducaoZ;
	private Button btnExeImportacionManual;
	private Button btnExeImportacionNaoFiscal;

	private Button btnExeRelatorioFinanceiro;
	private Button btnExeRelatorioVoucher;
	private Button btnExeRelatorioPendenciaEcf;
	private Button btnExeRelatorioPendenciaReducaoZ;
	private Button btnExeRelatorioVoucherCancelados;
	/**
	 * Page-level display flags taken from the execution arguments in defineImportacao;
	 * isExibirDatas is derived from isExibirCompetencia rather than passed in.
	 */
	private Boolean isExibirTipoGeracaoArquivo;
	private Boolean isExibirCompetencia;
	private boolean isExibirDatas;

	private Textbox txtCompetencia;
	private Combobox cmbEstado;
	private List<Estado> lsEstado;
	/**
	 * The two lists are built before super.doAfterCompose so they already exist when the composed
	 * page reads them through the getters; defineImportacao and aplicarMascara run afterwards
	 * because they use buttons and the textbox that the superclass wires by id.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = empresaService.obtenerTodos();

		lsEstado = new ArrayList<>();
		Estado estadoTodos = new Estado(-1);
		estadoTodos.setNombestado("TODOS");
		lsEstado.add(estadoTodos);
		lsEstado.addAll(estadoService.obtenerTodos());
		
		super.doAfterCompose(comp);
		defineImportacao();
		aplicarMascara();
	}

	/**
	 * For each button flag, a missing argument counts as false, so a button stays visible only
	 * when its key was passed as Boolean.TRUE; a value of another type would fail the Boolean cast
	 * with a ClassCastException.
	 */
	private void defineImportacao() {
		boolean isEcfRedZ = Executions.getCurrent().getArg().get("ECF_RED_Z") == null ? Boolean.FALSE : (Boolean) Executions.getCurrent().getArg().get("ECF_RED_Z");
		if(isEcfRedZ) {
			btnExeImportacionEcfRedZ.setVisible(true);
		} else {
			btnExeImportacionEcfRedZ.setVisible(false);
		}
		
		boolean isEcf = Executions.getCurrent().getArg().get("ECF") == null ? Boolean.FALSE : (Boolean) Executions.getCurrent().getArg().get("ECF");
		if(isEcf) {
			btnExeImportacionEcf.setVisible(true);
		} else {
			btnExeImportacionEcf.setVisible(false);
		}
		
		boolean isEcfCancel = Executions.getCurrent().getArg().get("ECF_CANCELADOS") == null ? Boolean.FALSE : (Boolean) Executions.getCurrent().getArg().get("ECF_CANCELADOS");
		if(isEcfCancel) {
			btnExeImportacionEcfCancelados.setVisible(true);
		} else {
			btnExeImportacionEcfCancelados.setVisible(false);
		}
		
		boolean isManual = Executions.getCurrent().getArg().get("MANUAL") == null ? Boolean.FALSE : (Boolean) Executions.getCurrent().getArg().get("MANUAL");
		if(isManual) {
			btnExeImportacionManual.setVisible(true);
		} else {
			btnExeImportacionManual.setVisible(false);
		}
		
		boolean isReducaoZ = Executions.getCurrent().getArg().get("REDUCAO_Z") == null ? Boolean.FALSE : (Boolean) Executions.getCurrent().getArg().get("REDUCAO_Z");
		if(isReducaoZ) {
			btnExeImportacionReducaoZ.setVisible(true);
		} else {
			btnExeImportacionReducaoZ.setVisible(false);
		}
		
		boolean isNaoFiscal = Executions.getCurrent().getArg().get("NAO_FISCAL") == null ? Boolean.FALSE : (Boolean) Executions.getCurrent().getArg().get("NAO_FISCAL");
		if(isNaoFiscal) {
			btnExeImportacionNaoFiscal.setVisible(true);
		} else {
			btnExeImportacionNaoFiscal.setVisible(false);
		}
		
		boolean isRelatorioFinanceiro = Executions.getCurrent().getArg().get("RELATORIO_FINANCEIRO") == null ? Boolean.FALSE : (Boolean) Executions.getCurrent().getArg().get("RELATORIO_FINANCEIRO");
		if(isRelatorioFinanceiro) {
			btnExeRelatorioFinanceiro.setVisible(true);
		} else {
			btnExeRelatorioFinanceiro.setVisible(false);
		}
		
		boolean isRelatorioVoucher = Executions.getCurrent().getArg().get("RELATORIO_VOUCHER") == null ? Boolean.FALSE : (Boolean) Executions.getCurrent().getArg().get("RELATORIO_VOUCHER");
		if(isRelatorioVoucher) {
			btnExeRelatorioVoucher.setVisible(true);
		} else {
			btnExeRelatorioVoucher.setVisible(false);
		}
		
		boolean isRelatorioPendenciaEcf = Executions.getCurrent().getArg().get("PENDENCIA_ECF") == null ? Boolean.FALSE : (Boolean) Executions.getCurrent().getArg().get("PENDENCIA_ECF");
		if(isRelatorioPendenciaEcf) {
			btnExeRelatorioPendenciaEcf.setVisible(true);
		} else {
			btnExeRelatorioPendenciaEcf.setVisible(false);
		}
		
		boolean isRelatorioPendenciaReducaoZ = Executions.getCurrent().getArg().get("PENDENCIA_REDUCAO_Z") == null ? Boolean.FALSE : (Boolean) Executions.getCurrent().getArg().get("PENDENCIA_REDUCAO_Z");
		if(isRelatorioPendenciaReducaoZ) {
			btnExeRelatorioPendenciaReducaoZ.setVisible(true);
		} else {
			btnExeRelatorioPendenciaReducaoZ.setVisible(false);
		}
		
		boolean isRelatorioVoucherCancelados = Executions.getCurrent().getArg().get("RELATORIO_VOUCHER_CANCELADOS") == null ? Boolean.FALSE : (Boolean) Executions.getCurrent().getArg().get("RELATORIO_VOUCHER_CANCELADOS");
		if(isRelatorioVoucherCancelados) {
			btnExeRelatorioVoucherCancelados.setVisible(true);
		} else {
			btnExeRelatorioVoucherCancelados.setVisible(false);
		}
		
		// Unlike the button flags, these two are read without a default, so they stay null when
		// the caller does not pass them.
		isExibirTipoGeracaoArquivo = (Boolean)Executions.getCurrent().getArg().get("ExibirTipoGeracaoArquivo");
		isExibirCompetencia = (Boolean)Executions.getCurrent().getArg().get("ExibirCompetencia");
		// Dates are shown unless competence is shown: null gives true, true gives false, and false
		// gives true.
		isExibirDatas = isExibirCompetencia != null ? !isExibirCompetencia : true;
	}

	/**
	 * Runs the ECF-against-Reduction-Z validation, renders its findings as a PDF and downloads
	 * that PDF zipped together with the files the service produced.
	 */
	public void onClick$btnExeImportacionEcfRedZ(Event ev) throws InterruptedException {
		Empresa empresa = null;
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if(itemEmpresa != null) {
			empresa = (Empresa)itemEmpresa.getValue();
		}
		
		Estado estado = null;
		Comboitem itemEstado = cmbEstado.getSelectedItem();
		if(itemEstado != null) {
			estado = (Estado)itemEstado.getValue();
		}
		
		try {
			// The returned map is read by three keys: ecfInvalidos (list of strings), redZInvalido
			// (list of dates) and arquivos (list of files); the first two feed the report
			// parameters.
			HashMap<String, Object> retorno = fiscalService.importacionFiscalECFValidaReducaoZ(datInicial.getValue(), datFinal.getValue(), empresa, estado, chkBoletoHist.isChecked());

			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("ecfInvalidos", (List<String>) retorno.get("ecfInvalidos"));
			parametros.put("redZInvalido", (List<Date>) retorno.get("redZInvalido"));
			parametros.put("inicio", datInicial.getValue());
			parametros.put("fim", datFinal.getValue());
			// A company must be selected here, because its name is read into the report
			// parameters.
			parametros.put("empresa", empresa.getNombempresa());

			RelatorioECFReducaoZ relatorio = new RelatorioECFReducaoZ(parametros, dataSourceRead.getConnection());
			InputStream mediais = new ByteArrayInputStream(relatorio.getConteudo(SaidaRelatorio.PDF));
			AMedia conteudoRelatorioPDF = new AMedia("RelatorioECFReducaoZ.pdf", "pdf", null, mediais);
			
			// The PDF is appended to the service's own file list, so that list must accept
			// additions; the zip then holds the service files plus the report.
			List<File> txts = (List<File>)retorno.get("arquivos");
			txts.add(inpuStreamToFile(conteudoRelatorioPDF.getStreamData(), "RelatorioECFReducaoZ_0", ".pdf"));
			
			// Any failure from the service, the report or the zip lands in the catch below and is
			// only logged, so the user sees no message.
			downloadListaArquivos(txts);
		} catch (Exception e) {
			log.error("", e);
		}
	}
	
	/**
	 * Copies a stream into a new temporary file and returns it, or returns null when creating or
	 * writing the file throws IOException.
	 */
	private File inpuStreamToFile(InputStream in, String prefix, String suffix) {
		FileOutputStream out;
		
		try {
			File tempFile = File.createTempFile(prefix, suffix);
			// The temp file is not deleted by the download helpers, so removal is left to JVM
			// exit.
			tempFile.deleteOnExit();
			out = new FileOutputStream(tempFile);
			IOUtils.copy(in,out);
			out.close();
			return tempFile;
		} catch(IOException e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Manual ECF import: the text file is always generated because the optional spreadsheet is
	 * built from it.
	 */
	public void onClick$btnExeImportacionManual(Event ev) throws InterruptedException {
		Empresa empresa = null;
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if(itemEmpresa != null) {
			empresa = (Empresa)itemEmpresa.getValue();
		}
		
		Estado estado = null;
		Comboitem itemEstado = cmbEstado.getSelectedItem();
		if(itemEstado != null) {
			estado = (Estado)itemEstado.getValue();
		}
		
		try {
			File arquivoTxt = fiscalService.importacionFiscalECFManual(datInicial.getValue(), datFinal.getValue(), empresa, estado, chkBoletoHist.isChecked());
			File arquivoXls = null;
			if(chkArquivoXls.isChecked()) {
				arquivoXls = fiscalService.importacionFiscalECFManualXls(empresa, arquivoTxt);
			}
			downloadArquivo(arquivoTxt, arquivoXls);
		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * Cancelled-ECF import, following the same txt-then-optional-xls path as the manual import.
	 */
	public void onClick$btnExeImportacionEcfCancelados(Event ev) throws InterruptedException {
		Empresa empresa = null;
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if(itemEmpresa != null) {
			empresa = (Empresa)itemEmpresa.getValue();
		}
		
		Estado estado = null;
		Comboitem itemEstado = cmbEstado.getSelectedItem();
		if(itemEstado != null) {
			estado = (Estado)itemEstado.getValue();
		}
		
		try {
			File arquivoTxt = fiscalService.importacionFiscalECFCancelados(datInicial.getValue(), datFinal.getValue(), empresa, estado, chkBoletoHist.isChecked());
			File arquivoXls = null;
			if(chkArquivoXls.isChecked()) {
				arquivoXls = fiscalService.importacionFiscalECFCanceladosXls(empresa, arquivoTxt);
			}
			downloadArquivo(arquivoTxt, arquivoXls);
		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * Standard ECF import, with the same selection reading, history flag and optional spreadsheet
	 * as the other ECF handlers.
	 */
	public void onClick$btnExeImportacionEcf(Event ev) throws InterruptedException {
		Empresa empresa = null;
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if(itemEmpresa != null) {
			empresa = (Empresa)itemEmpresa.getValue();
		}
		
		Estado estado = null;
		Comboitem itemEstado = cmbEstado.getSelectedItem();
		if(itemEstado != null) {
			estado = (Estado)itemEstado.getValue();
		}
		
		try {
			File arquivoTxt = fiscalService.importacionFiscalECF(datInicial.getValue(), datFinal.getValue(), empresa, estado, chkBoletoHist.isChecked());
			File arquivoXls = null;
			if(chkArquivoXls.isChecked()) {
				arquivoXls = fiscalService.importacionFiscalECFXls(empresa, arquivoTxt);
			}
			downloadArquivo(arquivoTxt, arquivoXls);
		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * ECF pendency listing: the service call takes no history flag and no spreadsheet is produced,
	 * whatever the XLS checkbox says.
	 */
	public void onClick$btnExeRelatorioPendenciaEcf(Event ev) throws InterruptedException {
		Empresa empresa = null;
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if(itemEmpresa != null) {
			empresa = (Empresa)itemEmpresa.getValue();
		}
		
		Estado estado = null;
		Comboitem itemEstado = cmbEstado.getSelectedItem();
		if(itemEstado != null) {
			estado = (Estado)itemEstado.getValue();
		}
		
		try {
			File arquivoTxt = fiscalService.importacionFiscalECFPendencias(datInicial.getValue(), datFinal.getValue(), empresa, estado);
			File arquivoXls = null;
			downloadArquivo(arquivoTxt, arquivoXls);
		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * Zips every file in the list into the server log directory, streams the zip to the browser
	 * and deletes the zip; the files inside it are not deleted here.
	 */
	private void downloadListaArquivos(List<File> files) throws Exception {
		String extensao = ".zip";
		String contentType = "application/zip";

		// The name uses hh, a 12-hour clock, with minute precision, so 02:30 and 14:30 give the
		// same name, as do two calls within the same minute.
		File arquivoDownload = new File(System.getProperty("jboss.server.log.dir") + File.separator + "fiscal_" + 
				DateUtil.getStringDate(Calendar.getInstance().getTime(), "yyyyMMddhhmm") + extensao);
		
		ZipUtil.compactarArquivos(arquivoDownload, files);

		InputStream isFile = new FileInputStream(arquivoDownload);
		String nomeArquivo = arquivoDownload.getName();
		
		Filedownload.save(isFile, contentType, nomeArquivo);
		
		if(arquivoDownload != null) {
			arquivoDownload.delete();
		}
	}	
	
	/**
	 * Chooses the download format from the two checkboxes: both checked gives a zip of txt and
	 * xls, only XLS gives the spreadsheet, and only TXT gives the text file; the extension is used
	 * only in the zip name.
	 */
	private void downloadArquivo(File arquivoTxt, File arquivoXls) throws Exception {
		String extensao = null;
		String contentType = null;
		
		File arquivoDownload = null;
		InputStream isFile = null;
		String nomeArquivo = null;

		// The zip branch is tested first, since the two single-format branches would each also
		// match when both boxes are checked.
		if(chkArquivoTxt.isChecked() && chkArquivoXls.isChecked()) {
			extensao = ".zip";
			contentType = "application/zip";
			
			arquivoDownload = new File(System.getProperty("jboss.server.log.dir") + File.separator + "fiscal_" + 
					DateUtil.getStringDate(Calendar.getInstance().getTime(), "yyyyMMddhhmm") + extensao);
			
			ZipUtil.compactarArquivos(arquivoDownload, new File[]{arquivoTxt, arquivoXls});

			isFile = new FileInputStream(arquivoDownload);
			nomeArquivo = arquivoDownload.getName();
		} else if(chkArquivoXls.isChecked()) {
			extensao = ".xls";
			contentType = "application/vnd.ms-excel";

			isFile = new FileInputStream(arquivoXls);
			nomeArquivo = arquivoXls.getName();
		} else if(chkArquivoTxt.isChecked()) {
			extensao = ".txt";
			contentType = "application/notepad";

			isFile = new FileInputStream(arquivoTxt);
			nomeArquivo = arquivoTxt.getName();
		}
		
		// When neither box is checked, none of the branches runs, so the stream, content type and
		// name are all still null when they reach Filedownload.save.
		Filedownload.save(isFile, contentType, nomeArquivo);
		
		// All three files are deleted once the stream has been handed to Filedownload, so none of
		// the outputs is kept on the server.
		if(arquivoTxt != null) {
			arquivoTxt.delete();
		}
		
		if(arquivoDownload != null) {
			arquivoDownload.delete();
		}
		
		if(arquivoXls != null) {
			arquivoXls.delete();
		}
	}	
	
	/**
	 * Reduction Z pendency listing; like the ECF pendency listing, it passes no history flag and
	 * builds no spreadsheet.
	 */
	public void onClick$btnExeRelatorioPendenciaReducaoZ(Event ev) throws InterruptedException {
		Empresa empresa = null;
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if(itemEmpresa != null) {
			empresa = (Empresa)itemEmpresa.getValue();
		}
		
		Estado estado = null;
		Comboitem itemEstado = cmbEstado.getSelectedItem();
		if(itemEstado != null) {
			estado = (Estado)itemEstado.getValue();
		}
		
		try {
			File arquivoTxt = fiscalService.importacionFiscalReducaoZPendencia(datInicial.getValue(), datFinal.getValue(), empresa, estado);
			File arquivoXls = null;
			downloadArquivo(arquivoTxt, arquivoXls);
		} catch (Exception e) {
			log.error("", e);
		}
	}
	
	/**
	 * Reduction Z import, with an optional spreadsheet derived from the text file and no history
	 * flag in the service call.
	 */
	public void onClick$btnExeImportacionReducaoZ(Event ev) throws InterruptedException {
		Empresa empresa = null;
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if(itemEmpresa != null) {
			empresa = (Empresa)itemEmpresa.getValue();
		}
		
		Estado estado = null;
		Comboitem itemEstado = cmbEstado.getSelectedItem();
		if(itemEstado != null) {
			estado = (Estado)itemEstado.getValue();
		}
		
		try {
			File arquivoTxt = fiscalService.importacionFiscalReducaoZ(datInicial.getValue(), datFinal.getValue(), empresa, estado);
			File arquivoXls = null;
			if(chkArquivoXls.isChecked()) {
				arquivoXls = fiscalService.importacionFiscalReducaoZXls(empresa, arquivoTxt);
			}
			downloadArquivo(arquivoTxt, arquivoXls);
		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * Non-fiscal import; the selection reading sits inside the try, so errors while reading the
	 * combos are also caught and logged.
	 */
	public void onClick$btnExeImportacionNaoFiscal(Event ev) throws InterruptedException {
		try {
			Empresa empresa = null;
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			if(itemEmpresa != null) {
				empresa = (Empresa)itemEmpresa.getValue();
			}
			
			Estado estado = null;
			Comboitem itemEstado = cmbEstado.getSelectedItem();
			if(itemEstado != null) {
				estado = (Estado)itemEstado.getValue();
			}
			
			File arquivoTxt = fiscalService.importacionNaoFiscal(datInicial.getValue(), datFinal.getValue(), empresa, estado);
			File arquivoXls = null;
			if(chkArquivoXls.isChecked()) {
				arquivoXls = fiscalService.importacionNaoFiscalXls(empresa, arquivoTxt);
			}
			downloadArquivo(arquivoTxt, arquivoXls);
		} catch (Exception e) {
			log.error("", e);
		}
	}
	
	/**
	 * Opens the analytic financial report for the date boxes and the selected company; the
	 * selected state is not used.
	 */
	public void onClick$btnExeRelatorioFinanceiro(Event ev) throws InterruptedException {
		try {
			Empresa empresa = null;
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			if(itemEmpresa != null) {
				empresa = (Empresa)itemEmpresa.getValue();
			}
	
			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("inicio", datInicial.getValue());
			parametros.put("fim", datFinal.getValue());
			// The company object itself is put in the map, not its name, so an empty company
			// selection just passes null.
			parametros.put("empresa", empresa);

			RelatorioAnaliticoFinanceiro relatorio = new RelatorioAnaliticoFinanceiro(parametros, dataSourceRead.getConnection());

			Map args = new HashMap();
			args.put("relatorio", relatorio);

			// reportView.zul receives the prepared report under the argument key relatorio and
			// opens as a modal window.
			openWindow("/component/reportView.zul", Labels.getLabel("busquedaImportacionFiscalRelatorioFinanceiroController.window.title"), args, MODAL);
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Cancelled-voucher report driven by the competence text instead of the date boxes; the date
	 * range is derived from that competence.
	 */
	public void onClick$btnExeRelatorioVoucherCancelados(Event ev) throws InterruptedException {
		try {
			Empresa empresa = null;
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			if(itemEmpresa != null) {
				empresa = (Empresa)itemEmpresa.getValue();
			}
			
			txtCompetencia.getValue();
			
			// An invalid competence shows an error box and returns before any connection is taken
			// or any report is built.
			if(!DateUtil.isCompetenciaValida(txtCompetencia.getValue())) {
				Messagebox.show(Labels.getLabel("MSG.Error.invalida.competencia"), Labels.getLabel("busquedaImportacionFiscalRelatorioVoucherController.window.title"), Messagebox.OK, Messagebox.ERROR);
				return;
			}
			
			// Both bounds come from DateUtil applied to the same competence text, which the mask
			// constrains to two digits, a slash and four digits.
			Date dataInicial = DateUtil.getDataInicialCompetencia(txtCompetencia.getValue());
			Date dataFinal = DateUtil.getDataFinalCompetencia(txtCompetencia.getValue());
	
			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("competencia", txtCompetencia.getValue());
			parametros.put("inicio", dataInicial);
			parametros.put("fim", dataFinal);
			parametros.put("empresa", empresa);
			// A company must be selected, because its name is read for the nombempresa parameter
			// alongside the company object.
			parametros.put("nombempresa", empresa.getNombempresa());

			RelatorioAnaliticoVoucherCancelados relatorio = new RelatorioAnaliticoVoucherCancelados(parametros, dataSourceRead.getConnection());

			Map args = new HashMap();
			args.put("relatorio", relatorio);

			openWindow("/component/reportView.zul", Labels.getLabel("busquedaImportacionFiscalRelatorioVoucherCanceladosController.window.title"), args, MODAL);
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Voucher report, following the same competence validation, date derivation and parameter map
	 * as the cancelled-voucher handler.
	 */
	public void onClick$btnExeRelatorioVoucher(Event ev) throws InterruptedException {
		try {
			Empresa empresa = null;
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			if(itemEmpresa != null) {
				empresa = (Empresa)itemEmpresa.getValue();
			}
			
			txtCompetencia.getValue();
			
			if(!DateUtil.isCompetenciaValida(txtCompetencia.getValue())) {
				Messagebox.show(Labels.getLabel("MSG.Error.invalida.competencia"), Labels.getLabel("busquedaImportacionFiscalRelatorioVoucherController.window.title"), Messagebox.OK, Messagebox.ERROR);
				return;
			}
			
			Date dataInicial = DateUtil.getDataInicialCompetencia(txtCompetencia.getValue());
			Date dataFinal = DateUtil.getDataFinalCompetencia(txtCompetencia.getValue());
	
			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("competencia", txtCompetencia.getValue());
			parametros.put("inicio", dataInicial);
			parametros.put("fim", dataFinal);
			parametros.put("empresa", empresa);
			parametros.put("nombempresa", empresa.getNombempresa());

			RelatorioAnaliticoVoucher relatorio = new RelatorioAnaliticoVoucher(parametros, dataSourceRead.getConnection());

			Map args = new HashMap();
			args.put("relatorio", relatorio);

			openWindow("/component/reportView.zul", Labels.getLabel("busquedaImportacionFiscalRelatorioVoucherController.window.title"), args, MODAL);
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Read by the page to populate the company combobox with the list loaded in doAfterCompose.
	 */
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public Checkbox getChkArquivoTxt() {
		return chkArquivoTxt;
	}

	public void setChkArquivoTxt(Checkbox chkArquivoTxt) {
		this.chkArquivoTxt = chkArquivoTxt;
	}

	public Checkbox getChkArquivoXls() {
		return chkArquivoXls;
	}

	public void setChkArquivoXls(Checkbox chkArquivoXls) {
		this.chkArquivoXls = chkArquivoXls;
	}

	/**
	 * May return null when the caller did not pass ExibirTipoGeracaoArquivo.
	 */
	public Boolean isExibirTipoGeracaoArquivo() {
		return isExibirTipoGeracaoArquivo;
	}

	public Boolean isExibirCompetencia() {
		return isExibirCompetencia;
	}

	/**
	 * Never null, since isExibirDatas is derived in defineImportacao and always receives a value
	 * there.
	 */
	public Boolean isExibirDatas() {
		return isExibirDatas;
	}

	/**
	 * Applies the two-digit, slash, four-digit mask through the textbox UUID, so txtCompetencia
	 * must already be wired when this runs.
	 */
	public void aplicarMascara() {
		MaskUtil.aplicarMascara(txtCompetencia.getUuid(), "99/9999");
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}
}
