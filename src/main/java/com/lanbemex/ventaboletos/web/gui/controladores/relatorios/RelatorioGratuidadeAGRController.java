/*
 * Gathers the filters of a free-pass report screen and opens the chosen report in a modal viewer.
 * The filters are sale and trip dates, a company, categories, routes and clients. Categories are
 * added from a combobox into listSelectedTipoGratuidade, which is mirrored into
 * selectedTipoGratuidadeList. Routes and clients are found by a search, then double-clicked from a
 * result list into a selection list. executarRelatorio turns these choices into a map of string
 * parameters and builds one of two report classes on a connection from dataSourceRead.
 * doAfterCompose must run before the handlers, because it creates the category list and sets the
 * list renderers.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioGratuidadeAGR;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioGratuidadeAGRCliente;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderClienteSimples;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioLinhaHorario;
import com.trg.search.Filter;

import java.text.SimpleDateFormat;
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

@Controller("relatorioGratuidadeAGRController")
@Scope("prototype")
public class RelatorioGratuidadeAGRController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the JDBC connection handed to whichever report object executarRelatorio builds.
	 */
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private CategoriaService categoriaService;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private RutaService rutaService;
	
	/**
	 * Fills clienteList page by page from the client search; transient keeps it out of Java
	 * serialization of the composer.
	 */
	@Autowired
	private transient PagedListWrapper<Cliente> plwCliente;
	
	/**
	 * Text for the client search, matched as a prefix against the name and both identification
	 * fields.
	 */
	private MyTextbox txtCliente;
	
	private Paging pagingCliente;
	
	/**
	 * Holds search results; double-clicking a row copies it into clienteSelList, whose contents
	 * become the clientes and clienteIds parameters.
	 */
	private MyListbox clienteList;
	
	private MyListbox clienteSelList;
	
	private Datebox datInicialVenda;
	private Datebox datFinalVenda;
	
	private Datebox datInicialViagem;
	private Datebox datFinalViagem;
	
	private MyComboboxEstandar cmbEmpresa;
	/**
	 * Source of the categories for the add button; the chosen ones accumulate in
	 * listSelectedTipoGratuidade.
	 */
	private MyComboboxEstandar cmbTipoGratuidade;
	
	/**
	 * Its selected value picks the report class: GERAL gives RelatorioGratuidadeAGR, any other
	 * value gives RelatorioGratuidadeAGRCliente.
	 */
	private Radiogroup rgLayout;
	
	private List<Categoria> lsCategorias;
	private List<Empresa> lsEmpresas;
	
	private Textbox txtPalavraPesquisaLinha;
	
	private MyListbox linhaList;
	private MyListbox linhaListSelList;
	
	private MyListbox selectedTipoGratuidadeList;
	/**
	 * Backing list for selectedTipoGratuidadeList; it is created in doAfterCompose, and its
	 * entries feed the tipGratu and tipGratuIds parameters.
	 */
	private List<Categoria> listSelectedTipoGratuidade;
	
	public void onClick$btnRemoveTipoGratuidade(Event e) throws InterruptedException{
		// With no item selected in the list, nothing is removed; removal uses the Categoria's
		// equality.
		if (selectedTipoGratuidadeList.getSelectedItem() == null) {
			return;
		}
		Categoria categoria = (Categoria) selectedTipoGratuidadeList.getSelectedItem().getValue();
		// List.remove drops only the first equal entry, so a category added twice needs two
		// removals.
		listSelectedTipoGratuidade.remove(categoria);
		selectedTipoGratuidadeList.setData(listSelectedTipoGratuidade);
		
	}
	
	public void onClick$btnAddTipoTipoGratuidade(Event e)throws InterruptedException{
		if(cmbTipoGratuidade.getSelectedItem() != null){
			// There is no duplicate check here, so a category added repeatedly appears repeatedly
			// in the report parameters.
			listSelectedTipoGratuidade.add((Categoria) cmbTipoGratuidade.getSelectedItem().getValue());
			selectedTipoGratuidadeList.setData(listSelectedTipoGratuidade);
			// Clears the highlighted row, so a later remove click does nothing until the user
			// picks a row again.
			selectedTipoGratuidadeList.setSelectedItem(null);
		}
	}
	
	public void onClick$btnPesquisaLinha(Event e) {
		executarPesquisaLinha();
	}
	
	public void onClick$btnLimparLinha(Event event) {
		// Only the result selection and the chosen routes are reset; the search results in
		// linhaList stay, and the renderers are applied again on both lists.
		linhaList.clearSelection();
		linhaListSelList.setData(new ArrayList<Ruta>());
		
		linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
	}
	
	public void onDoubleClick$linhaList(Event event) {
		// Copies the highlighted search result into the selection list, whose contents become the
		// linhas and linhaIds parameters.
		linhaListSelList.addItemNovo(linhaList.getSelected());
	}
	
	@SuppressWarnings("unchecked")
	private void executarPesquisaLinha() {
		String palavraPesquisaRuta = txtPalavraPesquisaLinha.getText();
		// Whatever rutaService.buscaRuta returns for the typed word replaces the previous results.
		linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta));
		
		if(linhaList.getData().length == 0){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),Labels.getLabel("relatorioLinhasHorarioController.window.title"),Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

		@SuppressWarnings("unchecked")
		private void executarRelatorio() throws Exception{
			
			Map<String, Object> parametros = new HashMap<String, Object>();
			
			// All four dates are sent as dd/MM/yyyy text rather than Date objects; an empty date
			// box leaves its key out of the map.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			
			if(datInicialVenda.getValue() != null){
				parametros.put("fecInicioVenda", sdf.format(datInicialVenda.getValue()));				
			}
			if(datFinalVenda.getValue() != null){
				parametros.put("fecFinalVenda", sdf.format(datFinalVenda.getValue()));				
			}
			
			if(datInicialViagem.getValue() != null){
				parametros.put("fecInicioViagem", sdf.format(datInicialViagem.getValue()));				
			}
			if(datFinalViagem.getValue() != null){
				parametros.put("fecFinalViagem", sdf.format(datFinalViagem.getValue()));				
			}
			
			// se nao selecionado data venda ou viagem aparecer alerta
			if(parametros.get("fecInicioVenda") == null && parametros.get("fecFinalVenda") == null && parametros.get("fecInicioViagem") == null && parametros.get("fecFinalViagem") == null){
				// Any one of the four dates is enough to get past this check; returning here
				// happens before any connection or report is created.
				Messagebox.show(Labels.getLabel("relatorioGratuidadeAGRController.data.obrigatoria"),Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
			
			StringBuilder tipGratu = new StringBuilder();
			StringBuilder tipGratuIds = new StringBuilder();
			
			// Emptiness is tested on the list component but the loop reads
			// listSelectedTipoGratuidade; the add and remove handlers keep the two in step.
			if(selectedTipoGratuidadeList.getListData().isEmpty()){
				tipGratu.append("Todas;");
				tipGratuIds.append("Todas;");
			} else {
				for(Categoria categoria : listSelectedTipoGratuidade){
					tipGratu.append(categoria.getDesccategoria()).append(",");
					tipGratuIds.append(categoria.getCategoriaId()).append(",");
				}
			}
			
			//Remove o último caractere inserido
			tipGratuIds = tipGratuIds.delete(tipGratuIds.length()-1,tipGratuIds.length());
			tipGratu = tipGratu.delete(tipGratu.length()-1,tipGratu.length());
			// Trimming runs in both branches. Categories A (id 3) and B (id 7) give tipGratu
			// "A,B;" and tipGratuIds "3,7". With none chosen, "Todas;" loses its semicolon and
			// tipGratu gets it back, giving "Todas;" and "Todas".
			parametros.put("tipGratu",tipGratu.append(";").toString());
			parametros.put("tipGratuIds",tipGratuIds.toString());
			
			StringBuilder linhas = new StringBuilder();
			StringBuilder linhaIds = new StringBuilder();
			// Here the trailing comma is cut only in the else branch, so "Todas" just gets the ";"
			// added below. Routes Centro (id 12) and Norte (id 15) give linhas "Centro,Norte;" and
			// linhaIds "12,15".
			if(linhaListSelList.getListData().isEmpty()){
				linhas.append("Todas");
				linhaIds.append("Todas");
				
			} else {
				for(Object obj : linhaListSelList.getListData()){
					Ruta ruta  = (Ruta) obj;
					linhas.append(ruta.getDescruta()).append(",");
					linhaIds.append(ruta.getRutaId()).append(",");
				}
				linhaIds = linhaIds.delete(linhaIds.length()-1,linhaIds.length());
				linhas = linhas.delete(linhas.length()-1,linhas.length());
			}
			parametros.put("linhas",linhas.append(";").toString());
			parametros.put("linhaIds",linhaIds.toString());

			StringBuilder clientes = new StringBuilder();
			StringBuilder clienteIds = new StringBuilder();
			if(clienteSelList.getListData().isEmpty()){
				clientes.append("Todas");
				clienteIds.append("Todas");
				
			} else {
				for(Object obj : clienteSelList.getListData()){
					Cliente cliente  = (Cliente) obj;
					// The readable client list uses the first identification number, not the name,
					// while clienteIds carries the ids.
					clientes.append(cliente.getNumIdentificaUno()).append(",");
					clienteIds.append(cliente.getClienteId()).append(",");
				}
				clienteIds = clienteIds.delete(clienteIds.length()-1,clienteIds.length());
				clientes = clientes.delete(clientes.length()-1,clientes.length());
			}			
			parametros.put("clientes",clientes.append(";").toString());
			parametros.put("clienteIds",clienteIds.toString());
			
			// The empresa key is present only when a company is chosen; with none, only the label
			// Todas is sent.
			if(cmbEmpresa.getSelectedIndex() != -1){
				parametros.put("empresa",  ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId());
				parametros.put("nomb_empresa",  ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getNombempresa());
			} else {
				parametros.put("nomb_empresa",  "Todas");
			}
			
			
			Relatorio relatorio;
			// A connection is taken from dataSourceRead for whichever report object is built here.
			if (rgLayout.getSelectedItem().getValue().equals("GERAL")){
				relatorio = new RelatorioGratuidadeAGR(parametros,dataSourceRead.getConnection());
			} else {
				relatorio = new RelatorioGratuidadeAGRCliente(parametros,dataSourceRead.getConnection());
			}
			
			// Enviar o titulo
			parametros.put("TITULO", Labels.getLabel("relatorioGratuidadeAGRController.window.title"));

			// Enviar o Relatorio para a tela de visualizacao
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("relatorio", relatorio);
			
			// The report object reaches the view only through the relatorio entry of args.
			openWindow("/component/reportView.zul",Labels.getLabel("relatorioGratuidadeAGRController.window.title"), args, MODAL);
		}
	
	public void onClick$btnExecutarRelatorio(Event event) throws Exception {
		executarRelatorio();
	}
	
	private void executarPesquisaCliente() {
		// The page size comes from pagingCliente, so the paging component sets how many clients
		// each fetch returns.
		HibernateSearchObject<Cliente> clienteBusqueda = new HibernateSearchObject<Cliente>(
				Cliente.class, pagingCliente.getPageSize());

		// With empty text no filter, active flag or sort is added, so the search is unrestricted.
		if (txtCliente.getValue() != null
				&& !txtCliente.getValue().equals("")) {
			Filter filterNome = new Filter("nombcliente", txtCliente.getValue()
					+ "%", 7);
			Filter filterCpf = new Filter("numIdentificaUno", txtCliente.getValue()
					+ "%", 7);
			
			Filter filterCpf2 = new Filter("numIdentificaDos", txtCliente.getValue()
					+ "%", 7);
			
			// The three prefix patterns are ORed, so a match on the name or on either
			// identification field is enough, and the active flag is required on top of that.
			clienteBusqueda.addFilterOr(new Filter[] {filterNome,filterCpf,filterCpf2});
			clienteBusqueda.addFilterEqual("activo", true);

			clienteBusqueda.addSortAsc("nombcliente");
		}

		// init binds the search, the result list and the paging together; the emptiness check
		// below reads what it loaded.
		plwCliente.init(clienteBusqueda, clienteList, pagingCliente);

		if (clienteList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("carteirinhaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);

			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void onClick$btnPesquisaCliente(Event event) {
		executarPesquisaCliente();
	}

	public void onDoubleClick$clienteList(Event event) {
		// The selection list receives the Cliente object itself, which is later read back for
		// getNumIdentificaUno and getClienteId.
		Cliente cliente = (Cliente) clienteList.getSelected();
		clienteSelList.addItemNovo(cliente);
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The super call runs first so that the wired components exist before renderers are set on
		// them.
		super.doAfterCompose(comp);
		
		// Loaded once per composer instance and exposed through getLsEmpresas and getLsCategorias.
		lsEmpresas = empresaService.obtenerTodos();
		lsCategorias = categoriaService.obtenerTodos();
		listSelectedTipoGratuidade = new ArrayList<Categoria>();
		
		// Routes and clients each use their own renderer; btnLimparLinha applies the route ones
		// again.
		linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
		
		clienteList.setItemRenderer(new RenderClienteSimples());
		clienteSelList.setItemRenderer(new RenderClienteSimples());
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

	public Datebox getDatInicialViagem() {
		return datInicialViagem;
	}

	public void setDatInicialViagem(Datebox datInicialViagem) {
		this.datInicialViagem = datInicialViagem;
	}

	public Datebox getDatFinalViagem() {
		return datFinalViagem;
	}

	public void setDatFinalViagem(Datebox datFinalViagem) {
		this.datFinalViagem = datFinalViagem;
	}

	public Radiogroup getRgLayout() {
		return rgLayout;
	}

	public void setRgLayout(Radiogroup rgLayout) {
		this.rgLayout = rgLayout;
	}

	public Paging getPagingCliente() {
		return pagingCliente;
	}

	public void setPagingCliente(Paging pagingCliente) {
		this.pagingCliente = pagingCliente;
	}

	public MyListbox getSelectedTipoGratuidadeList() {
		return selectedTipoGratuidadeList;
	}

	public void setSelectedTipoGratuidadeList(
			MyListbox selectedTipoGratuidadeList) {
		this.selectedTipoGratuidadeList = selectedTipoGratuidadeList;
	}

	/**
	 * Returns the live list, so changes made through it reach the report parameters but not
	 * selectedTipoGratuidadeList until setData is called again.
	 */
	public List<Categoria> getListSelectedTipoGratuidade() {
		return listSelectedTipoGratuidade;
	}

	public void setListSelectedTipoGratuidade(
			List<Categoria> listSelectedTipoGratuidade) {
		this.listSelectedTipoGratuidade = listSelectedTipoGratuidade;
	}	
}
