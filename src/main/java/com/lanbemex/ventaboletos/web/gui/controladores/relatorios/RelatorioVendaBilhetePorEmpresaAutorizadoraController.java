/*
 * Drives a ZK screen that gathers filters for a report of ticket sales by authorizing company and
 * opens the result in a modal viewer. After composition, the screen loads two company lists from
 * EmpresaService, split by whether indTipo equals EMPRESA_OPERADORA, and installs renderers on the
 * four listboxes. The user searches points of sale and users into paged result lists and
 * double-clicks rows into selection lists. On execution, each carrega step writes into one shared
 * parameter map and appends to one shared filter text in a fixed order. The radio choice then
 * picks the synthetic or analytic report class, and both run on a connection from dataSourceRead.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendaBilhetePorEmpresaAutorizadora;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendaBilhetePorEmpresaAutorizadoraAnalitico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioCheckinUsuario;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioCheckinUsuariosSelecionados;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSelecionados;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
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
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring hand out a new instance on each lookup, so the bound components and
 * selections of one screen are not shared with another.
 */
@Controller("relatorioVendaBilhetePorEmpresaAutorizadoraController")
@Scope(value = "prototype")
public class RelatorioVendaBilhetePorEmpresaAutorizadoraController extends MyGenericForwardComposer {

    private static final long serialVersionUID = 1L;

    /**
     * Used only by the user search, to record an interrupted message box.
     */
    private static Logger log = Logger.getLogger(RelatorioVendaBilhetePorEmpresaAutorizadoraController.class);

    @Autowired
    private EmpresaService empresaService;

    @Autowired
    private DataSource dataSourceRead;

    /**
     * The composer binds these from the page by matching the field name to the component id, and
     * their values go into DATA_INICIAL and DATA_FINAL unchanged.
     */
    private Datebox datInicial;
    private Datebox datFinal;

    private MyComboboxEstandar cmbEmpresa;
    private MyComboboxEstandar cmbEmpresaAutorizadora;

    /**
     * Holds only operator companies, those whose indTipo equals EMPRESA_OPERADORA, with no TODAS
     * placeholder; its first entry seeds the company combobox text.
     */
    private List<Empresa> lsEmpresa;

    /**
     * Runs a HibernateSearchObject against puntoVentaList and pagingPuntoVenta; each search calls
     * init afresh with a new search object.
     */
    @Autowired
    private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
    @Autowired
    private transient PagedListWrapper<Usuario> plwUsuario; /* Bilheteiro */

    private MyTextbox txtNombrePuntoVenta;
    private Bandbox bbPesquisaPuntoVenta;
    private MyListbox puntoVentaList;
    /**
     * Points of sale chosen for the report; their ids become NUMPUNTOVENTA and their names fill
     * the Agência part of the filter text.
     */
    private MyListbox puntoVentaSelList;
    private Paging pagingPuntoVenta;

    private MyListbox usuarioList; /* Bilheteiro */
    /**
     * Users chosen for the report; their ids become USUARIOIDS and their keys fill the Usuarios
     * part of the filter text.
     */
    private MyListbox usuarioSelList; /* Bilheteiro */
    private Paging pagingUsuario; /* Bilheteiro */
    private Textbox txtPalavraPesquisa;
    private Bandbox bbPesquisaBilhetero;

    /**
     * Starts with a placeholder Empresa whose id is -1 and whose name is TODAS, followed by every
     * non-operator company, so a size of 1 means no authorizing company exists.
     */
    private List<Empresa> lsEmpresaAutorizadora;

    private MyTextbox txtBilheteiro; /* Bilheteiro */

    private Radio radioSintetico;
    private Radio radioAnalitico;

    /**
     * Hidden during composition, so the report type is not chosen on screen and radioAnalitico
     * keeps whatever state the page gives it.
     */
    private Row rowTipoReletario;

    /**
     * Its state becomes the NAOCONTERMPLAIMPRESSOESPOSTERIOR parameter.
     */
    private Checkbox chkNaoContemplarImpPosterior;

    /**
     * The indTipo value that marks an operator company: every company with this value goes to
     * lsEmpresa and every other company to lsEmpresaAutorizadora.
     */
    private static final Short EMPRESA_OPERADORA = 4;

    public EmpresaService getEmpresaService() {
	return empresaService;
    }

    public void setEmpresaService(EmpresaService empresaService) {
	this.empresaService = empresaService;
    }

    public DataSource getDataSourceRead() {
	return dataSourceRead;
    }

    public void setDataSourceRead(DataSource dataSourceRead) {
	this.dataSourceRead = dataSourceRead;
    }

    public List<Empresa> getLsEmpresa() {
	return lsEmpresa;
    }

    public void setLsEmpresa(List<Empresa> lsEmpresa) {
	this.lsEmpresa = lsEmpresa;
    }

    public List<Empresa> getLsEmpresaAutorizadora() {
	return lsEmpresaAutorizadora;
    }

    public void setLsEmpresaAutorizadora(List<Empresa> lsEmpresaAutorizadora) {
	this.lsEmpresaAutorizadora = lsEmpresaAutorizadora;
    }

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

    public MyComboboxEstandar getCmbEmpresa() {
	return cmbEmpresa;
    }

    public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
	this.cmbEmpresa = cmbEmpresa;
    }

    public MyComboboxEstandar getCmbEmpresaAutorizadora() {
	return cmbEmpresaAutorizadora;
    }

    public void setCmbEmpresaAutorizadora(MyComboboxEstandar cmbEmpresaAutorizadora) {
	this.cmbEmpresaAutorizadora = cmbEmpresaAutorizadora;
    }

    public PagedListWrapper<PuntoVenta> getPlwPuntoVenta() {
	return plwPuntoVenta;
    }

    public void setPlwPuntoVenta(PagedListWrapper<PuntoVenta> plwPuntoVenta) {
	this.plwPuntoVenta = plwPuntoVenta;
    }

    public PagedListWrapper<Usuario> getPlwUsuario() {
	return plwUsuario;
    }

    public void setPlwUsuario(PagedListWrapper<Usuario> plwUsuario) {
	this.plwUsuario = plwUsuario;
    }

    public MyTextbox getTxtNombrePuntoVenta() {
	return txtNombrePuntoVenta;
    }

    public void setTxtNombrePuntoVenta(MyTextbox txtNombrePuntoVenta) {
	this.txtNombrePuntoVenta = txtNombrePuntoVenta;
    }

    public Bandbox getBbPesquisaPuntoVenta() {
	return bbPesquisaPuntoVenta;
    }

    public void setBbPesquisaPuntoVenta(Bandbox bbPesquisaPuntoVenta) {
	this.bbPesquisaPuntoVenta = bbPesquisaPuntoVenta;
    }

    public MyListbox getPuntoVentaList() {
	return puntoVentaList;
    }

    public void setPuntoVentaList(MyListbox puntoVentaList) {
	this.puntoVentaList = puntoVentaList;
    }

    public MyListbox getPuntoVentaSelList() {
	return puntoVentaSelList;
    }

    public void setPuntoVentaSelList(MyListbox puntoVentaSelList) {
	this.puntoVentaSelList = puntoVentaSelList;
    }

    public Paging getPagingPuntoVenta() {
	return pagingPuntoVenta;
    }

    public void setPagingPuntoVenta(Paging pagingPuntoVenta) {
	this.pagingPuntoVenta = pagingPuntoVenta;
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

    public Paging getPagingUsuario() {
	return pagingUsuario;
    }

    public void setPagingUsuario(Paging pagingUsuario) {
	this.pagingUsuario = pagingUsuario;
    }

    public Textbox getTxtPalavraPesquisa() {
	return txtPalavraPesquisa;
    }

    public void setTxtPalavraPesquisa(Textbox txtPalavraPesquisa) {
	this.txtPalavraPesquisa = txtPalavraPesquisa;
    }

    public Bandbox getBbPesquisaBilhetero() {
	return bbPesquisaBilhetero;
    }

    public void setBbPesquisaBilhetero(Bandbox bbPesquisaBilhetero) {
	this.bbPesquisaBilhetero = bbPesquisaBilhetero;
    }

    public MyTextbox getTxtBilheteiro() {
	return txtBilheteiro;
    }

    public void setTxtBilheteiro(MyTextbox txtBilheteiro) {
	this.txtBilheteiro = txtBilheteiro;
    }

    public static Short getEmpresaOperadora() {
	return EMPRESA_OPERADORA;
    }

    @Override
    public void doAfterCompose(Component comp) throws Exception {
	// super must run first because it binds the page components to the fields above; without it,
	// the renderer calls below would hit null fields.
	super.doAfterCompose(comp);

	// Each of these calls runs empresaService.obtenerTodos separately.
	lsEmpresaAutorizadora = buscarEmpresaDiferenteDeOperadora(true);
	lsEmpresa = buscarEmpresaOperadora();
	puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
	puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());
	usuarioList.setItemRenderer(new RenderRelatorioCheckinUsuario());
	usuarioSelList.setItemRenderer(new RenderRelatorioCheckinUsuariosSelecionados());
	rowTipoReletario.setVisible(false);
	setarValorInicialCmbEmpresa();
    }

    private void setarValorInicialCmbEmpresa() {
	// Only the combobox text is set, to the first operator's toString; with no operator company
	// the combobox is left as the page defines it.
	if (lsEmpresa != null && !lsEmpresa.isEmpty()) {
	    cmbEmpresa.setValue(lsEmpresa.get(0).toString());
	}

    }

    /**
     * ZK routes a click on the component with id btnPesquisa here through the onEvent$id naming
     * rule, as it does for every onX$id method below.
     */
    public void onClick$btnPesquisa(Event ev) {
	executarPesquisa();
    }

    /**
     * Removes the selected row from the chosen points of sale.
     */
    public void onDoubleClick$puntoVentaSelList(Event ev) {
	PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
	puntoVentaSelList.removeItem(puntoVenta);
    }

    /**
     * Adds the selected search result to the chosen list; the result list itself is left as it is.
     */
    public void onDoubleClick$puntoVentaList(Event ev) {
	PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
	puntoVentaSelList.addItemNovo(puntoVenta);
    }

    /* Punto Venta */

    public void onClick$btnLimpar(Event ev) {
	// Clears only the results and the bandbox text; the points of sale already chosen in
	// puntoVentaSelList stay.
	puntoVentaList.setData(new ArrayList<PuntoVenta>());
	bbPesquisaPuntoVenta.setText("");
    }

    private void executarPesquisa() {
	// The page size comes from the paging component, so each query fetches one page.
	HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class,
		pagingPuntoVenta.getPageSize());
	// Wrapping the text in % makes this a case-insensitive contains match; an empty box gives %%
	// and so matches every active point of sale.
	puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
	puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);

	puntoVentaBusqueda.addSortAsc("nombpuntoventa");

	puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);

	// init runs the query and fills puntoVentaList, which the emptiness check below then reads.
	plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);

	// The message appears only when the search returned nothing.
	if (puntoVentaList.getData().length == 0) {
	    try {
		Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioVendasBilheteiroSinteticoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
	    } catch (InterruptedException ex) {
		ex.printStackTrace();
	    }
	}

    }

    /* Bilheteiro */

    public void onClick$btnLimparUsu(Event ev) {
	// Clears the user results and bandbox text, and keeps the chosen users.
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

    private void executarPesquisaUsu() {
	HibernateSearchObject<Usuario> usuarioBusqueda = new HibernateSearchObject<Usuario>(Usuario.class,
		pagingUsuario.getPageSize());
	// Contains match on the user name through addFilterLike rather than the ILike used for points
	// of sale, sorted by name and limited to active users.
	usuarioBusqueda.addFilterLike("nombusuario", "%" + txtPalavraPesquisa.getValue() + "%");
	usuarioBusqueda.addSortAsc("nombusuario");
	usuarioBusqueda.addFilterEqual("activo", Boolean.TRUE);

	plwUsuario.init(usuarioBusqueda, usuarioList, pagingUsuario);

	if (usuarioList.getData().length == 0) {
	    try {
		Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("indexController.mniRelatorioCheckin.label"), Messagebox.OK, Messagebox.INFORMATION);
	    } catch (InterruptedException ex) {
		log.error(ex);
	    }
	}
    }

    /**
     * With isTodas true, the list opens with the -1 TODAS placeholder that isEmpresaTodas
     * recognises; with false it holds only real companies. Example: companies with indTipo 4, 1
     * and 2 yield TODAS plus the last two.
     */
    private List<Empresa> buscarEmpresaDiferenteDeOperadora(boolean isTodas) {
	List<Empresa> todasAsEmpresas = empresaService.obtenerTodos();
	List<Empresa> emAutorizadora = new ArrayList<Empresa>();
	if(isTodas){
	    Empresa empresa = new Empresa();
	    empresa.setEmpresaId(-1);
	    empresa.setNombempresa("TODAS");
	    emAutorizadora.add(empresa);
	}

	for (Empresa emp : todasAsEmpresas) {
	    if (emp.getIndTipo() != EMPRESA_OPERADORA) {
		emAutorizadora.add(emp);
	    }
	}
	return emAutorizadora;
    }

    /**
     * Keeps the companies that buscarEmpresaDiferenteDeOperadora drops, so the two lists split the
     * service result between them.
     */
    private List<Empresa> buscarEmpresaOperadora() {
	List<Empresa> todasAsEmpresas = empresaService.obtenerTodos();
	List<Empresa> empOperadoras = new ArrayList<Empresa>();
	for (Empresa emp : todasAsEmpresas) {
	    if (emp.getIndTipo() == EMPRESA_OPERADORA) {
		empOperadoras.add(emp);
	    }
	}
	return empOperadoras;
    }

    /* Comòn - Relatório */

    public void onClick$btnExecutarRelatorio(Event ev) throws Exception {

	executarRelatorio();

    }

    private void executarRelatorio() throws Exception {

	// The list always holds the TODAS placeholder, so a size of 1 or less means there is no
	// authorizing company, and the method stops before building any parameters.
	if (lsEmpresaAutorizadora.size() <= 1) {
	    Messagebox.show(Labels.getLabel("relatorioVendaBilhetePorEmpresaAutorizadoraController.naoexisteempresaautorizadora"), Labels.getLabel("relatorioVendaBilhetePorEmpresaAutorizadoraController.window.title"), Messagebox.OK, Messagebox.ERROR);
	    return;
	}

	Map<String, Object> parametros = new HashMap<String, Object>();

	StringBuilder filtro = new StringBuilder();

	carregaValoresEmpresaAutorizadora(parametros, filtro);
	carregaValoresEmpresa(parametros, filtro);
	carregaValoresAgencia(parametros, filtro);
	carregaValoresBilheteiro(parametros, filtro);

	carregaDataInicial(parametros);
	carregaDataFinal(parametros);

	carregarUsuarioLogado(parametros);

	carregarUsuarioLogado(parametros);
	carregarOFiltro(parametros, filtro);
	carregarOpcaoImpressaoPosterior(parametros, filtro);

	// Runs the analytic report only when its radio is checked; any other state, including no radio
	// checked, runs the synthetic one.
	if (radioAnalitico.isChecked()) {
	    excutarRelatorioAnalitico(parametros);
	} else {
	    executarRelatorioSintetico(parametros);
	}
    }

    private void executarRelatorioSintetico(Map<String, Object> parametros) throws Exception, SQLException {
	// NOME_RELATORIO is the only parameter set per variant; everything else comes from
	// executarRelatorio.
	parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioVendaBilhetePorEmpresaAutorizadoraController.nomeRelatorioSintetico.value"));

	// Passes the report a connection taken from the read data source along with the parameters;
	// reportView.zul receives the report under the key relatorio and opens as a modal window.
	Relatorio relatorio = new RelatorioVendaBilhetePorEmpresaAutorizadora(parametros, dataSourceRead.getConnection());
	Map args = new HashMap();
	args.put("relatorio", relatorio);

	openWindow("/component/reportView.zul", Labels.getLabel("relatorioVendaBilhetePorEmpresaAutorizadoraController.nomeRelatorioSintetico.value"), args,
		MODAL);
    }

    private void excutarRelatorioAnalitico(Map<String, Object> parametros) throws Exception, SQLException {
	parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioVendaBilhetePorEmpresaAutorizadoraController.nomeRelatorioAnalitico.value"));

	// Same flow as the synthetic variant, with the analytic report class and its own title label.
	Relatorio relatorio = new RelatorioVendaBilhetePorEmpresaAutorizadoraAnalitico(parametros, dataSourceRead.getConnection());
	Map args = new HashMap();
	args.put("relatorio", relatorio);

	openWindow("/component/reportView.zul", Labels.getLabel("relatorioVendaBilhetePorEmpresaAutorizadoraController.nomeRelatorioAnalitico.value"), args,
		MODAL);
    }

    private void carregarOFiltro(Map<String, Object> parametros, StringBuilder filtro) {
	// Stores the filter text as built up to this call.
	parametros.put("FILTROS", filtro.toString());
    }

    private void carregarUsuarioLogado(Map<String, Object> parametros) {
	// Stores the logged-in user's id as a string under USUARIO.
	parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
    }

    private void carregaDataFinal(Map<String, Object> parametros) {
	// Stored as the Datebox returns it, which is null when the box is empty.
	parametros.put("DATA_FINAL", datFinal.getValue());
    }

    private void carregaDataInicial(Map<String, Object> parametros) {
	parametros.put("DATA_INICIAL", datInicial.getValue());
    }

    /* Bilheteiro */
    private void carregaValoresBilheteiro(Map<String, Object> parametros, StringBuilder filtro) {
	filtro.append("Usuarios: ");

	String usuarioIds = "";
	String usuarios = "";

	// Copying into a new ArrayList gives the loop a list of its own to walk.
	List<Usuario> lsUsuarioSelecionados = new ArrayList<Usuario>(usuarioSelList.getListData());
	if (lsUsuarioSelecionados.isEmpty()) {
	    usuarios = "Todos";
	} else {
	    for (int i = 0; i < lsUsuarioSelecionados.size(); i++) {
		Usuario usuario = lsUsuarioSelecionados.get(i);
		usuarios += usuario.getClaveUsuario() + ",";
		usuarioIds += usuario.getUsuarioId() + ",";
	    }

	    // Each pass leaves a trailing comma, so the last character is cut off. For users with ids
	    // 5 and 9 and keys ab and cd, this gives 5,9 and ab,cd. This branch runs only with at
	    // least one user, so both strings are non-empty.
	    usuarioIds = usuarioIds.substring(0, usuarioIds.length() - 1);
	    usuarios = usuarios.substring(0, usuarios.length() - 1);

	    parametros.put("USUARIOIDS", usuarioIds);
	}
	filtro.append(usuarios).append(";");
    }

    /* Ponto de Venda */
    private void carregaValoresAgencia(Map<String, Object> parametros, StringBuilder filtro) {

	filtro.append(" Agência: ");

	String puntoVentaIds = "";
	String puntoVentas = "";

	List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());

	// With no points of sale chosen, the map gets no NUMPUNTOVENTA key and the filter text says
	// Todas.
	if (lsPuntoVentaSelecionados.isEmpty()) {
	    puntoVentas = "Todas";
	} else {
	    for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
		PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
		puntoVentas += puntoVenta.getNombpuntoventa() + ",";
		puntoVentaIds += puntoVenta.getPuntoventaId() + ",";
	    }

	    // Trims the trailing comma the same way as for users: ids 12 and 40 give 12,40.
	    puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
	    puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);

	    parametros.put("NUMPUNTOVENTA", puntoVentaIds);
	}
	filtro.append(puntoVentas).append(";");

    }

    private void carregaValoresEmpresa(Map<String, Object> parametros, StringBuilder filtro) {
	filtro.append(" Empresa: ");
	Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
	// A missing selection and the -1 placeholder are handled alike: both give Todas and set
	// neither EMPRESA_ID nor EMPRESA.
	if (itemEmpresa != null && !isEmpresaTodas(itemEmpresa)) {
	    Empresa empresa = (Empresa) itemEmpresa.getValue();
	    parametros.put("EMPRESA_ID", empresa.getEmpresaId());
	    parametros.put("EMPRESA", empresa.getNombempresa());
	    filtro.append(empresa.getNombempresa() + ";");
	} else {
	    filtro.append(" Todas;");
	}
    }

    private boolean isEmpresaTodas(Comboitem itemEmpresa) {
	// Matches the placeholder built in buscarEmpresaDiferenteDeOperadora, the only Empresa given
	// id -1 here.
	Empresa empresa = (Empresa) itemEmpresa.getValue();
	return empresa.getEmpresaId().equals(-1);
    }

    private void carregaValoresEmpresaAutorizadora(Map<String, Object> parametros, StringBuilder filtro) {
	filtro.append(" Empresa Autorizadora: ");
	Comboitem itemEmpresaAutorizadora = cmbEmpresaAutorizadora.getSelectedItem();
	// A chosen real company puts its single id under EMPRESAAUTORIZADORA_ID. Otherwise, the same
	// key gets a comma-separated string of every authorizing company id, so the value's type
	// depends on the branch.
	if (itemEmpresaAutorizadora != null && !isEmpresaTodas(itemEmpresaAutorizadora)) {
	    Empresa empresa = (Empresa) itemEmpresaAutorizadora.getValue();
	    parametros.put("EMPRESAAUTORIZADORA_ID", empresa.getEmpresaId());
	    filtro.append(empresa.getNombempresa() + ";");
	} else {
	    filtro.append("TODAS;");
	    parametros.put("EMPRESAAUTORIZADORA_ID", carregarOsIdsDeTodasAsEmpresasAutorizadoras());
	}

    }

    private String carregarOsIdsDeTodasAsEmpresasAutorizadoras() {
	// Queries the service again rather than reusing lsEmpresaAutorizadora, and asks for the list
	// without the placeholder, so -1 is never joined in.
	List<Empresa> listEmpresasAutorizadora = buscarEmpresaDiferenteDeOperadora(false);
	StringBuilder string = new StringBuilder();
	if (listEmpresasAutorizadora != null && !listEmpresasAutorizadora.isEmpty()) {
	    for (Empresa e : listEmpresasAutorizadora) {
		// The builder is blank only before the first id, so a comma goes before every id except
		// the first: ids 3, 7 and 12 give 3,7,12.
		if (StringUtils.isNotBlank(string.toString())) {
		    string.append(",");
		}
		string.append(e.getEmpresaId());

	    }
	    return string.toString();
	}
	// Returned when no authorizing company exists; executarRelatorio checks its own list for that
	// case before getting here.
	return null;
    }

    private void carregarOpcaoImpressaoPosterior(Map<String, Object> parametros, StringBuilder filtro) {
	// The flag is sent as the string 1 or 0, and only the checked case adds text to the filter.
	if (chkNaoContemplarImpPosterior.isChecked()) {
	    parametros.put("NAOCONTERMPLAIMPRESSOESPOSTERIOR", "1");
	    filtro.append(" Não contempla impressoes posterior;");
	} else {
	    parametros.put("NAOCONTERMPLAIMPRESSOESPOSTERIOR", "0");
	}
    }

}
