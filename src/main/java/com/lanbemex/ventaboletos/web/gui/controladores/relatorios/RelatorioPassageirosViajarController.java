/*
 * Screen controller for the passengers-to-travel report. The user picks a date range, a company,
 * an open-ticket flag and optional categories, and a button builds a report object that opens in a
 * modal report window. Categories are found through a paged search into categoriaList and moved by
 * double click into categoriaSelList, whose contents become an SQL "in" fragment passed as a
 * report parameter. A second, detailed report, which adds a run id field, is built from the same
 * inputs. Its controls are shown only to users holding a specific permission, checked once in
 * doAfterCompose. Both reports read through dataSourceRead, taking a new connection on each run.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPassageirosViajar;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPassageirosViajarDetalhado;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.PerfilFuncionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCategoriaSimple;
import com.trg.search.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("relatorioPassageirosViajarController")
@Scope("prototype")
public class RelatorioPassageirosViajarController extends MyGenericForwardComposer
{
	
	/**
	 * Used only to check whether the logged user may see the detailed report.
	 */
	@Autowired
	private PerfilFuncionService perfilFuncionService;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private CategoriaService categoriaService;

	/**
	 * Read data source; each report run takes a new connection from it and hands it to the report
	 * object.
	 */
	@Autowired
	private DataSource dataSourceRead;
	
	/**
	 * Companies loaded in doAfterCompose and exposed through its getter.
	 */
	private List<Empresa> lsEmpresa;
	
	/**
	 * Shared list of chosen categories; limparPesquisa clears it, and each report run replaces it
	 * with a copy of the contents of categoriaSelList.
	 */
	private ArrayList<Categoria> lsNumCategoria = new ArrayList<Categoria>();
	
	/**
	 * Paged wrapper that runs the category search and fills categoriaList together with
	 * pagingCategoria.
	 */
	@Autowired
	private transient PagedListWrapper<Categoria> plwCategoria;
	/**
	 * Search results; a double click moves the selected category into categoriaSelList.
	 */
	private MyListbox categoriaList;
	/**
	 * Categories chosen by the user; their ids become the LS_CATEGORIA filter of both reports.
	 */
	private MyListbox categoriaSelList;
	private Paging pagingCategoria;
	
	private Textbox txtPalavraPesquisa;
	
	private Combobox cmbEmpresa;
	private Combobox cmbCategoria;
	private Datebox datInicial;
	private Datebox datFinal;
	/**
	 * When checked, the summary report keeps only tickets with no run date and no run id, and the
	 * detailed report drops its run condition.
	 */
	private Checkbox chkPassageiroAberto;
	private Button btnExecutarRelatorioDetalhado;
	/**
	 * Run id for the detailed report; shown only to users with the detailed permission, like
	 * lblCorridaId.
	 */
	private MyTextbox txtCorridaId;
	private Label lblCorridaId;

	
	public Datebox getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}

	public Paging getPagingCategoria() {
		return pagingCategoria;
	}

	public void setPagingCategoria(Paging pagingCategoria) {
		this.pagingCategoria = pagingCategoria;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	
	public ArrayList<Categoria> getLsNumCategoria() {
		return lsNumCategoria;
	}

	public void setLsNumCategoria(ArrayList<Categoria> lsNumCategoria) {
		this.lsNumCategoria = lsNumCategoria;
	}

	public MyListbox getCategoriaList() {
		return categoriaList;
	}

	public void setCategoriaList(MyListbox categoriaList) {
		this.categoriaList = categoriaList;
	}

	public MyListbox getCategoriaSelList() {
		return categoriaSelList;
	}

	public void setCategoriaSelList(MyListbox categoriaSelList) {
		this.categoriaSelList = categoriaSelList;
	}
	
	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public Combobox getCmbCategoria() {
		return cmbCategoria;
	}

	public void setCmbCategoria(Combobox cmbCategoria) {
		this.cmbCategoria = cmbCategoria;
	}


    public Checkbox getChkPassageiroAberto() {
		return chkPassageiroAberto;
	}

	public void setChkPassageiroAberto(Checkbox chkPassageiroAberto) {
		this.chkPassageiroAberto = chkPassageiroAberto;
	}

	public Textbox getTxtPalavraPesquisa() {
		return txtPalavraPesquisa;
	}

	public void setTxtPalavraPesquisa(Textbox txtPalavraPesquisa) {
		this.txtPalavraPesquisa = txtPalavraPesquisa;
	}
	
	
	/**
     * Construtor de la clase
     */
	public RelatorioPassageirosViajarController() {
		super();
	}

	/**
	 * Al pulsar boton generar relatório 
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	public void onClick$btnExecutarRelatorioDetalhado(Event ev) throws Exception {
		executarRelatorioDetalhado();
	}
	
	public void onSelect$categoriaList(Event ev) {
	}
	
	public void onClick$btnLimpar(Event ev) {
		limparPesquisa();
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}
	
	/**
	 * Limpa a busca da pesquisa de categorias
	 */
	private void limparPesquisa() {
		lsNumCategoria.clear();
		categoriaSelList.setData(lsNumCategoria);
	}
	
	/**
	 * Pesquisa de categorias
	 */
	@SuppressWarnings("unchecked")
	private void executarPesquisa() {

		// The page size comes from the paging component, so each page of results matches what
		// pagingCategoria shows.
		HibernateSearchObject<Categoria> categoriaBusqueda = new HibernateSearchObject<>(
				Categoria.class, pagingCategoria.getPageSize());

		// Matches descriptions containing the typed text, trimmed and upper-cased; for example "
		// exec " becomes the pattern %EXEC%.
		categoriaBusqueda.addFilterOr(
				Filter.like("desccategoria","%"+txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")),
				Filter.like("desccategoria","%"+txtPalavraPesquisa.getText().trim().toUpperCase().concat("%"))
				);
		categoriaBusqueda.addSortAsc("desccategoria");
		// Only active categories are offered.
		categoriaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// The wrapper receives the search, the target list and the paging, and fills
		// categoriaList; the length check below reads what it loaded.
		plwCategoria.init(categoriaBusqueda, categoriaList, pagingCategoria);
		// An empty result only shows an information box, and the results list stays empty.
		if (categoriaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
						.getLabel("relatorioPassageirosViajarController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		} 
	}
			
	
	/**
	 * Ejecuta el Relatorio
	 * @throws Exception
	 */
	private void executarRelatorio() throws Exception {
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		// Dates go in as the raw Datebox values and are null when a field is left empty.
		parametros.put("DATA_INICIO", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		
		// The open-ticket condition is the default, and unchecking the box swaps in its opposite,
		// so one of the two conditions on cj is always appended.
		String passagemAberta =" and (cj.feccorrida is null and cj.corrida_id is null) ";
		if(!chkPassageiroAberto.isChecked()) {
			passagemAberta =" and (cj.feccorrida is not null and cj.corrida_id is not null) ";
		}
			
		parametros.put("PASSAGEM_ABERTA", passagemAberta);
		
		// With no company selected the report is not built.
		if (cmbEmpresa.getSelectedItem() == null) {
			return;
		}
		Empresa e = ((Empresa) cmbEmpresa.getSelectedItem().getValue());
		// The company id is passed as a String, not as a number.
		parametros.put("EMPRESA_ID", e.getEmpresaId().toString());
		
		String strNumCategoria="";
		StringBuilder sbCategoria = new StringBuilder("");
		// With categories chosen, ids 3 and 7 give " and cj.categoria_id in ( 3,7)": each id is
		// followed by a comma, and the last comma is deleted before the bracket closes. With none
		// chosen, LS_CATEGORIA stays empty and no category condition is added.
		if(categoriaSelList.getData().length!=0) {				
 			lsNumCategoria = new ArrayList<Categoria>(categoriaSelList.getListData());
 			sbCategoria = new StringBuilder(" and cj.categoria_id in ( ");
			for (Categoria c : lsNumCategoria) {
				sbCategoria.append(c.getCategoriaId().toString()).append(",");
			}
			sbCategoria.delete(sbCategoria.length() - 1, sbCategoria.length());
			sbCategoria.append(")");
		}
		parametros.put("LS_CATEGORIA", sbCategoria.toString());
		
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
		// The built report is handed to the report window through the "relatorio" argument, and
		// the window opens modally.
		Relatorio relatorio = new RelatorioPassageirosViajar(parametros,
				dataSourceRead.getConnection());
		
		Map<String, Object> args = new HashMap<>();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioPassageirosViajarController.window.title"), args, MODAL);
	}
	

	/**
	 * Ejecuta el Relatorio Detalhado
	 * @throws Exception
	 */
	private void executarRelatorioDetalhado() throws Exception {
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		parametros.put("DATA_INICIO", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		
		// Unlike the summary report, a checked box adds no run condition here, so tickets with and
		// without a run both appear. Unchecked, only tickets tied to a run are kept.
		String passagemAberta ="";
		if(!chkPassageiroAberto.isChecked()) {
			passagemAberta =" and (B.feccorrida is not null and B.corrida_id is not null) ";
		}
			
		parametros.put("PASSAGEM_ABERTA", passagemAberta);
		
		// With no company selected, EMPRESA_ID is left out and the detailed report covers every
		// company.
		if (cmbEmpresa.getSelectedItem() != null) {
			Empresa e = ((Empresa) cmbEmpresa.getSelectedItem().getValue());
			parametros.put("EMPRESA_ID", e.getEmpresaId().toString());
		}
		
		// The report title comes from the labels file and is passed along with the user's id and
		// name.
		String nomeRelatorio = Labels.getLabel("relatorioPassageirosViajarControllerDetalhado.window.title");
		parametros.put("NOME_RELATORIO", nomeRelatorio);
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());
		
		String strNumCategoria="";
		StringBuilder sbCategoria = new StringBuilder("");
		if(categoriaSelList.getData().length!=0) {				
 			lsNumCategoria = new ArrayList<Categoria>(categoriaSelList.getListData());
 			// Same "in" fragment as in the summary report, but built on alias B.
 			sbCategoria = new StringBuilder(" and B.categoria_id in ( ");
			for (Categoria c : lsNumCategoria) {
				sbCategoria.append(c.getCategoriaId().toString()).append(",");
			}
			sbCategoria.delete(sbCategoria.length() - 1, sbCategoria.length());
			sbCategoria.append(")");
		}
		parametros.put("LS_CATEGORIA", sbCategoria.toString());
		
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId());
		// The run id is passed exactly as typed in txtCorridaId.
		parametros.put("CORRIDA_ID", txtCorridaId.getValue());
			
		Relatorio relatorio = new RelatorioPassageirosViajarDetalhado(parametros,
				dataSourceRead.getConnection());
		
		Map<String, Object> args = new HashMap<>();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioPassageirosViajarController.window.title"), args, MODAL);
	}
	
	
	/**
	 * Carrega as empresas, configura as listas de categorias e mostra os
	 * campos do relatório detalhado conforme a permissão do usuário.
	 * 
	 * @param comp Componente
	 * */
	@Override
	public void doAfterCompose(Component comp) throws Exception  {
		//listas a colocar en los combos 	
		
		lsEmpresa = empresaService.obtenerTodos();
		
		// The component fields are only usable after super.doAfterCompose wires them, so renderers
		// and visibility are set afterwards.
		super.doAfterCompose(comp);
		categoriaList.setItemRenderer(new RenderCategoriaSimple());
		categoriaSelList.setItemRenderer(new RenderCategoriaSimple());
		
		// The permission is read once when the screen opens; without it, the detailed button, the
		// run id field and its label are hidden together.
		boolean verDetalhado = possuiPermissaoRelatorioViajarDetalhado();
		
		btnExecutarRelatorioDetalhado.setVisible(verDetalhado);
		txtCorridaId.setVisible(verDetalhado);
		lblCorridaId.setVisible(verDetalhado);
	}

	
	/**
     * Adicionar categoria ao double click
     * @param ev evento
     */
    public void onDoubleClick$categoriaList(Event ev){
		// Adds the category under the double click to the chosen list; a double click on that list
		// removes it again.
		Categoria categoriaSel = (Categoria) categoriaList.getSelected();
    	categoriaSelList.addItemNovo(categoriaSel);
    }    
       
    /**
     * Remove categoria da lista de categoria selecionado ao double click
     * @param ev
     */
    public void onDoubleClick$categoriaSelList(Event ev){
		// Removes the double-clicked category from the chosen list, which shrinks the LS_CATEGORIA
		// filter of the next run.
		Categoria categoriaSel = (Categoria) categoriaSelList.getSelected();
		categoriaSelList.removeItem(categoriaSel);
    }
    
    
	public Button getbtnExecutarRelatorioDetalhado() {
		return btnExecutarRelatorioDetalhado;
	}

	public void setbtnExecutarRelatorioDetalhado(Button btnExecutarRelatorioDetalhado) {
		this.btnExecutarRelatorioDetalhado = btnExecutarRelatorioDetalhado;
	}
	
	public Label getlblCorridaId() {
		return lblCorridaId;
	}

	public void setgetlblCorridaId(Label lblCorridaId) {
		this.lblCorridaId = lblCorridaId;
	}
	
	public MyTextbox getTxtCorridaId() {
		return txtCorridaId;
	}

	public void setTxtCorridaId(MyTextbox txtCorridaId) {
		this.txtCorridaId = txtCorridaId;
	}
	
	/**
	 * Asks the profile service whether the logged user's id holds the functionality key of the
	 * detailed report.
	 */
	private boolean possuiPermissaoRelatorioViajarDetalhado() {
		return perfilFuncionService.usuarioPossuiPermissaoFuncionalidade(
				UsuarioLogado.getUsuarioLogado().getUsuarioId(), 
				"COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.RELATORIOSESTATISTICOS.PASSAGEIROSVIAJARDETALHADO");
	}
}
