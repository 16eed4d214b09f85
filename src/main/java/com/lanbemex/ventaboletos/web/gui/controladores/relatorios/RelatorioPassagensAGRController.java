/*
 * A ZK screen controller that collects filters for a ticket report and opens the result in a modal
 * report window. Users build three selections on the page: gratuity categories added from a
 * combobox, routes found by a text search and double-clicked into a list, and clients found by a
 * paged search and double-clicked into a list. executarRelatorio turns the dates, those selections
 * and the company into a map of mostly string parameters. It builds a RelatorioPassagensAGR from
 * that map and a connection taken from dataSourceRead. doAfterCompose must run before any handler,
 * because it creates the category backing list and sets the route renderers.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPassagensAGR;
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

@Controller("relatorioPassagensAGRController")
@Scope("prototype")
public class RelatorioPassagensAGRController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;


	/**
	 * Source of the connection handed to the report when it is built in executarRelatorio.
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
	 * Paged loader that binds the client search to clienteList and pagingCliente.
	 */
	@Autowired
	private transient PagedListWrapper<Cliente> plwCliente;

	//Componentes da tela
	private MyTextbox txtCliente;
	private Paging pagingCliente;
	private MyListbox clienteList;
	private MyListbox clienteSelList;

	private Datebox datInicialVenda;
	private Datebox datFinalVenda;
	private Datebox datInicialViagem;
	private Datebox datFinalViagem;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbTipoGratuidade;
	private Radiogroup rgLayout;

	private List<Categoria> lsCategorias;
	private List<Empresa> lsEmpresas;

	private Textbox txtPalavraPesquisaLinha;

	private MyListbox linhaList;
	private MyListbox linhaListSelList;

	private MyListbox selectedTipoGratuidadeList;

	/**
	 * Backing list for selectedTipoGratuidadeList. It is created in doAfterCompose and stays null
	 * until then. The add and remove handlers change it and then rebind the listbox to it.
	 */
	private List<Categoria> listSelectedTipoGratuidade;

	public void onClick$btnRemoveTipoGratuidade(Event ev) throws InterruptedException {
		// Acts only when a row in the selected list is chosen. With no selection, getSelectedItem()
		// yields null and nothing is removed.
		if(selectedTipoGratuidadeList.getSelectedItem() == null){
			return;
		}
		// The chosen Categoria is taken from the listbox row, removed from the backing list, and
		// the listbox is refilled from that list.
		Categoria categoria = (Categoria)selectedTipoGratuidadeList.getSelectedItem().getValue();
		listSelectedTipoGratuidade.remove(categoria);
		selectedTipoGratuidadeList.setData(listSelectedTipoGratuidade);
	}

	/**
	 * Adds the category chosen in the combobox to the backing list and rebinds the listbox.
	 * Nothing happens when no combobox item is chosen.
	 */
	public void onClick$btnAddTipoTipoGratuidade(Event ev) throws InterruptedException {
		if(cmbTipoGratuidade.getSelectedItem() != null){
			listSelectedTipoGratuidade.add((Categoria)cmbTipoGratuidade.getSelectedItem().getValue());
			selectedTipoGratuidadeList.setData(listSelectedTipoGratuidade);
			// Clears the listbox selection after the rebind, so a removal needs a fresh pick.
			selectedTipoGratuidadeList.setSelectedItem(null);
		}
	}

	public void onClick$btnPesquisaLinha(Event ev) {
		executarPesquisaLinha();
	}

	public void onClick$btnLimparLinha(Event ev) {
		// Resets the route choice: the search list loses its selection and the selected-route list
		// is emptied, so the report falls back to "Todas" for routes.
		linhaList.clearSelection();
		linhaListSelList.setData(new ArrayList<Ruta>());

		// Sets the renderers again, the same way doAfterCompose does.
		linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
	}


	public void onDoubleClick$linhaList(Event ev) {
		// Adds the route highlighted in the search results to the list of routes sent to the
		// report.
		linhaListSelList.addItemNovo(linhaList.getSelected());
	}


	private void executarPesquisaLinha() {
		String palavraPesquisaRuta = txtPalavraPesquisaLinha.getText();

		// Replaces the search results with the routes that rutaService.buscaRuta returns for the
		// typed text.
		linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta));

		// An empty result only shows an informational "no records" message. An interruption of the
		// message box is ignored.
		if (linhaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("relatorioLinhasHorarioController.window.title"),Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	//Executar relatório
	private void executarRelatorio() throws Exception{
		// Each date filter goes in as a dd/MM/yyyy string and only when its box has a value, so a
		// missing date is absent from the map rather than null.
		Map<String,Object> parametros = new HashMap<String, Object>();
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

		// At least one of the four dates must be filled. Otherwise the user gets a message and no
		// report is built.
		if(parametros.get("fecInicioVenda") == null 
			&& parametros.get("fecFinalVenda") == null
			&& parametros.get("fecInicioViagem") == null 
			&& parametros.get("fecFinalViagem") == null){
			Messagebox.show(Labels.getLabel("relatorioPassagensAGRController.data.obrigatoria"), Labels.getLabel("relatorioGratuidadeController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
			return;
		}

		// Categories are joined as "name," and "id," pairs. With none selected, both builders get
		// "Todas;".
		StringBuilder tipGratu = new StringBuilder();
		StringBuilder tipGratuIds = new StringBuilder();

		if(selectedTipoGratuidadeList != null && !selectedTipoGratuidadeList.getListData().isEmpty()){
			for (Categoria categoria : listSelectedTipoGratuidade) {
				tipGratu.append(categoria.getDesccategoria()).append(",");
				tipGratuIds.append(categoria.getCategoriaId()).append(",");
			}
		}else{
			tipGratu.append("Todas;");
			tipGratuIds.append("Todas;");
		}

		// Dropping the last character removes the trailing comma, or the ";" in the "Todas;" case.
		// Example: ids 3 and 5 with names A and B give tipGratuIds "3,5" and tipGratu "A,B;" after
		// the ";" below. No selection gives "Todas" and "Todas;".
		tipGratuIds = tipGratuIds.delete(tipGratuIds.length()-1, tipGratuIds.length());
		tipGratu = tipGratu.delete(tipGratu.length()-1, tipGratu.length());

		parametros.put("tipGratu", tipGratu.append(";").toString());
		parametros.put("tipGratuIds", tipGratuIds.toString());

		StringBuilder linhas = new StringBuilder();
		StringBuilder linhaIds = new StringBuilder();

		// Routes follow the same pattern, but the trimming happens only inside the non-empty
		// branch. Example: routes 10 and 12 give linhaIds "10,12". No routes give "Todas".
		if(linhaListSelList.getListData().isEmpty()){
			linhas.append("Todas");
			linhaIds.append("Todas");
		}else{
			for (Object obj : linhaListSelList.getListData()) {
				Ruta ruta = (Ruta)obj;
				linhas.append(ruta.getDescruta()).append(",");
				linhaIds.append(ruta.getRutaId()).append(",");
			}

			linhaIds = linhaIds.delete(linhaIds.length()-1, linhaIds.length());
			linhas = linhas.delete(linhas.length()-1, linhas.length());
		}

		// The display string ends in ";" while the id string does not.
		parametros.put("linhas", linhas.append(";").toString());
		parametros.put("linhaIds", linhaIds.toString());

		StringBuilder clientes = new StringBuilder();
		StringBuilder clienteIds = new StringBuilder();

		// Clients are listed by their first identification number, not by name. Ids are joined the
		// same way, for example "7,8", and "Todas" is used when no client is selected.
		if(clienteSelList != null && !clienteSelList.getListData().isEmpty()){
			for (Object obj : clienteSelList.getListData()) {
				Cliente cliente = (Cliente)obj;
				clientes.append(cliente.getNumIdentificaUno()).append(",");
				clienteIds.append(cliente.getClienteId()).append(",");
			}

			clienteIds = clienteIds.delete(clienteIds.length()-1, clienteIds.length());
			clientes = clientes.delete(clientes.length()-1, clientes.length());
		}else{
			clientes.append("Todas");
			clienteIds.append("Todas");
		}

		parametros.put("clientes", clientes.append(";").toString());
		parametros.put("clienteIds", clienteIds.toString());

		// An index of -1 means no company was chosen. In that case "empresa" is left out entirely
		// and only the display name "Todas" is set.
		if(cmbEmpresa.getSelectedIndex() != -1){
			parametros.put("empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId());
			parametros.put("nomb_empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getNombempresa());
		}else{
			parametros.put("nomb_empresa", "Todas");
		}

		// The report takes the parameter map and a fresh connection from dataSourceRead.
		Relatorio relatorio = new RelatorioPassagensAGR(parametros, dataSourceRead.getConnection());

		parametros.put("TITULO", Labels.getLabel("relatorioPassagensAGRController.window.title"));

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);

		// The report goes to the modal report view under the "relatorio" argument.
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioPassagensAGRController.window.title"), args, MODAL);
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		executarRelatorio();
	}


	private void executarPesquisaCliente() {

		// The page size of the client paging component also sets the query page size.
		HibernateSearchObject<Cliente> clienteBusqueda = new HibernateSearchObject<Cliente>(Cliente.class, pagingCliente.getPageSize());

		// With empty or null text no filter is added, so every client is loaded. Otherwise the
		// text is a case-insensitive prefix matched against the name or either identification
		// number, limited to active clients and sorted by name. Example: "123" matches "123%".
		if (txtCliente.getValue() != null && !txtCliente.getValue().equals("")) {

			Filter filterNome = new Filter("nombcliente", txtCliente.getValue() + "%", Filter.OP_ILIKE);
			Filter filterCpf = new Filter("numIdentificaUno", txtCliente.getValue() + "%", Filter.OP_ILIKE);
			Filter filterCpf2 = new Filter("numIdentificaDos", txtCliente.getValue() + "%", Filter.OP_ILIKE);

			clienteBusqueda.addFilterOr(filterNome, filterCpf, filterCpf2);
			clienteBusqueda.addFilterEqual("activo", true);
			clienteBusqueda.addSortAsc("nombcliente");
		}

		// init runs the search and fills clienteList through pagingCliente. The emptiness check
		// below reads the result it loaded.
		plwCliente.init(clienteBusqueda, clienteList, pagingCliente);

		if (clienteList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("carteirinhaController.window.title"),Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void onClick$btnPesquisaCliente(Event ev) {
		executarPesquisaCliente();
	}


	public void onDoubleClick$clienteList(Event ev) {
		// Copies the client highlighted in the results into the list of clients used by the
		// report.
		Cliente cliente = (Cliente)clienteList.getSelected();
		clienteSelList.addItemNovo(cliente);
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The superclass wires the page components first. The calls below rely on linhaList and
		// linhaListSelList being set.
		super.doAfterCompose(comp);

		// Companies and categories are loaded once per controller instance and exposed through the
		// getters below.
		lsEmpresas = empresaService.obtenerTodos();
		lsCategorias = categoriaService.obtenerTodos();

		// A fresh empty list means the report defaults to all categories until the user adds some.
		listSelectedTipoGratuidade = new ArrayList<Categoria>();

		linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());

	}

	/**
	 * The list is null until doAfterCompose has loaded it.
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

	public void setSelectedTipoGratuidadeList(MyListbox selectedTipoGratuidadeList) {
		this.selectedTipoGratuidadeList = selectedTipoGratuidadeList;
	}

	public List<Categoria> getListSelectedTipoGratuidade() {
		return listSelectedTipoGratuidade;
	}

	public void setListSelectedTipoGratuidade(List<Categoria> listSelectedTipoGratuidade) {
		this.listSelectedTipoGratuidade = listSelectedTipoGratuidade;
	}

}
