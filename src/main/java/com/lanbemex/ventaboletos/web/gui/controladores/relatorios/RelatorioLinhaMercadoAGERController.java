package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhaMercadoAGER;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioLinhaHorario;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
 * Prototype scope gives each composed page its own controller, so the selection lists held in
 * fields belong to one screen only.
 */
@Controller("relatorioLinhaMercadoAGERController")
@Scope("prototype")
public class RelatorioLinhaMercadoAGERController extends MyGenericForwardComposer {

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
	
	/**
	 * Sales date range: either one may be left empty, but running the report needs at least one of
	 * them.
	 */
	private Datebox   datInicialVenda;
	private Datebox   datFinalVenda;
	
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbOrgaoConcedente;
	private MyComboboxEstandar cmbTipoGratuidade;

	private List<Categoria> lsCategorias;
	private List<Empresa> lsEmpresas;
	private List<OrgaoConcedente> lsOrgaosConcedentes;
	
	private Textbox  txtPalavraPesquisaLinha;
	private MyListbox  linhaList;
	private MyListbox  linhaListSelList;
	private MyListbox selectedTipoGratuidadeList;
	
	/**
	 * Created in doAfterCompose, so the add, remove and run handlers depend on composition having
	 * finished; it may hold the same category more than once.
	 */
	private List<Categoria> listSelectedTipoGratuidade;
	
	private static Logger log    = Logger.getLogger(RelatorioLinhaMercadoAGERController.class);
	
	public void onClick$btnRemoveTipoGratuidade(Event ev) throws InterruptedException {
		// With no row selected in the chosen-types list, nothing is removed. Removal goes by the
		// Categoria value, and only its first occurrence is removed.
		if (selectedTipoGratuidadeList.getSelectedItem() == null) {
			return;
		}
		Categoria categoria = (Categoria) selectedTipoGratuidadeList.getSelectedItem().getValue(); 
		listSelectedTipoGratuidade.remove(categoria);
		selectedTipoGratuidadeList.setData(listSelectedTipoGratuidade);		
	}
	

	/**
	 * Appends the combobox's current category without checking for duplicates, so adding one type
	 * twice lists it twice and sends its id twice in tipGratuIds.
	 */
	public void onClick$btnAddTipoTipoGratuidade(Event ev) throws InterruptedException {
		if(cmbTipoGratuidade.getSelectedItem() != null){
			listSelectedTipoGratuidade.add((Categoria)cmbTipoGratuidade.getSelectedItem().getValue());
			selectedTipoGratuidadeList.setData(listSelectedTipoGratuidade);
			// Clearing the selection means a later remove acts only on a row the user picks again.
			selectedTipoGratuidadeList.setSelectedItem(null);
		}
	}

	public void onClick$btnPesquisaLinha(Event ev){
		executarPesquisaLinha();
	}

	/**
	 * Empties the chosen routes and the search selection, then sets the same renderer that
	 * doAfterCompose installs on both lists.
	 */
	public void onClick$btnLimparLinha(Event ev){
		linhaList.clearSelection();
		linhaListSelList.setData(new ArrayList<Ruta>());
		linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
	}
	
	/**
	 * The route selected in the search results is appended to the chosen routes, which
	 * executarRelatorio reads to build linhas and linhaIds.
	 */
	public void onDoubleClick$linhaList(Event ev) {
		linhaListSelList.addItemNovo(linhaList.getSelected());
	}
	
	public MyListbox getSelectedTipoGratuidadeList() {
		return selectedTipoGratuidadeList;
	}

	public void setSelectedTipoGratuidadeList(
			MyListbox selectedTipoGratuidadeList) {
		this.selectedTipoGratuidadeList = selectedTipoGratuidadeList;
	}

	public List<Categoria> getListSelectedTipoGratuidade() {
		return listSelectedTipoGratuidade;
	}

	public void setListSelectedTipoGratuidade(
			List<Categoria> listSelectedTipoGratuidade) {
		this.listSelectedTipoGratuidade = listSelectedTipoGratuidade;
	}

	/**
	 * Reads the selected granting body's value directly, so a body must be selected before
	 * searching.
	 */
	private void executarPesquisaLinha() {

		String palavraPesquisaRuta = txtPalavraPesquisaLinha.getText();
		OrgaoConcedente orgaoConcedente = (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue();

		if(palavraPesquisaRuta.equals("") || palavraPesquisaRuta.toUpperCase().indexOf("TODO") != -1 ||
				palavraPesquisaRuta.toUpperCase().indexOf("TODA") != -1)
		{
			List<Ruta> lsRuta = new ArrayList<Ruta>();
			
			lsRuta.add(rutaService.obtenerID(-1));
			
			linhaList.setData(lsRuta);
		}
		else{	
			linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta, orgaoConcedente));
		}
		/**
		 *  Mensagem de nenhum registro encontrado na lista de linhas
		 */
		if(linhaList.getData().length==0) {
			try{
    			Messagebox.show(
    					Labels.getLabel("MSG.ningunRegistro"),
    					Labels.getLabel("indexController.mniRelatorioLinhaMercadoAGER.label"),
    					Messagebox.OK,
    					Messagebox.INFORMATION);
    		}catch(InterruptedException e){/* ERRO: Ao tentar mostrar alerta de nenhum registro.*/}
		}

	}

	/**
	 * Validates the form and builds the report parameters. Each failed check shows a message and
	 * returns before any connection is taken.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void executarRelatorio() throws Exception{
		
		StringBuilder filtro=new StringBuilder();
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		if(datInicialVenda.getValue() != null)
			parametros.put("DATA_INICIAL",datInicialVenda.getValue());

		// The final date goes through DateUtil.fimFecha, while the initial date is passed exactly
		// as picked.
		if(datFinalVenda.getValue() != null)
			parametros.put("DATA_FINAL", DateUtil.fimFecha(datFinalVenda.getValue()));
		
		if(cmbOrgaoConcedente.getSelectedIndex() == -1){
			Messagebox.show(Labels.getLabel("relatorioGratuidadeAGERController.orgaoConcedente.obrigatorio"), 
					Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		
		if(parametros.get("DATA_INICIAL") == null && parametros.get("DATA_FINAL") == null){
			Messagebox.show(Labels.getLabel("relatorioGratuidadeAGERController.data.obrigatoria"), 
					Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		
		if(listSelectedTipoGratuidade.isEmpty()){
			Messagebox.show(Labels.getLabel("relatorioGratuidadeAGERController.tipo.obrigatoria"), 
					Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		
		
		// For categories A (id 3) and B (id 7), tipGratu becomes "A,B;" and tipGratuIds becomes
		// "3,7". Dropping the trailing comma relies on the list being non-empty, which the check
		// above ensures.
		StringBuilder  tipGratu=new StringBuilder().append("");
		StringBuilder tipGratuIds = new StringBuilder();
		for (Categoria categoria : listSelectedTipoGratuidade) {
			tipGratu.append(categoria.getDesccategoria()).append(",");
			tipGratuIds.append(categoria.getCategoriaId()).append(",");
		}
		tipGratuIds = tipGratuIds.delete(tipGratuIds.length()-1, tipGratuIds.length());
		
		tipGratu=tipGratu.delete(tipGratu.length()-1,tipGratu.length());
		parametros.put("tipGratu", tipGratu.append(";").toString());
		parametros.put("tipGratuIds", tipGratuIds.toString());
		
		// Ids de todas as categorias do órgão concedente
		String tipGratuIdsTodosPorOrgao="";		
		// Null entries are skipped and every id is prefixed with ", ". With ids 3, 7 and the
		// synthetic -1, the result is ", 3, 7, -1".
		for(Categoria c:lsCategorias){
			if(c==null)continue;
			tipGratuIdsTodosPorOrgao=tipGratuIdsTodosPorOrgao+", "+c.getCategoriaId().toString();
		}		
		parametros.put("tipGratuIdsTodosPorOrgao", tipGratuIdsTodosPorOrgao);
		
		StringBuilder linhas = new StringBuilder();
		StringBuilder linhaIds = new StringBuilder();
		
		// With no chosen routes, the filter reads "Linhas: Todas" and both linhas and linhaIds are
		// put as null.
		if(linhaListSelList.getListData().isEmpty()){
			filtro.append("Linhas: Todas");
		}
		else{
			// Each pass appends "Linhas: " plus the text accumulated so far. Routes X and Y give
			// the filter "Linhas: X,Linhas: X,Y,".
			for (@SuppressWarnings("rawtypes")
			Iterator iterator = linhaListSelList.getListData().iterator(); iterator.hasNext();) {
				Ruta ruta = (Ruta) iterator.next();
				linhas.append(ruta.getDescruta()).append(",");
				linhaIds.append(ruta.getRutaId()).append(",");
				filtro.append("Linhas: "+linhas);
			}
			// Trimming the last comma is reached only when at least one route was appended.
			linhaIds = linhaIds.delete(linhaIds.length()-1, linhaIds.length());
			linhas = linhas.delete(linhas.length()-1, linhas.length());
		}
		
		parametros.put("linhas", linhas.length()==0 ? null : linhas.append(";").toString());
		parametros.put("linhaIds", linhaIds.length()==0? null : linhaIds.toString());

		// With no company chosen, EMPRESA_ID is left out of the map and nomb_empresa is "Todas".
		if(cmbEmpresa.getSelectedIndex() != -1){
			parametros.put("EMPRESA_ID", ((Empresa)cmbEmpresa.getSelectedItem().getValue()).getEmpresaId());
			parametros.put("nomb_empresa", ((Empresa)cmbEmpresa.getSelectedItem().getValue()).getNombempresa());
		}
		else{
			parametros.put("nomb_empresa", "Todas");
		}
		
		// The earlier check already returned when no body was selected, so these two parameters
		// are always set here.
		if(cmbOrgaoConcedente.getSelectedIndex() != -1){
			parametros.put("orgaoConcedente", ((OrgaoConcedente)cmbOrgaoConcedente.getSelectedItem().getValue()).getDescOrgao());
			parametros.put("CodOrgaoConcedente", ((OrgaoConcedente)cmbOrgaoConcedente.getSelectedItem().getValue()).getOrgaoConcedenteId());
		}
		
		parametros.put("TITULO", Labels.getLabel("indexController.mniRelatorioLinhaMercadoAGER.label"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		
		Relatorio relatorio;
		// The report receives the map itself and a connection from the read data source; FILTROS
		// is added to that same map only afterwards.
		relatorio = new RelatorioLinhaMercadoAGER(parametros, dataSourceRead.getConnection());
		log.info("RELATORIO == NULL ? = "+(relatorio==null));
		
		parametros.put("FILTROS", filtro.toString());
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		// The report object reaches reportView.zul through the "relatorio" argument and opens as a
		// modal window.
		openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioLinhaMercadoAGER.label"), args, MODAL);
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	/**
	 * super.doAfterCompose runs first so that the page components are wired into the fields used
	 * below.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);
		
		lsEmpresas=empresaService.obtenerTodos();
		
		String buscarOrgao="AGER/MT";
		
		lsOrgaosConcedentes = orgaoConcedenteService.buscar(buscarOrgao);
				
		// Only the first body matching the search string is used, and only its description is
		// written into the combobox text.
		if(lsOrgaosConcedentes != null && !lsOrgaosConcedentes.isEmpty()){
			OrgaoConcedente orgao = lsOrgaosConcedentes.get(0);
			cmbOrgaoConcedente.setText(lsOrgaosConcedentes.isEmpty() ? "" : orgao.getDescOrgao());
		}
		
		lsCategorias=categoriaService.buscarCategoriaOrgaoConcedente(buscarOrgao);
		
		Categoria categoria = new Categoria(-1);
		categoria.setDesccategoria("TODOS");
		lsCategorias.add(categoria);
		listSelectedTipoGratuidade = new ArrayList<Categoria>();
		
		linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
	}
	

	/**
	 * Reloads the logged user and scans each profile's functions, returning true on the first
	 * whose getDescruta equals the argument and false when none matches.
	 */
	private boolean temPermissao(String permissao){

		Usuario usuario = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		for(UsuarioPerfil up : usuario.getUsuarioPerfilList()){
			List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
			for(PerfilFuncion pf : listPerfilFuncion){
				if(pf.getFuncionSistema().getDescruta().equals(permissao))
					return true;
			}
		}

		return false;
	}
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
