/*
 * Runs a report screen where the user picks sale dates, a granting body, a company, one or more
 * categories and, optionally, routes. The choices are packed into a parameter map, a
 * RelatorioGratuidadeAGER is built over a connection from dataSourceRead, and it opens in a modal
 * reportView window. doAfterCompose must run first: it loads the lookup lists and creates the
 * selected-category list that the add, remove and run handlers use. Users holding the
 * "USUARIO.RELATORIO.AGER" function get narrowed lookup lists, and their route search is limited
 * to the selected granting body.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioGratuidadeAGER;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each screen its own instance, so the selected categories and routes held
 * in fields are not shared between screens.
 */
@Controller("relatorioGratuidadeAGERController")
@Scope("prototype")
public class RelatorioGratuidadeAGERController  extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private CategoriaService categoriaService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private UsuarioService usuarioService;
	@Autowired
	private RutaService rutaService;
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;	
	private Datebox datInicialVenda;
	private Datebox datFinalVenda;

	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbOrgaoConcedente;

	private MyComboboxEstandar cmbTipoGratuidade;

	/**
	 * These lookup lists are filled in doAfterCompose and are reached only through the getters
	 * below.
	 */
	private List<Categoria> lsCategorias;
	private List<Empresa> lsEmpresas;
	private List<OrgaoConcedente> lsOrgaosConcedentes;

	private Textbox txtPalavraPesquisaLinha;

	private MyListbox linhaList;
	private MyListbox linhaListSelList;

	private MyListbox selectedTipoGratuidadeList;
	/**
	 * Backs selectedTipoGratuidadeList and is null until doAfterCompose runs; adding does not
	 * filter duplicates, so a category chosen twice appears twice in the report parameters.
	 */
	private List<Categoria> listSelectedTipoGratuidade;

	private static Logger log = Logger.getLogger(RelatorioGratuidadeAGERController.class);

	/**
	 * With nothing selected this does nothing; otherwise List.remove drops the first equal
	 * category and the listbox is rebound to the updated list.
	 */
	public void onClick$btnRemoveTipoGratuidade(Event ev) throws InterruptedException{
		if(selectedTipoGratuidadeList.getSelectedItem()==null) {
			return;
		}
		Categoria categoria = (Categoria) selectedTipoGratuidadeList.getSelectedItem().getValue();
		listSelectedTipoGratuidade.remove(categoria);
		selectedTipoGratuidadeList.setData(listSelectedTipoGratuidade);
	}

	/**
	 * Appends the combo's chosen category, rebinds the listbox and clears its selection; with no
	 * combo selection nothing changes.
	 */
	public void onClick$btnAddTipoTipoGratuidade(Event ev) throws InterruptedException{
		if(cmbTipoGratuidade.getSelectedItem()!=null) {
			listSelectedTipoGratuidade.add( (Categoria) cmbTipoGratuidade.getSelectedItem().getValue() );
			selectedTipoGratuidadeList.setData(listSelectedTipoGratuidade);
			selectedTipoGratuidadeList.setSelectedItem(null);
		}
	}	

	public void onClick$btnPesquisaLinha(Event ev){
		executarPesquisaLinha();
	}
	/**
	 * Empties the chosen routes and clears the selection in the results, then reinstalls the row
	 * renderers on both lists.
	 */
	public void onClick$btnLimparLinha(Event ev){
		linhaList.clearSelection();
		linhaListSelList.setData( new ArrayList<>() );
		linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
	}
	/**
	 * Double-clicking a search result copies the currently selected route into the chosen-routes
	 * list.
	 */
	public void onDoubleClick$linhaList(final Event evento) {
		linhaListSelList.addItemNovo(linhaList.getSelected());
	}	

	public MyListbox getSelectedTipoGratuidadeList() {
		return selectedTipoGratuidadeList;
	}

	public void setSelectedTipoGratuidadeList(MyListbox selectedTipoGratuidadeList) {
		this.selectedTipoGratuidadeList = selectedTipoGratuidadeList;
	}

	/**
	 * Returns the live list, so changes made by a caller also change what the next report run
	 * receives.
	 */
	public List<Categoria> getListSelectedTipoGratuidade() {
		return listSelectedTipoGratuidade;
	}

	public void setListSelectedTipoGratuidade(List<Categoria> listSelectedTipoGratuidade) {
		this.listSelectedTipoGratuidade = listSelectedTipoGratuidade;
	}	

	//Busca rutas; com a permissão AGER, filtra pelo órgão concedente selecionado
	private void executarPesquisaLinha(){

		String palavraPesquisaRuta = txtPalavraPesquisaLinha.getText();
		if (temPermissao("USUARIO.RELATORIO.AGER")) {
			// When a permitted user has no granting body selected, the search returns silently and
			// linhaList keeps its earlier results.
			if (cmbOrgaoConcedente.getSelectedItem() == null) {
				return;
			}
			OrgaoConcedente orgaoConcedente = (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue();		
			linhaList.setData( rutaService.buscaRuta(palavraPesquisaRuta, orgaoConcedente) );
		} else {
			linhaList.setData( rutaService.buscaRuta(palavraPesquisaRuta) );
		}

		// An empty result shows an information box; an interrupted message box is ignored.
		if(linhaList.getData().length==0){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioLinhasHorarioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {}
		}
	}

	/**
	 * Dates are put into parametros first because the date check reads them back from the map.
	 * Checks then run in order (granting body, at least one date, at least one category), and each
	 * failure shows a message and returns before any connection is opened.
	 */
	private void executarRelatorio() throws Exception{
		log.info("EXECUTANDO RELATORIO AGER");
		Map<String, Object> parametros = new HashMap<String, Object>();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		//Datas de venda
		if(datInicialVenda.getValue()!=null){
			// Dates go to the report as day/month/year strings, not Date objects; an empty box
			// leaves its key absent.
			parametros.put("fecInicioVenda", sdf.format(datInicialVenda.getValue()));
		}
		if(datFinalVenda.getValue()!=null){
			parametros.put("fecFinalVenda", sdf.format(datFinalVenda.getValue()));
		}

		//Dados do órgão concedente
		if(cmbOrgaoConcedente.getSelectedIndex()==-1){
			Messagebox.show(Labels.getLabel("relatorioGratuidadeAGERController.orgaoConcedente.obrigatorio"), Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		// Only one of the two dates is required; the other key may be missing from the map.
		if(parametros.get("fecInicioVenda")==null && parametros.get("fecFinalVenda")==null) {
			Messagebox.show(Labels.getLabel("relatorioGratuidadeAGERController.data.obrigatoria"), Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}

		//Tipos gratuidade
		if (listSelectedTipoGratuidade.isEmpty()) {
			Messagebox.show(Labels.getLabel("relatorioGratuidadeAGERController.tipo.obrigatoria"), Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;			
		}
		// Builds parallel comma lists of descriptions and ids. With categories of id 3 and 7,
		// tipGratuIds becomes "3,7" and tipGratu "A,B;" after its trailing comma is replaced. The
		// isEmpty check above guarantees a trailing comma exists to delete.
		StringBuilder tipGratu = new StringBuilder();
		StringBuilder tipGratuIds = new StringBuilder();
		for (Categoria categoria: listSelectedTipoGratuidade) {
			tipGratu.append(categoria.getDesccategoria()).append(",");
			tipGratuIds.append(categoria.getCategoriaId()).append(",");
		}
		tipGratuIds = tipGratuIds.delete(tipGratuIds.length()-1, tipGratuIds.length());
		tipGratu = tipGratu.delete(tipGratu.length()-1, tipGratu.length());
		// Only the description string gets the ";" suffix; the id list does not.
		parametros.put("tipGratu", tipGratu.append(";").toString());
		parametros.put("tipGratuIds", tipGratuIds.toString());


		////Dados da linha
		StringBuilder linhas = new StringBuilder();
		StringBuilder linhaIds = new StringBuilder();
		// With no chosen routes, both keys carry the literal "Todas" instead of an id list, so
		// linhaIds is either "Todas" or comma-separated ids.
		if (linhaListSelList.getListData().isEmpty()) {
			linhas.append("Todas");
			linhaIds.append("Todas");
		} else {
			// Every element of the chosen-routes list is cast to Ruta. Routes 10 and 12 give
			// linhaIds "10,12".
			for (Object obj: linhaListSelList.getListData()){
				Ruta ruta = (Ruta) obj;
				linhas.append(ruta.getDescruta()).append(",");
				linhaIds.append(ruta.getRutaId()).append(",");
			}
			linhaIds = linhaIds.delete(linhaIds.length()-1, linhaIds.length());
			linhas = linhas.delete(linhas.length()-1, linhas.length());
		}
		parametros.put("linhas", linhas.append(";").toString());
		parametros.put("linhaIds", linhaIds.toString());

		//Dados da empresa
		if(cmbEmpresa.getSelectedIndex()!=-1){
			parametros.put("empresa", ((Empresa)cmbEmpresa.getSelectedItem().getValue()).getEmpresaId());
			parametros.put("nomb_empresa", ((Empresa)cmbEmpresa.getSelectedItem().getValue()).getNombempresa());
		} else {
			parametros.put("nomb_empresa", "Todas");
		}		
		// The earlier check returned when no granting body was selected, so both keys are always
		// set once execution reaches here.
		if(cmbOrgaoConcedente.getSelectedIndex()!=-1){
			parametros.put("orgaoConcedente", ((OrgaoConcedente)cmbOrgaoConcedente.getSelectedItem().getValue()).getDescOrgao());
			parametros.put("CodOrgaoConcedente", ((OrgaoConcedente)cmbOrgaoConcedente.getSelectedItem().getValue()).getOrgaoConcedenteId());
		}
		parametros.put("TITULO", Labels.getLabel("relatorioGratuidadeAGERController.window.title"));

		// This method does not close the connection; it is passed into the report object.
		Relatorio relatorio = new RelatorioGratuidadeAGER(parametros, dataSourceRead.getConnection());
		log.info("RELATORIO == NULL ? = " + (relatorio == null));
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		log.info("ANTES DE ABRIR A TELA DO RELATORIO");
		// The report object reaches the modal window through args under the key "relatorio".
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioGratuidadeAGERController.window.title"), args, MODAL);

	}	

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		executarRelatorio();
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The superclass call comes first so the widget fields are populated before they are used
		// below.
		super.doAfterCompose(comp);
		
		lsEmpresas = empresaService.obtenerTodos();
		
		// Permitted users get only the granting bodies found by "AGER/MT" and categories found by
		// "NORMAL", and each combo's text is pre-filled with the first entry's description, or
		// left blank if the list is empty. Other users get all granting bodies and categories, and
		// the combo text is left as it is.
		if (temPermissao("USUARIO.RELATORIO.AGER")) {
			lsOrgaosConcedentes = orgaoConcedenteService.buscar("AGER/MT");			
			cmbOrgaoConcedente.setText( lsOrgaosConcedentes.isEmpty() ? "" : lsOrgaosConcedentes.get(0).getDescOrgao() );
			
			lsCategorias = categoriaService.buscar("NORMAL");
			cmbTipoGratuidade.setText( lsCategorias.isEmpty() ? "" : lsCategorias.get(0).getDesccategoria() );
		} else {
			lsOrgaosConcedentes = orgaoConcedenteService.obtenerTodos();
			lsCategorias = categoriaService.obtenerTodos();
		}
		
		// Created here, after the lists load; the category handlers and executarRelatorio assume
		// it is non-null.
		listSelectedTipoGratuidade = new ArrayList<Categoria>();

		linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
	}	

	private boolean temPermissao(String permissao) {
		// Reloads the logged-in user by id on every call, so each route search queries the user's
		// profiles again.
		Usuario usuario = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());

		// Returns true at the first profile function whose getDescruta exactly equals the argument
		// (case-sensitive), and false once every profile has been checked.
		for (UsuarioPerfil up : usuario.getUsuarioPerfilList()) {
			List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();

			for(PerfilFuncion pf : listPerfilFuncion) {
				if(pf.getFuncionSistema().getDescruta().equals(permissao)) {
					return true;
				}
			}
		}
		return false;
	}

	///GETTERS SETTERS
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
