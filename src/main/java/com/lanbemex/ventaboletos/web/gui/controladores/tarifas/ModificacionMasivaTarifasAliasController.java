/*
 * Backs a ZK screen for bulk editing of alias services. The user builds four filter lists
 * (companies, routes, service classes, granting bodies) with add and remove buttons next to
 * comboboxes, and can also type a prefix. The export action passes those lists and the prefix to
 * the alias service, then streams back an XLS file with one row per matching alias. The upload
 * action sends a chosen file to a modal window. The filter lists are created in doAfterCompose and
 * shared by every click handler, so composition must finish before any button is used.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.AliasServico;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.AliasServicoService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCatalogoDeRutas;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEmpresaModificacionMassivaTarifa;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderOrgaoConcendenteModificaoMassivaAlias;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoClasse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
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
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring build a new instance on each request for the bean, so the filter
 * selections held in fields belong to a single screen.
 */
@Controller("modificacionMasivaTarifasAliasController")
@Scope("prototype")
public class ModificacionMasivaTarifasAliasController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private AliasServicoService aliasServicoService;
	
	@Autowired
	private ClaseServicioService claseServicioService;
	
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	
	/**
	 * Catalog lists are loaded once in doAfterCompose and exposed through the public getters
	 * below. The lsAdd lists further down hold only the user's picks.
	 */
	private List<Empresa> lsEmpresas;
	
	private List<Ruta> lsRutas;
	
	private List<ClaseServicio> lsTipoClasse;
	
	private List<OrgaoConcedente> lsOrgao;
	
	
	// Utilizados para adicionar e excluir elementos para pesquisa
	private List<Empresa> lsAddRmvEmpresas;
	
	/**
	 * Routes picked as a filter, passed as the first argument to buscarPorLinhaEmpresa.
	 */
	private List<Ruta> lsAddRmvRutas;
	
	/**
	 * Service classes picked as a filter. Like the other pick lists, it never holds the same entry
	 * twice because the add handler checks contains first.
	 */
	private List<ClaseServicio> lsAddTipoClasse;
	
	/**
	 * Granting bodies picked as a filter.
	 */
	private List<OrgaoConcedente> lsAddOrgao;
	
	
	
	// componente zul
	private Combobox cmbEmpresa;
	
	private Combobox cmbRuta;
	
	private Combobox cmbTipoClasse;
	
	private Combobox cmbOrgao;
	
	/**
	 * Its value goes to the alias query unchanged, as the last argument.
	 */
	private Textbox txtPrefixo;
	 
	
	/**
	 * Listboxes that show the current pick lists. Each is refilled with the whole list after every
	 * add or remove.
	 */
	private MyListbox empresaList;
	
	private MyListbox rutaList;
	
	private MyListbox tipoClasseList;
	
	private MyListbox orgaoList;
	

	
	
	/**
	 * Used only by the export handler to log any exception it catches.
	 */
	private static Logger log = Logger.getLogger(ModificacionMasivaTarifasAliasController.class);

	
	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public List<Ruta> getLsRutas() {
		return lsRutas;
	}

	public void setLsRutas(List<Ruta> lsRutas) {
		this.lsRutas = lsRutas;
	}
	
	public List<ClaseServicio> getLsTipoClasse() {
		return lsTipoClasse;
	}

	public void setLsTipoClasse(List<ClaseServicio> lsTipoClasse) {
		this.lsTipoClasse = lsTipoClasse;
	}



	public List<OrgaoConcedente> getLsOrgao() {
		return lsOrgao;
	}

	public void setLsOrgao(List<OrgaoConcedente> lsOrgao) {
		this.lsOrgao = lsOrgao;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// The company catalog holds only the logged-in user's companies, while the other three
		// catalogs load every record.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsRutas = rutaService.obtenerTodos();
		lsTipoClasse = claseServicioService.obtenerTodos();
		lsOrgao = orgaoConcedenteService.obtenerTodos();
		
		// Renderers are attached here, before any setData call, so every row drawn later uses
		// them.
		empresaList.setItemRenderer(new RenderEmpresaModificacionMassivaTarifa());
		rutaList.setItemRenderer(new RenderCatalogoDeRutas());
		tipoClasseList.setItemRenderer(new RenderTipoClasse());
		orgaoList.setItemRenderer(new RenderOrgaoConcendenteModificaoMassivaAlias());
		
		// The pick lists start empty on each compose. The add, remove and export handlers use them
		// without null checks, so they must be created here.
		lsAddRmvEmpresas = new ArrayList<Empresa>();
		lsAddRmvRutas = new ArrayList<Ruta>();
		lsAddTipoClasse = new ArrayList<ClaseServicio>();
		lsAddOrgao = new ArrayList<OrgaoConcedente>();
	}
	
	
	/**
	 * Delegates to the linear export. Null is passed because the event is never read.
	 */
	public void onClick$btnGerarExcel(Event ev){
		onClick$btnGerarExcelLinear(null);
	}
	
	public void onClick$btnGerarExcelLinear(Event ev){
		try {
			// A zero coefficient is passed through to gerarExcelSemAgrupamento.
			BigDecimal coeficiente = new BigDecimal(BigInteger.ZERO);
			HSSFWorkbook wb = new HSSFWorkbook();
			HSSFFont fonte = wb.createFont();
			// One bold style is shared by all seven header cells rather than built per cell.
			fonte.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);//fonte negrito
			
			HSSFCellStyle estilo = wb.createCellStyle();
			estilo.setFont(fonte);
			
			// All four pick lists go to the query even when empty, together with the prefix text.
			List<AliasServico> lsAliasServico = aliasServicoService.buscarPorLinhaEmpresa(lsAddRmvRutas, lsAddRmvEmpresas, lsAddTipoClasse, lsAddOrgao, txtPrefixo.getValue());
			// With no matching aliases, no file is produced; an information box is shown instead.
			if (!lsAliasServico.isEmpty()){
				gerarExcelSemAgrupamento(lsAliasServico, wb, estilo, coeficiente);
				
					
				// The temp name prefix joins the user name and the current epoch milliseconds, for
				// example "user_1700000000000_modMassivaT". createTempFile then adds its own
				// unique part and the ".tmp" suffix.
				String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_" + Calendar.getInstance().getTime().getTime() + "_modMassivaT";
				
				File fNomeArquivo = File.createTempFile(nomeArquivo, ".tmp");
				FileOutputStream stream = new FileOutputStream(fNomeArquivo);
				stream.flush();
				// The whole workbook is written to the temp file, and the stream is closed before
				// the file is reopened for reading.
				wb.write(stream);
				stream.close();
				InputStream is = null;
				is = new FileInputStream(fNomeArquivo);
				// The browser receives a fixed file name whatever the temp file was called.
				Filedownload.save(is,"application/xls", "modificacionMasivaAlias.xls");		
				fNomeArquivo.delete();			
								
					
			} else
				Messagebox.show(Labels.getLabel("modificacionMasivaTarifasUploadController.MSG.excelVazio"), Labels.getLabel("modificacionMasivaTarifasController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
		} catch (Exception ex){log.error("", ex);}
		
	}
	
	/**
	 * Fileupload.get returns null when the user cancels the dialog, and in that case no window
	 * opens.
	 */
	public void onClick$btnUpLoadExcel(Event ev) throws InterruptedException, IOException{
		Media mExcel = null;
		mExcel = Fileupload.get();
		if (mExcel != null){
			// The uploaded media is handed to the modal page under the key "mExcel", which the
			// page must read using that same key.
			Map args = new HashMap();
			args.put("mExcel", mExcel);	
			openWindow("/gui/tarifas/modificacionMasivaAliasUpload.zul", Labels.getLabel("modificacionMasivaAliasTarifasController.window.title"), args, MODAL);
		}
	}
	
	/**
	 * Adds the company selected in the combobox to the filter. The combobox selection is cleared
	 * even when the company was already in the list.
	 */
	public void onClick$btnAdicionarEmpresa(Event ev) {
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		
		if (cbiEmpresa != null) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			
			// contains relies on Empresa equality, so picking the same company twice leaves only
			// one entry.
			if (!lsAddRmvEmpresas.contains(empresa)) {
				lsAddRmvEmpresas.add(empresa);
				empresaList.setData(lsAddRmvEmpresas);
			}
			cmbEmpresa.setSelectedItem(null);
		}
	}
	
	/**
	 * Removes the highlighted company. If nothing is highlighted, the handler does nothing.
	 */
	public void onClick$btnRemoverEmpresa(Event ev) {
		Empresa empresa = (Empresa) empresaList.getSelected();
		
		if (empresa != null) {
			lsAddRmvEmpresas.remove(empresa);
			empresaList.setData(lsAddRmvEmpresas);
		}
	}
	
	
	/**
	 * Same pattern as adding a company, applied to routes.
	 */
	public void onClick$btnAdicionarRuta(Event ev) {
		Comboitem cbiRuta = cmbRuta.getSelectedItem();
		
		if (cbiRuta != null) {
			Ruta ruta = (Ruta) cbiRuta.getValue();
			
			if (!lsAddRmvRutas.contains(ruta)) {
				lsAddRmvRutas.add(ruta);
				rutaList.setData(lsAddRmvRutas);
			}
			cmbRuta.setSelectedItem(null);
		}
	}
	
	/**
	 * Removes the highlighted route. With no selection it does nothing.
	 */
	public void onClick$btnRemoverRuta(Event ev) {
		Ruta ruta = (Ruta) rutaList.getSelected();
		
		if (ruta != null) {
			lsAddRmvRutas.remove(ruta);
			rutaList.setData(lsAddRmvRutas);
		}
	}
	
	/**
	 * Same pattern as adding a company, applied to service classes.
	 */
	public void onClick$btnAdicionarTipoClasse(Event ev) {
		Comboitem cbiTipoClasse = cmbTipoClasse.getSelectedItem();
		
		if (cbiTipoClasse != null) {
			ClaseServicio tipoClasse = (ClaseServicio) cbiTipoClasse.getValue();
			
			if (!lsAddTipoClasse.contains(tipoClasse)) {
				lsAddTipoClasse.add(tipoClasse);
				tipoClasseList.setData(lsAddTipoClasse);
			}
			cmbTipoClasse.setSelectedItem(null);
		}
	}
	
	/**
	 * Removes the highlighted service class. With no selection it does nothing.
	 */
	public void onClick$btnRemoverTipoClasse(Event ev) {
		ClaseServicio tipoClasse = (ClaseServicio) tipoClasseList.getSelected();
		
		if (tipoClasse != null) {
			lsAddTipoClasse.remove(tipoClasse);
			tipoClasseList.setData(lsAddTipoClasse);
		}
	}
	
	/**
	 * Same pattern as adding a company, applied to granting bodies.
	 */
	public void onClick$btnAdicionarOrgao(Event ev) {
		Comboitem cbiOrgao = cmbOrgao.getSelectedItem();
		
		if (cbiOrgao != null) {
			OrgaoConcedente orgao = (OrgaoConcedente) cbiOrgao.getValue();
			
			if (!lsAddOrgao.contains(orgao)) {
				lsAddOrgao.add(orgao);
				orgaoList.setData(lsAddOrgao);
			}
			cmbOrgao.setSelectedItem(null);
		}
	}
	
	/**
	 * Removes the highlighted granting body. With no selection it does nothing.
	 */
	public void onClick$btnRemoverOrgao(Event ev) {
		OrgaoConcedente orgao = (OrgaoConcedente) orgaoList.getSelected();
		
		if (orgao != null) {
			lsAddOrgao.remove(orgao);
			orgaoList.setData(lsAddOrgao);
		}
	}
	
	
	/**
	 * Builds a sheet named "UTIL". Row 0 holds seven bold header labels, and each alias then gets
	 * one row below in list order. The columns are: alias origin stop id, alias destination stop
	 * id, origin stop id, destination stop id, route id, run id, and alias service id.
	 */
	private void gerarExcelSemAgrupamento(List<AliasServico> lsRutaCombinacion, HSSFWorkbook wb, HSSFCellStyle estilo,
			BigDecimal coeficiente) {
		String corrida;
		HSSFSheet sheet1 = wb.createSheet("UTIL");
		
		
		// Row 0 is the header, so data starts at row 1. With three aliases, they fill rows 1, 2
		// and 3.
		int contRow=1;
		HSSFRow rowCabecalho = sheet1.createRow(0); // linha cabecalho
		HSSFCell cell = rowCabecalho.createCell(0);
		cell.setCellValue(Labels.getLabel("modificacionMasivaAliasTarifasController.lblAliasOrigem"));
		cell.setCellStyle(estilo);
		
		HSSFCell cell0 = rowCabecalho.createCell(1);
		cell0.setCellValue(Labels.getLabel("modificacionMasivaAliasTarifasController.lblAliasDestino"));
		cell0.setCellStyle(estilo);
		
		HSSFCell cell1 = rowCabecalho.createCell(2);
		cell1.setCellValue(Labels.getLabel("modificacionMasivaAliasTarifasController.lblOrigem"));
		cell1.setCellStyle(estilo);
		
		HSSFCell cell2 = rowCabecalho.createCell(3);
		cell2.setCellValue(Labels.getLabel("modificacionMasivaAliasTarifasController.lblDestino"));
		cell2.setCellStyle(estilo);
		
		HSSFCell cell3 = rowCabecalho.createCell(4);
		cell3.setCellValue(Labels.getLabel("modificacionMasivaAliasTarifasController.lblLinha"));
		cell3.setCellStyle(estilo);
		
		HSSFCell cell4 = rowCabecalho.createCell(5);
		cell4.setCellValue(Labels.getLabel("modificacionMasivaAliasTarifasController.lblCorrida"));
		cell4.setCellStyle(estilo);
		
		HSSFCell cell5 = rowCabecalho.createCell(6);
		cell5.setCellValue(Labels.getLabel("modificacionMasivaAliasTarifasController.lblAlias"));
		cell5.setCellStyle(estilo);
		
		
		
		for (AliasServico aliasServico : lsRutaCombinacion) {
			HSSFRow row = sheet1.createRow(contRow++);
			HSSFCell cellOrigin = row.createCell(0);
			// The ids are written as numeric cells through intValue.
			cellOrigin.setCellValue(aliasServico.getAliasOrigen().getParadaId().intValue());
			
			HSSFCell cellDestino = row.createCell(1);
			cellDestino.setCellValue(aliasServico.getAliasDestino().getParadaId().intValue());
			
			HSSFCell cellOrigem = row.createCell(2);
			cellOrigem.setCellValue(aliasServico.getOrigen().getParadaId().intValue());
			
			HSSFCell cellDestinoP = row.createCell(3);
			cellDestinoP.setCellValue(aliasServico.getDestino().getParadaId().intValue());
			
			HSSFCell cellRuta = row.createCell(4);
			cellRuta.setCellValue(aliasServico.getRuta().getRutaId().intValue());
			
			HSSFCell cellCorrida = row.createCell(5);
			// The run id is optional. When it is null it becomes an empty string, so this column
			// holds text while the other six hold numbers.
			corrida = aliasServico.getCorridaId() == null ? "" : aliasServico.getCorridaId().toString();
			cellCorrida.setCellValue(corrida);
			
			HSSFCell cellAlias = row.createCell(6);
			cellAlias.setCellValue(aliasServico.getAliasServicoId().intValue());
		
				
		}
		
		// Autosizing runs after all rows exist, so widths fit the longest value. The inclusive
		// bound 6 covers exactly the seven header columns.
		for (int i=0; i<=6; i++) {
			sheet1.autoSizeColumn(i);
		}
		
	}
	
	
}
