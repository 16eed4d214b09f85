/*
 * Drives a report screen for free-fare (gratuidade) tickets: the user picks sale dates, a
 * concession body, an optional company, one or more categories, optional lines and optional
 * states, and executarRelatorio turns these into a parameter map for RelatorioGratuidadeARTESP.
 * doAfterCompose must run first, since it loads the lookup lists, creates
 * listSelectedTipoGratuidade and sets the listbox renderers. The add and remove handlers share
 * listSelectedTipoGratuidade with executarRelatorio, which reads it when the report runs. The
 * finished report is opened in a modal viewer window, together with a connection taken from
 * dataSourceRead.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioGratuidadeARTESP;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEstadoUf;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioLinhaHorario;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Textbox;

@Controller("relatorioGratuidadeARTESPController")
@Scope("prototype")
public class RelatorioGratuidadeARTESPController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	/**
	 * Source of the JDBC connection handed to the report object in executarRelatorio.
	 */
	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private CategoriaService categoriaService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private RutaService rutaService;
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;

	/**
	 * Sale-period bounds; each one that is filled in becomes a day/month/four-digit-year string
	 * parameter, and at least one is required.
	 */
	private Datebox datInicialVenda;
	private Datebox datFinalVenda;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbOrgaoConcedente;
	/**
	 * Pick list of categories; its selected value is appended to listSelectedTipoGratuidade by the
	 * add button.
	 */
	private MyComboboxEstandar cmbTipoGratuidade;
	
	/**
	 * Lookup lists filled once in doAfterCompose and exposed through the getters below.
	 */
	private List<Categoria> lsCategorias;
	private List<Empresa> lsEmpresas;
	private List<OrgaoConcedente> lsOrgaosConcedentes;
	
	private Textbox txtPalavraPesquisaLinha;
	/**
	 * Search results for lines; a double-click copies the selected row into linhaListSelList,
	 * whose contents become the line filter.
	 */
	private MyListbox linhaList;
	private MyListbox linhaListSelList;
	private MyListbox selectedTipoGratuidadeList;
	/**
	 * States shown with RenderEstadoUf; selected ones narrow the report through ESTADOS_ID.
	 */
	private MyListbox estadoList;
	
	private Checkbox chkIndTabelaPreco;
	
	/**
	 * Categories chosen for the report, created empty in doAfterCompose; it may hold the same
	 * category more than once, because add does not check for it.
	 */
	private List<Categoria> listSelectedTipoGratuidade;


	
	
	
	private static Logger log = Logger.getLogger(RelatorioGratuidadeARTESPController.class);
	@Autowired
	private EstadoService estadoService;

	

	/**
	 * Empty; all setup is done in doAfterCompose once the components are wired.
	 */
	public RelatorioGratuidadeARTESPController() {
	}

	

	/**
	 * Needs a selected row. With nothing selected, getSelectedItem() returns null and the handler
	 * does nothing. After removing, the list is rebound so the listbox shows the change.
	 */
	public void onClick$btnRemoveTipoGratuidade(Event ev) throws InterruptedException {

		// coleto tipo de gratuidade selecionado
		if (selectedTipoGratuidadeList.getSelectedItem() == null) {
			return;
		}
		// List.remove below uses equals and drops only the first matching entry, so a category
		// added twice needs two removals.
		Categoria categoria = (Categoria) selectedTipoGratuidadeList.getSelectedItem().getValue();

		// REMOVO DA LISTA
		listSelectedTipoGratuidade.remove(categoria);

		selectedTipoGratuidadeList.setData(listSelectedTipoGratuidade);

	}
	

	/**
	 * Does nothing when no category is picked in the combobox; otherwise appends it and rebinds
	 * the listbox.
	 */
	public void onClick$btnAddTipoTipoGratuidade(Event ev) throws InterruptedException {
		if (cmbTipoGratuidade.getSelectedItem() != null) {
			listSelectedTipoGratuidade.add((Categoria) cmbTipoGratuidade.getSelectedItem().getValue());

			selectedTipoGratuidadeList.setData(listSelectedTipoGratuidade);
			// Clears the selection after rebinding, so the next removal needs a fresh pick.
			selectedTipoGratuidadeList.setSelectedItem(null);
		}

	}
	
	
	/*
	 * LINHAS
	 */
	public void onClick$btnPesquisaLinha(Event ev) {
		executarPesquisaLinha();
	}

	/**
	 * Empties the selected-lines list and clears the search selection; the renderers are set again
	 * on both listboxes.
	 */
	public void onClick$btnLimparLinha(Event ev) {
		linhaList.clearSelection();
		linhaListSelList.setData(new ArrayList<Ruta>());
		
		linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
	}

	public void onDoubleClick$linhaList(Event ev) {
		linhaListSelList.addItemNovo(linhaList.getSelected());
	}

	public MyListbox getSelectedTipoGratuidadeList() {
		return selectedTipoGratuidadeList;
	}

	public void setSelectedTipoGratuidadeList(MyListbox selectedTipoGratuidadeList) {
		this.selectedTipoGratuidadeList = selectedTipoGratuidadeList;
	}

	public List<Categoria> getListSelectedTipoGratuidade() {
		return listSelectedTipoGratuidade;
	}

	public void setListSelectedTipoGratuidade(List<Categoria> listSelectedTipoGratuidade) {
		this.listSelectedTipoGratuidade = listSelectedTipoGratuidade;
	}

	/**
	 * Searches lines by the typed text and shows an information message when nothing matches; an
	 * InterruptedException from the message box is ignored.
	 */
	private void executarPesquisaLinha() {
		String palavraPesquisaRuta = txtPalavraPesquisaLinha.getText();
		linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta));
		if (linhaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioLinhasHorarioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {

			}
		}

	}

	
	/**
	 * Validation order matters: the date parameters are put first so the date check can read them
	 * back, then the concession body, dates and categories are checked in turn, and each failure
	 * shows a message and returns before any report is built.
	 */
	private void executarRelatorio() throws Exception {
		log.info("EXECUTANDO RELATORIO ARTESP");
		Map<String, Object> parametros = new HashMap<String, Object>();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		
		if (datInicialVenda.getValue() != null) {
			parametros.put("fecInicioVenda", sdf.format(datInicialVenda.getValue()));
		}
		
		if (datFinalVenda.getValue() != null) {
			parametros.put("fecFinalVenda", sdf.format(datFinalVenda.getValue()));
		}
		
		if (cmbOrgaoConcedente.getSelectedIndex() == -1) {
			Messagebox.show(Labels.getLabel("relatorioGratuidadeARTESPController.orgaoConcedente.obrigatorio"),
					Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}
		
		
		// Only one bound is needed; the check fails only when both dates are empty.
		if(parametros.get("fecInicioVenda") == null && parametros.get("fecFinalVenda") == null) {
			Messagebox.show(Labels.getLabel("relatorioGratuidadeARTESPController.data.obrigatoria"),
					Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}
		
		if(listSelectedTipoGratuidade.isEmpty()) {
			Messagebox.show(Labels.getLabel("relatorioGratuidadeARTESPController.tipo.obrigatoria"),
					Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}
		
		// Builds two comma lists from the categories, for example descriptions A and B with ids 1
		// and 2 give tipGratu "A,B;" and tipGratuIds "1,2".
		StringBuilder tipGratu = new StringBuilder();
		StringBuilder tipGratuIds = new StringBuilder();
		for (Categoria categoria : listSelectedTipoGratuidade) {
			tipGratu.append(categoria.getDesccategoria()).append(",");
			tipGratuIds.append(categoria.getCategoriaId()).append(",");
		}
		// Drops the trailing comma; the emptiness check above guarantees there is at least one to
		// remove.
		tipGratuIds = tipGratuIds.delete(tipGratuIds.length() - 1, tipGratuIds.length());
		tipGratu = tipGratu.delete(tipGratu.length() - 1, tipGratu.length());
		parametros.put("tipGratu", tipGratu.append(";").toString());
		parametros.put("tipGratuIds", tipGratuIds.toString());
		
		
		// Passed as a Boolean object, not as a string.
		parametros.put("indTabelaPreco",chkIndTabelaPreco.isChecked());

		
		StringBuilder linhas = new StringBuilder();
		StringBuilder linhaIds = new StringBuilder();
		// With no line chosen, both parameters hold "Todas", so linhas becomes "Todas;" and
		// linhaIds "Todas".
		if (linhaListSelList.getListData().isEmpty()) {
			linhas.append("Todas");
			linhaIds.append("Todas");
		} else {
			Ruta ruta;
			for (Object obj : linhaListSelList.getListData()) {
				ruta = (Ruta) obj;
				linhas.append(ruta.getDescruta()).append(",");
				linhaIds.append(ruta.getRutaId()).append(",");
			}
			linhaIds = linhaIds.delete(linhaIds.length() - 1, linhaIds.length());
			linhas = linhas.delete(linhas.length() - 1, linhas.length());
		}
		// Only the description list gets the ";" terminator; the id list does not.
		parametros.put("linhas", linhas.append(";").toString());
		parametros.put("linhaIds", linhaIds.toString());
		
		
		

		// Without a company the "empresa" key is left out, and only the display name "Todas" is
		// set.
		if (cmbEmpresa.getSelectedIndex() != -1) {
			parametros.put("empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId());
			parametros.put("nomb_empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getNombempresa());
		} else {
			
			parametros.put("nomb_empresa", "Todas");
		}

		// Always true at this point, because the earlier check returns when no concession body is
		// selected.
		if (cmbOrgaoConcedente.getSelectedIndex() != -1) {
			parametros.put("orgaoConcedente", ((OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue()).getDescOrgao());
			parametros.put("CodOrgaoConcedente", ((OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue()).getOrgaoConcedenteId());
		} 
		
		
		/*
		 * TITULO PARA A 1ª PAGINA DO RELATORIO
		 */
		parametros.put("TITULO", Labels.getLabel("relatorioGratuidadeARTESPController.window.title"));
		
		
		/*
		 * ESTADOS
		 */
		String estadosIds = "";
		String UFs = "";
		// With no state selected, ESTADOS_ID is never put in the map; otherwise ids are joined
		// with commas, for example ids 3 and 7 give "3,7".
		List<Object> lsEstadosSelecionados = estadoList.getItensSelecionados();
		if (!lsEstadosSelecionados.isEmpty()) {
			Estado estado;
			for (int i = 0; i < lsEstadosSelecionados.size(); i++) {
				estado = (Estado) lsEstadosSelecionados.get(i);
				UFs = UFs + estado.getCveestado() + ",";
				estadosIds = estadosIds + estado.getEstadoId() + ",";
			}

			// Cuts the trailing comma added by the loop.
			estadosIds = estadosIds.substring(0, estadosIds.length() - 1);
			UFs = UFs.substring(0, UFs.length() - 1);
			parametros.put("ESTADOS_ID", estadosIds);
		}

		// Opens a new connection from dataSourceRead on every run and passes it to the report
		// together with the parameter map.
		Relatorio relatorio = new RelatorioGratuidadeARTESP(parametros, dataSourceRead.getConnection());
		log.info("RELATORIO == NULL ? = " + (relatorio == null));
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		log.info("ANTES DE ABRIR A TELA DO RELATORIO");
		// The report object goes to the viewer page under the key "relatorio", and the viewer
		// opens as a modal window.
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioGratuidadeARTESPController.window.title"), args, MODAL);

	}

	
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		
		executarRelatorio();
	}
	
	

	/**
	 * super.doAfterCompose must come first, because it wires the listbox and combobox fields used
	 * below.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		lsEmpresas = empresaService.obtenerTodos();
		lsOrgaosConcedentes = orgaoConcedenteService.obtenerTodos();
		lsCategorias = categoriaService.obtenerTodos();
		// Starts each screen with an empty category selection, which the add, remove and report
		// code all rely on being non-null.
		listSelectedTipoGratuidade = new ArrayList<Categoria>();

		linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
		
		estadoList.setItemRenderer(new RenderEstadoUf());
		// States are loaded once here; line results are loaded only on demand by the search.
		estadoList.setData(estadoService.obtenerTodos());

	}

	/**
	 * The remaining accessors only expose fields and hold no logic.
	 */
	public List<Categoria> getLsCategorias() {
		return lsCategorias;
	}

	public void setLsCategorias(List<Categoria> lsCategorias) {
		this.lsCategorias = lsCategorias;
	}

	public Datebox getDatInicialVenda() {
		return datInicialVenda;
	}

	public void setDatInicialVenda(Datebox datInicialVenda) {
		this.datInicialVenda = datInicialVenda;
	}

	public Datebox getDatFinalVenda() {
		return datFinalVenda;
	}

	public void setDatFinalVenda(Datebox datFinalVenda) {
		this.datFinalVenda = datFinalVenda;
	}




	

	
	/**
	 * Returns the category pick list that feeds the add handler.
	 */
	public MyComboboxEstandar getCmbTipoGratuidade() {
		return cmbTipoGratuidade;
	}



	public void setCmbTipoGratuidade(MyComboboxEstandar cmbTipoGratuidade) {
		this.cmbTipoGratuidade = cmbTipoGratuidade;
	}

	

	public MyListbox getLinhaListSelList() {
		return linhaListSelList;
	}

	public void setLinhaListSelList(MyListbox linhaListSelList) {
		this.linhaListSelList = linhaListSelList;
	}

	public Textbox getTxtPalavraPesquisaLinha() {
		return txtPalavraPesquisaLinha;
	}

	public void setTxtPalavraPesquisaLinha(Textbox txtPalavraPesquisaLinha) {
		this.txtPalavraPesquisaLinha = txtPalavraPesquisaLinha;
	}




	



	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}



	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}



	/**
	 * Returns the concession bodies loaded in doAfterCompose; this stays null until that method
	 * has run.
	 */
	public List<OrgaoConcedente> getLsOrgaosConcedentes() {
		return lsOrgaosConcedentes;
	}



	public void setLsOrgaosConcedentes(List<OrgaoConcedente> lsOrgaosConcedentes) {
		this.lsOrgaosConcedentes = lsOrgaosConcedentes;
	}



	public MyComboboxEstandar getCmbOrgaoConcedente() {
		return cmbOrgaoConcedente;
	}



	public void setCmbOrgaoConcedente(MyComboboxEstandar cmbOrgaoConcedente) {
		this.cmbOrgaoConcedente = cmbOrgaoConcedente;
	}

}
