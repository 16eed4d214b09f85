/*
 * Drives a ZK screen that gathers filters for a summary report of sales per ticket agent and opens
 * it in a modal viewer. doAfterCompose loads the company and sales-channel lists, attaches
 * renderers to four list boxes and sets default checkbox and radio states. Two search flows fill
 * paged result lists of agencies and users, and double-clicks move rows into selection lists.
 * executarRelatorio turns the selections and options into a parameter map plus readable filter
 * text, builds the report on a new connection from dataSourceRead, and shows it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasBilheteiroSintetico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioCheckinUsuario;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioCheckinUsuariosSelecionados;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSintetico;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSinteticoSelecionados;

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
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives every lookup of this bean its own instance, which matters because the
 * fields below hold one screen's components and selections.
 */
@Controller("relatorioVendasBilheteiroSinteticoController")
@Scope("prototype")
public class RelatorioVendasBilheteiroSinteticoController extends MyGenericForwardComposer  {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Only the user search writes to this logger, when its message box is interrupted.
	 */
	private static Logger log = Logger.getLogger(RelatorioVendasBilheteiroSinteticoController.class);
	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;
	
	/**
	 * These component fields are filled by the composer during super.doAfterCompose, so nothing
	 * may touch them before that call returns.
	 */
	private Datebox datInicial;
	private Datebox datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	private MyComboboxEstandar cmbTipoPuntoVenta;
	private List<TipoPuntoVenta> lsTipoPuntoVenta;
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	@Autowired
	private transient PagedListWrapper<Usuario> plwUsuario;
	private MyTextbox txtNombrePuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelList;
	private Paging pagingPuntoVenta;
	private Textbox txtPalavraPesquisa;
	private Bandbox bbPesquisaBilhetero;
	private MyListbox usuarioList;
	private MyListbox usuarioSelList;
	private Paging pagingUsuario;
	private Checkbox checkboxTarifa;
	private Checkbox checkboxImportepedagio;
	private Checkbox checkboxImportetaxaembarque;
	private Checkbox checkboxImporteseguro;
	private Checkbox chkContemplarOpCheckin;
	private Checkbox chkNaoContemplarImpPosterior;
	private Radio radBilheteiro;
	private Radio radDigitacao;
	private Radio radFechamento;
	private Radio radioDataVenda;
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are loaded before the superclass composes the page, so the combo boxes that
		// read them through the getters already have data when they are built.
		lsEmpresa = empresaService.obtenerTodos();
		lsTipoPuntoVenta = tipoPuntoVentaService.obtenerTodos();
		super.doAfterCompose(comp);
		// Each result list and each selection list gets its own renderer. This has to happen after
		// super.doAfterCompose, because the list fields are null until then.
		puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiroSintetico());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSinteticoSelecionados());
		usuarioList.setItemRenderer(new RenderRelatorioCheckinUsuario());
		usuarioSelList.setItemRenderer(new RenderRelatorioCheckinUsuariosSelecionados());
		// All four price components start checked, so a report run without touching them passes
		// the price-component check in executarRelatorio. radBilheteiro starts checked, so the
		// organisation choice falls to the default branch there.
		checkboxTarifa.setChecked(true);
		checkboxImportepedagio.setChecked(true);
		checkboxImportetaxaembarque.setChecked(true);
		checkboxImporteseguro.setChecked(true);
		radBilheteiro.setChecked(true);
		}
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	
	/**
	 * Builds an agency query paged at the paging control's page size. It matches names that
	 * contain the typed text, so "Centro" becomes "%Centro%" and an empty box gives "%%", which
	 * matches every name. Results are limited to active rows and sorted by name. The wrapper then
	 * fills puntoVentaList and the paging control.
	 */
	private void executarPesquisa() {
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() +"%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		// An empty first page means the query found nothing, so an information box says so instead
		// of leaving the list silently blank.
		if (puntoVentaList.getData().length == 0){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioVendasBilheteiroSinteticoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
		
	}
	
	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}
	
	/**
	 * A double-click on the selection list takes the chosen agency out of it again.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);
	}
	
	/**
	 * A double-click on a search result copies that agency into the selection list that
	 * executarRelatorio reads.
	 */
	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVenta);
	}
	
	/**
	 * Clears only the search results and the bandbox text. Agencies already in puntoVentaSelList
	 * stay selected.
	 */
	public void onClick$btnLimpar(Event ev){
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		bbPesquisaPuntoVenta.setText("");
		}
	/**
	 * The user-search counterpart of btnLimpar. It empties the results and the bandbox text but
	 * leaves usuarioSelList as it is.
	 */
	public void onClick$btnLimparUsu(Event ev){
		usuarioList.setData(new ArrayList<Usuario>());
		bbPesquisaBilhetero.setText("");
		}
	public void onClick$btnPesquisaUsu(Event ev) {
		executarPesquisaUsu();
	}
	
	public void onDoubleClick$usuarioList(Event ev) {
		Usuario usuario = (Usuario) usuarioList.getSelected();
		usuarioSelList.addItemNovo(usuario);
	}

	/**
	 * Same paging pattern as the agency search, matching nombusuario with addFilterLike,
	 * restricted to active users and sorted by name.
	 */
	private void executarPesquisaUsu() {
		HibernateSearchObject<Usuario> usuarioBusqueda = new HibernateSearchObject<Usuario>(Usuario.class, pagingUsuario.getPageSize());
		usuarioBusqueda.addFilterLike("nombusuario", "%" + txtPalavraPesquisa.getValue() +"%");
		usuarioBusqueda.addSortAsc("nombusuario");
		usuarioBusqueda.addFilterEqual("activo", Boolean.TRUE);
		plwUsuario.init(usuarioBusqueda, usuarioList, pagingUsuario);
		if (usuarioList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("indexController.mniRelatorioCheckin.label"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error(ex);
			}
		}
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	private void executarRelatorio() throws Exception{
		Map<String,Object> parametros = new HashMap<String,Object>();
		StringBuilder filtro = new StringBuilder();
		// Set when at least one price component is checked. Each checked box also adds its own key
		// with the string "true".
		Boolean composicaoDoPreco = false;
		
		if (checkboxTarifa.isChecked()){
			parametros.put("TARIFA", "true");
			composicaoDoPreco = true;
		} 
		if (checkboxImportepedagio.isChecked()){
			parametros.put("PEDAGIO", "true");
			composicaoDoPreco = true;
		} 
		if (checkboxImportetaxaembarque.isChecked()){
			parametros.put("TAXADEEMBARQUE", "true");
			composicaoDoPreco = true;
		} 
		if (checkboxImporteseguro.isChecked()){
			parametros.put("SEGURO", "true");
			composicaoDoPreco = true;
		} 
			
		// With no price component checked, the run stops here with an error box, before any
		// connection is taken from the data source.
		if (!composicaoDoPreco){
			Messagebox.show(Labels.getLabel("relatorioVendasBilheteiroSinteticoController.erroSemComponenteDePreco"), Labels.getLabel("relatorioVendasBilheteiroSinteticoController.window.title"), Messagebox.OK, Messagebox.ERROR);
			return;
		}
		
		filtro.append("Agência: ");
		String puntoVentaIds = "";
		String puntoVentas = "";
		// Copies the selection list's data so the loop below works on a separate list.
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());
		// When no agency is selected, NUMPUNTOVENTA is left out of the map and the filter text
		// reads "Todas".
		if(lsPuntoVentaSelecionados.isEmpty()){
			puntoVentas = "Todas";
		} else {
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas = puntoVentas + puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds = puntoVentaIds + puntoVenta.getPuntoventaId() + ",";
			}
			// Strips the trailing comma the loop leaves, so ids 12 and 40 give "12,40," and then
			// "12,40". This branch only runs with at least one item, so the string is never empty
			// here.
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
			puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);
			parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		}
		filtro.append(puntoVentas).append(";");
		
		filtro.append("Usuarios: ");
		String usuarioIds = "";
		String usuarios = "";
		List<Usuario> lsUsuarioSelecionados = new ArrayList<Usuario>(usuarioSelList.getListData());
		if(lsUsuarioSelecionados.isEmpty()){
			usuarios = "Todos";
		} else {
			for (int i = 0; i < lsUsuarioSelecionados.size(); i++) {
				Usuario usuario = lsUsuarioSelecionados.get(i);
				usuarios = usuarios + usuario.getClaveUsuario() + ",";
				usuarioIds = usuarioIds + usuario.getUsuarioId() + ",";
			}
			usuarioIds = usuarioIds.substring(0, usuarioIds.length() - 1);
			usuarios = usuarios.substring(0, usuarios.length() - 1);
			parametros.put("USUARIOIDS", usuarioIds);
		}
		filtro.append(usuarios).append(";");
		
		parametros.put("DATA_INICIAL", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioVendasBilheteiroSinteticoController.window.title"));
		// Unlike the other id parameters, the logged-in user's id is passed as a String.
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		
		filtro.append(" Empresa: ");
		// With no company chosen, EMPRESA_ID and EMPRESA are left out of the map and the filter
		// text says "Todas". The sales-channel block below follows the same rule.
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());
			filtro.append(empresa.getNombempresa() + ";");
		} else {
			filtro.append(" Todas;");
		}	
		
		filtro.append(" Canal Vendas: ");
		Comboitem itemTipoPuntoVenda = cmbTipoPuntoVenta.getSelectedItem();
		if (itemTipoPuntoVenda != null) {
			TipoPuntoVenta tpv = (TipoPuntoVenta) itemTipoPuntoVenda.getValue();
			parametros.put("TIPOPUNTOVENTA_ID", tpv.getTipoptovtaId());
			parametros.put("TIPOPUNTOVENTA", tpv.getDesctipo());
			filtro.append(tpv.getDesctipo() + ";");
		} else {
			filtro.append(" Todos;");
		}
		
		filtro.append(" Organização: ");
		// Digitação sets only ORGANIZADODIGITACAO to true, and Fechamento sets only
		// ORGANIZADOFECHAMENTO to true. The default ticket-agent choice puts both keys in as
		// false.
		if(radDigitacao.isChecked()){
			filtro.append(radDigitacao.getLabel() + ";");
			parametros.put("ORGANIZADODIGITACAO",true);
		} else if (radFechamento.isChecked()){
			filtro.append(radFechamento.getLabel() + ";");
			parametros.put("ORGANIZADOFECHAMENTO",true);
		} else {
			filtro.append(radBilheteiro.getLabel() + ";");
			parametros.put("ORGANIZADODIGITACAO",false);
			parametros.put("ORGANIZADOFECHAMENTO",false);
		}	
		
		// These two option flags are always present, as the strings "1" or "0". They add text to
		// the filter summary only when checked.
		if(chkContemplarOpCheckin.isChecked()){
			parametros.put("CONTERMPLACHECKIN","1");
			filtro.append(" Contempla operações de Checkin;");
		} else {
			parametros.put("CONTERMPLACHECKIN","0");
		}
		
		if(chkNaoContemplarImpPosterior.isChecked()){
			parametros.put("NAOCONTERMPLAIMPRESSOESPOSTERIOR","1");
			filtro.append(" Não contempla impressoes posterior;");
		} else {
			parametros.put("NAOCONTERMPLAIMPRESSOESPOSTERIOR","0");
		}
		parametros.put("FILTROS", filtro.toString());
		
		// The report receives the parameter map, a new connection and whether radioDataVenda is
		// selected.
		Relatorio relatorio = new RelatorioVendasBilheteiroSintetico(parametros, dataSourceRead.getConnection(), radioDataVenda.isSelected());
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		// The report is handed to the viewer page under the key "relatorio" and shown as a modal
		// window.
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioVendasBilheteiroSinteticoController.window.title"), args, MODAL);
	}

	public MyListbox getPuntoVentaSelList() {
		return puntoVentaSelList;
	}

	public void setPuntoVentaSelList(MyListbox puntoVentaSelList) {
		this.puntoVentaSelList = puntoVentaSelList;
	}

	public List<TipoPuntoVenta> getLsTipoPuntoVenta() {
		return lsTipoPuntoVenta;
	}

	public void setLsTipoPuntoVenta(List<TipoPuntoVenta> lsTipoPuntoVenta) {
		this.lsTipoPuntoVenta = lsTipoPuntoVenta;
	}
	
	public MyListbox getUsuarioList() {
		return usuarioList;
	}

	public void setUsuarioList(MyListbox usuarioList) {
		this.usuarioList = usuarioList;
	}

	public MyListbox getUsuarioSelList() {
		return usuarioSelList;
	}

	public void setUsuarioSelList(MyListbox usuarioSelList) {
		this.usuarioSelList = usuarioSelList;
	}

	/**
	 * radioDataVenda's selection state becomes the third argument of the report constructor in
	 * executarRelatorio.
	 */
	public Radio getRadioDataVenda() {
		return radioDataVenda;
	}

	public void setRadioDataVenda(Radio radioDataVenda) {
		this.radioDataVenda = radioDataVenda;
	}
}
