/*
 * Backs a mass-modification screen for specific pricing entries. The user builds four filter lists
 * (companies, service classes, origin stops, destination stops) by moving combobox picks into
 * listboxes, and picks a validity date range. The export handler passes those lists and dates to
 * PricingEspecificoService.buscar and writes the matches to an XLS workbook with Apache POI. The
 * workbook goes to a temporary file and is then sent to the browser as a download. The upload
 * handler hands a chosen spreadsheet to a modal window. doAfterCompose creates the four filter
 * lists, so it must run before any add, remove or export handler.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.PricingEspecificoService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEmpresaModificacionMassivaTarifa;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderParadaModificaoMassivaPricingEspecifico;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoClasse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zhtml.Fileupload;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.api.Datebox;

/**
 * Prototype-scoped Spring bean, so each screen instance gets its own filter lists and component
 * references.
 */
@SuppressWarnings("unused")
@Controller("modificacionMasivaPricingEspecificoController")
@Scope("prototype")
public class ModificacionMasivaPricingEspecificoController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private ClaseServicioService claseServicioService;
	
	@Autowired
	private ParadaService paradaService;
	
	@Autowired
	private VigenciaTarifaService vigenciaTarifaService;
	
	@Autowired
	private PricingEspecificoService pricingEspecificoService;

	/**
	 * Exposed through the getters below and filled in doAfterCompose; lsEmpresas holds the
	 * logged-in user's companies and lsTipoClasse holds every service class.
	 */
	private List<Empresa> lsEmpresas;	
	private List<ClaseServicio> lsTipoClasse;
	
	/**
	 * Filters chosen by the user and sent unchanged to buscar on export. Each add handler checks
	 * contains before adding, so duplicate detection depends on the entities' equals.
	 */
	private List<Empresa> lsAddRmvEmpresas;	
	private List<ClaseServicio> lsAddTipoClasse;
	private List<Parada> lsAddOrigem;
	private List<Parada> lsAddDestino;
	
	private Combobox cmbEmpresa;	
	private Combobox cmbTipoClasse;
	private MyComboboxParada cmbOrigem;
	private MyComboboxParada cmbDestino;
	
	/**
	 * Give the validity range for the search. Their values are read only when the export runs.
	 */
	private Datebox txtVigenciaInicial;
	private Datebox txtVigenciaFinal;

	private MyListbox empresaList;
	private MyListbox tipoClasseList;
	private MyListbox origemList;
	private MyListbox destinoList;

	private static Logger log = Logger.getLogger(ModificacionMasivaPricingEspecificoController.class);
	
	public ModificacionMasivaPricingEspecificoController(){
		
	}
	
	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}	

	public List<ClaseServicio> getLsTipoClasse() {
		return lsTipoClasse;
	}

	public void setLsTipoClasse(List<ClaseServicio> lsTipoClasse) {
		this.lsTipoClasse = lsTipoClasse;
	}

	/**
	 * Runs the parent composition before using the listbox fields, then attaches a renderer to
	 * each selection list.
	 */
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);	
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsTipoClasse = claseServicioService.obtenerTodos();
		
		empresaList.setItemRenderer(new RenderEmpresaModificacionMassivaTarifa());
		tipoClasseList.setItemRenderer(new RenderTipoClasse());
		origemList.setItemRenderer(new RenderParadaModificaoMassivaPricingEspecifico());
		destinoList.setItemRenderer(new RenderParadaModificaoMassivaPricingEspecifico());
		
		// Starts every filter empty; an export with nothing added passes these empty lists to
		// buscar as they are.
		lsAddRmvEmpresas = new  ArrayList<Empresa>();
		lsAddTipoClasse = new ArrayList<ClaseServicio>();
		lsAddOrigem = new ArrayList<Parada>();
		lsAddDestino = new ArrayList<Parada>();
	}
	
	/**
	 * Reuses the linear export and passes a null event, which that handler never reads.
	 */
	public void onClick$btnGerarExcel(Event ev) {
		onClick$btnGerarExcelLinear(null);
	}
	
	public void onClick$btnGerarExcelLinear(Event ev) {
		try {

			// Zero coefficient, handed on to the sheet builder.
			BigDecimal coeficiente = new BigDecimal(BigInteger.ZERO);
			
			HSSFWorkbook wb = new HSSFWorkbook();
			HSSFFont fonte = wb.createFont();
			fonte.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			HSSFCellStyle estilo = wb.createCellStyle();
			estilo.setFont(fonte);

			// One query combines all four filter lists with the two dates from the date boxes.
			List<PricingEspecifico> lsPricingEspecifico = pricingEspecificoService.buscar(lsAddRmvEmpresas, 
					lsAddTipoClasse, lsAddOrigem, lsAddDestino, txtVigenciaInicial.getValue(), txtVigenciaFinal.getValue());

			// With no matches, an information box is shown and no file is produced.
			if (!lsPricingEspecifico.isEmpty()) {
				// Preenche planilha sem agrupamento
				gerarExcelSemAgrupamento(lsPricingEspecifico, wb, estilo, coeficiente);
			
				// Prefix is user name, "_", current epoch milliseconds, then "_modMassivaP".
				// createTempFile adds its own unique part and ".tmp", so two exports in the same
				// millisecond still get separate files.
				String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_"  
						+ Calendar.getInstance().getTime().getTime() + "_modMassivaP";
				// The workbook is written to disk first, then reopened as an input stream for
				// Filedownload.save, which offers it under a fixed name with the "application/xls"
				// type.
				File fNomeArquivo = File.createTempFile(nomeArquivo,".tmp");
				FileOutputStream stream = new FileOutputStream(fNomeArquivo);
				stream.flush();
				wb.write(stream);
				stream.close();
				InputStream is = null;
				is = new FileInputStream(fNomeArquivo);
				Filedownload.save(is, "application/xls", "modificacionMasivaPricingEspecifico.xls");
				// The temporary file is deleted right after the download call.
				fNomeArquivo.delete();
			} else {
				Messagebox.show(Labels.getLabel("modificacionMasivaPricingEspecificoController.MSG.excelVazio"),
						Labels.getLabel("modificacionMasivaPricingEspecificoController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			}
			
		} catch (Exception ex) {
			// Any failure from the query, POI or file I/O is only logged; the user gets no
			// message.
			log.error("", ex);
		}
	}

	/**
	 * Fileupload.get shows the upload dialog and returns null if the user cancels, in which case
	 * nothing opens. Otherwise the media is passed to the upload window under the key "mExcel".
	 */
	public void onClick$btnUpLoadExcel(Event ev) throws InterruptedException, IOException {
		Media mExcel = Fileupload.get();
		if (mExcel != null) {
			Map args = new HashMap();
			args.put("mExcel", mExcel);
			openWindow("/gui/pricing/modificacionMasivaPricingEspecificoUpload.zul",
					Labels.getLabel("modificacionMasivaPricingEspecificoController.window.title"), args,
					MyGenericForwardComposer.MODAL);
		}
	}

	/**
	 * Adds the combobox's chosen company once, refreshes the listbox and then clears the combobox.
	 * The combobox is cleared even when the company was already in the list.
	 */
	public void onClick$btnAdicionarEmpresa(Event ev) {
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if(cbiEmpresa != null){
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			if(!lsAddRmvEmpresas.contains(empresa)){
				lsAddRmvEmpresas.add(empresa);
				empresaList.setData(lsAddRmvEmpresas);
			}
			cmbEmpresa.setSelectedItem(null);
		}
	}

	/**
	 * Removes the company selected in the listbox; with no selection nothing changes.
	 */
	public void onClick$btnRemoverEmpresa(Event ev) {
		Empresa empresa = (Empresa) empresaList.getSelected();
		if(empresa != null){
			lsAddRmvEmpresas.remove(empresa);
			empresaList.setData(lsAddRmvEmpresas);
		}
	}

	/**
	 * Same add pattern as companies, applied to service classes.
	 */
	public void onClick$btnAdicionarTipoClasse(Event ev) {
		Comboitem cbiTipoClasse = cmbTipoClasse.getSelectedItem();
		if(cbiTipoClasse != null){
			ClaseServicio tipoClasse = (ClaseServicio) cbiTipoClasse.getValue();
			if(!lsAddTipoClasse.contains(tipoClasse)){
				lsAddTipoClasse.add(tipoClasse);
				tipoClasseList.setData(lsAddTipoClasse);
			}
			cmbTipoClasse.setSelectedItem(null);
		}
	}

	/**
	 * Removes the selected service class; a missing selection is ignored.
	 */
	public void onClick$btnRemoverTipoClasse(Event ev) {
		ClaseServicio tipoClasse = (ClaseServicio) tipoClasseList.getSelected();
		if(tipoClasse != null){
			lsAddTipoClasse.remove(tipoClasse);
			tipoClasseList.setData(lsAddTipoClasse);
		}
	}
	
	/**
	 * Same add pattern for origin stops, read from the stop combobox.
	 */
	public void onClick$btnAdicionarOrigem(Event ev) {
		Comboitem cbiOrigem = cmbOrigem.getSelectedItem();
		if(cbiOrigem != null){
			Parada origem = (Parada) cbiOrigem.getValue();
			if(!lsAddOrigem.contains(origem)){
				lsAddOrigem.add(origem);
				origemList.setData(lsAddOrigem);
			}
			cmbOrigem.setSelectedItem(null);
		}
	}

	/**
	 * Removes the selected origin stop; a missing selection is ignored.
	 */
	public void onClick$btnRemoverOrigem(Event ev) {
		Parada origem = (Parada) origemList.getSelected();
		if(origem != null){
			lsAddOrigem.remove(origem);
			origemList.setData(lsAddOrigem);
		}
	}

	/**
	 * Same add pattern for destination stops.
	 */
	public void onClick$btnAdicionarDestino(Event ev) {
		Comboitem cbiDestino = cmbDestino.getSelectedItem();
		if(cbiDestino != null){
			Parada destino = (Parada) cbiDestino.getValue();
			if(!lsAddDestino.contains(destino)){
				lsAddDestino.add(destino);
				destinoList.setData(lsAddDestino);
			}
			cmbDestino.setSelectedItem(null);
		}
	}

	/**
	 * Removes the selected destination stop; a missing selection is ignored.
	 */
	public void onClick$btnRemoverDestino(Event ev) {
		Parada destino = (Parada) destinoList.getSelected();
		if(destino != null){
			lsAddDestino.remove(destino);
			destinoList.setData(lsAddDestino);
		}
	}
	
	/**
	 * Builds one sheet named "UTIL". Row 0 holds 14 bold header labels (columns 0–13), and each
	 * pricing entry fills one later row. Data rows create no cell in column 3, and they write
	 * empty strings in columns 10, 12 and 13.
	 */
	private void gerarExcelSemAgrupamento(List<PricingEspecifico> lsPricingEspecifico, 
			HSSFWorkbook wb, HSSFCellStyle estilo, BigDecimal coeficiente) throws ParseException {
		HSSFSheet sheet1 = wb.createSheet("UTIL");
		// Data rows start at 1 because row 0 is the header.
		int contRow = 1;
		HSSFRow rowCabecalho = sheet1.createRow(0);
		HSSFCell cell0 = rowCabecalho.createCell(0);
		cell0.setCellValue(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblIdPricingEspecifico")); 
		cell0.setCellStyle(estilo); 
		HSSFCell cell1 = rowCabecalho.createCell(1);
		cell1.setCellValue(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblNomePricingEspecifico"));
		cell1.setCellStyle(estilo); 
		HSSFCell cell2 = rowCabecalho.createCell(2); 
		cell2.setCellValue(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblServico"));
		cell2.setCellStyle(estilo); 
		HSSFCell cell3 = rowCabecalho.createCell(3); 
		cell3.setCellValue(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblCanalVenda"));
		cell3.setCellStyle(estilo); 
		HSSFCell cell4 = rowCabecalho.createCell(4); 
		cell4.setCellValue(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblTipoPassageiro"));
		cell4.setCellStyle(estilo); 
		HSSFCell cell5 = rowCabecalho.createCell(5); 
		cell5.setCellValue(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblTipoClasse"));
		cell5.setCellStyle(estilo); 
		HSSFCell cell6 = rowCabecalho.createCell(6); 
		cell6.setCellValue(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblMarca"));
		cell6.setCellStyle(estilo); 
		HSSFCell cell7 = rowCabecalho.createCell(7); 
		cell7.setCellValue(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblOrigem"));
		cell7.setCellStyle(estilo); 
		HSSFCell cell8 = rowCabecalho.createCell(8); 
		cell8.setCellValue(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblDestino"));
		cell8.setCellStyle(estilo); 
		HSSFCell cell9 = rowCabecalho.createCell(9); 
		cell9.setCellValue(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblDataHoraInicio"));
		cell9.setCellStyle(estilo); 
		HSSFCell cell10 = rowCabecalho.createCell(10); 
		cell10.setCellValue(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblDataHoraInicioSimulado"));
		cell10.setCellStyle(estilo); 
		HSSFCell cell11 = rowCabecalho.createCell(11); 
		cell11.setCellValue(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblDataHoraFim"));
		cell11.setCellStyle(estilo);  
		HSSFCell cell12 = rowCabecalho.createCell(12); 
		cell12.setCellValue(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblDataHoraFimSimulado"));
		cell12.setCellStyle(estilo); 
		HSSFCell cell13 = rowCabecalho.createCell(13); 
		cell13.setCellValue(Labels.getLabel("modificacionMasivaPricingEspecificoController.lblCancelar"));
		cell13.setCellStyle(estilo); 
		for (PricingEspecifico pricing : lsPricingEspecifico) {
			HSSFRow row = sheet1.createRow(contRow++);
			// The id is written as a numeric cell; every other column is written as text.
			row.createCell(0).setCellValue(pricing.getPricingespecificoId().longValue()); 
			row.createCell(1).setCellValue(pricing.getNombPricing()); 
			// A null service id becomes an empty cell rather than the text "null".
			row.createCell(2).setCellValue(pricing.getCorridaId() != null ? pricing.getCorridaId().toString() : ""); 
			// Passenger-type column: the entry's category descriptions joined by dashes.
			row.createCell(4).setCellValue(categoriasToString(pricing.getPricingEspecificoCategoriaList())); 
			row.createCell(5).setCellValue(pricing.getClaseServicio().getDescclase()); 
			row.createCell(6).setCellValue(pricing.getMarca().getDescmarca()); 
			row.createCell(7).setCellValue(pricing.getParada().getDescparada()); 
			row.createCell(8).setCellValue(pricing.getParada1().getDescparada()); 
			// Start and end timestamps are formatted as day/month/four-digit year followed by
			// 24-hour hours, minutes and seconds.
			SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); 
			row.createCell(9).setCellValue(formato.format(pricing.getFechorinicio())); 
			row.createCell(10).setCellValue(""); 
			row.createCell(11).setCellValue(formato.format(pricing.getFechorfin())); 
			row.createCell(12).setCellValue("");
			row.createCell(13).setCellValue("");
		}
		// Auto-sizes columns 0 through 12, which is 13 columns; column 13 keeps the default width.
		for (int i = 0; i <= 12; i++) {
			sheet1.autoSizeColumn(i);
		}
	}

	/**
	 * Joins category descriptions with "-". Each description gets a trailing dash, and the last
	 * dash is cut off: descriptions A and B give "A-B-", which becomes "A-B". An empty list gives
	 * "".
	 */
	private String categoriasToString(
			List<PricingEspecificoCategoria> pricingEspecificoCategoriaList) {
		String result = "";
		for(PricingEspecificoCategoria p : pricingEspecificoCategoriaList){
			result += p.getCategoria().getDesccategoria() + "-";
		}
		return result.isEmpty() ? "" : result.substring(0, result.length() - 1);
	}
	
}
