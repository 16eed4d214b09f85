/*
 * Drives a ZK screen for the ticket refund report. The user searches active sales points by name
 * or number into a paged list, double-clicks results to move them into a selection list, picks
 * states and a company, fills sale and/or refund date ranges, and chooses one of four report
 * variants by radio. doAfterCompose must run first: it loads the states and the user's companies,
 * sets the list renderers and reads the bpe flag from the execution arguments. Executing validates
 * the dates, builds a parameter map and a readable filter summary, creates the chosen report on a
 * read data source connection and shows it in a modal window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDevolucaoBilhetes;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDevolucaoBilhetesAnalitico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDevolucaoBilhetesConsolidado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDevolucaoBilhetesFinanceiro;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEstadoSimple;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPuntoVentaSimple;
import com.trg.search.Filter;

import java.util.ArrayList;
import java.util.Date;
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
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

/**
 * Relatorio devolução de bilhetes
 */
@Controller("relatorioDevolucaoBilhetesController")
@Scope("prototype")
public class RelatorioDevolucaoBilhetesController extends MyGenericForwardComposer {

	/**
	 * Label key used as the caption of the report window and of the date validation message boxes.
	 */
	private static final String TITULO = "relatorioDevolucaoBilhetesAgenciaController.window.title";

	private static final long serialVersionUID = 1L;

	@Autowired
	private EstadoService estadoService;

	@Autowired
	private DataSource dataSourceRead;

	/**
	 * Runs the HibernateSearchObject query and binds the results to puntoVentaList and
	 * pagingPuntoVenta, one page at a time.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	
	/**
	 * Filled in doAfterCompose from estadoService and set as the data of estadoList.
	 */
	private List<Estado> lsEstado;
	
	/**
	 * Companies of the logged user, loaded in doAfterCompose and exposed to the page through
	 * getLsEmpresa.
	 */
	private List<Empresa> lsEmpresa;

	private MyListbox puntoVentaList;
	
	private MyListbox estadoList;
	
	/**
	 * Sales points chosen by double-click; its contents decide the PUNTOVENTAS and
	 * ISNUMPUNTOVENTATODOS parameters, and an entry with id -1 stands for all of them.
	 */
	private MyListbox puntoVentaSelList;

	private Paging pagingPuntoVenta;

	private Bandbox bbPesquisaPuntoVenta;
	
	private Textbox txtPalavraPesquisa;

	private Combobox cmbEstado;
	
	private Combobox cmbEmpresa;
	
	private Combobox cmbPuntoVenta;

	private Datebox datInicial;
	
	private Datebox datFinal;
	
	private Datebox datDevolucaoInicial;
	
	private Datebox datDevolucaoFinal;

	private Radio rFiscal;

	private Radio rFinanceiro;

	private Radio rConsolidado;

	private Radio rAnalitico;

	private Checkbox chkApenasBilhetesImpressos;
	
	/**
	 * Taken from the isRelatorioFinanceiroBpe execution argument, false when that argument is
	 * absent, and passed to the report as isBpe.
	 */
	private boolean bpe;

	/**
	 * Always the opposite of bpe, read by the page through isViewFiltros.
	 */
	private boolean viewFiltros;

	private Checkbox consultaOtimizada;

	public boolean isViewFiltros() { return viewFiltros; }

	public boolean isBpe() { return bpe; }

	/**
	 * The typed text is trimmed, upper-cased and wrapped in wildcards, so " ab " becomes "%AB%",
	 * and is matched against name OR number; only active points are returned, sorted by name, with
	 * the page size taken from the paging component.
	 */
	private void executarPesquisa() {
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
		puntoVentaBusqueda.addFilterOr(
				Filter.like("nombpuntoventa", "%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")),
				Filter.like("numPuntoVenta", "%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")));
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);

        plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);

        // An empty first page means no match at all, so an information box is shown; an
        // interruption of that box is ignored.
        if (puntoVentaList.getData().length == 0) {
    		try {
    			Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
    							Labels.getLabel("relatorioDevolucaoBilhetesController.window.title"),
    							Messagebox.OK,
    							Messagebox.INFORMATION);
    		}
    		catch (InterruptedException e) {}
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void executarRelatorio() throws Exception {

		chkApenasBilhetesImpressos.getValue();

		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();

		/**
		 * Insere datas
		 */
		if (datInicial.getValue() != null) {
			// Each date box adds its key only when filled. Start values pass through
			// DateUtil.inicioFecha and end values through fimFecha, so the report can tell a
			// missing bound from a given one.
			parametros.put("dataVendaInicial", DateUtil.inicioFecha(datInicial.getValue()));
		}

		if (datFinal.getValue() != null) {
			parametros.put("dataVendaFinal", DateUtil.fimFecha(datFinal.getValue()));
		}
		
		if (datDevolucaoInicial.getValue() != null) {
			parametros.put("dataDevolucaoInicial", DateUtil.inicioFecha(datDevolucaoInicial.getValue()));
		}
		
		if (datDevolucaoFinal.getValue() != null) {
			parametros.put("dataDevolucaoFinal", DateUtil.fimFecha(datDevolucaoFinal.getValue()));
		}
		
		/**
		 * Somente bilhetes impressos
		 */
		if (chkApenasBilhetesImpressos.isChecked()) {
			// The key is present only when the box is checked; it is never set to FALSE.
			parametros.put("isApenasBilhetesImpressos", Boolean.TRUE);
		}
		
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getClaveUsuario());

		parametros.put("isBpe", bpe);

		parametros.put("isConsultaOtimizada", this.consultaOtimizada.isChecked());

		/**
		 * Agencias
		 */
		boolean isPuntoVentaTodos = false;
		// Example: a selection of two points with ids 5 and 7 gives PUNTOVENTAS with both,
		// ISNUMPUNTOVENTATODOS "N" and the text "Agência: 2 selecionada(s);". A selection holding
		// id -1, or an empty one, sends "S" without PUNTOVENTAS and appends "Todas".
		filtro.append("Agência: ");
		if (!puntoVentaSelList.getListData().isEmpty()) {
			List<PuntoVenta> puntoVentas = new ArrayList<PuntoVenta>();
			// The list data is copied into a typed list so that it can be passed as PUNTOVENTAS.
			for (Object obj : puntoVentaSelList.getListData()) {
				puntoVentas.add((PuntoVenta) obj);
			}

			for (PuntoVenta pv : puntoVentas) {
				if (pv.getPuntoventaId() == -1) {
					isPuntoVentaTodos = true;
				}
			}
			if (!isPuntoVentaTodos) {
				parametros.put("PUNTOVENTAS", puntoVentas);
				parametros.put("ISNUMPUNTOVENTATODOS", "N");
				filtro.append(puntoVentaSelList.getListData().size() + " selecionada(s);");
			}
		}

		if (isPuntoVentaTodos || puntoVentaSelList.getListData().isEmpty()) {
			parametros.put("ISNUMPUNTOVENTATODOS", "S");
			filtro.append("Todas");
		}
		/**
		 * Fim Agencias
		 */

		/**
		 * Estados
		 */
		filtro.append("; Estado: ");
		if (!estadoList.getSelectedsItens().isEmpty()) {
			parametros.put("ESTADOS", estadoList.getSelectedsItens());
			StringBuilder sEstados = new StringBuilder();
			for (Object estado : estadoList.getSelectedsItens()) {
				if (sEstados.length() > 0) {
					sEstados.append("; ");
				}
				sEstados.append(((Estado) estado).getCveestado());
			}
			filtro.append(sEstados.toString());
		}else {
			filtro.append("Todos");
		}
		/**
		 * Fim Estados
		 */

		/**
		 * Empresa
		 */
		filtro.append("; Empresa: ");

		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();

		// Only a chosen company narrows the report, through EMPRESA_ID; with no item selected no
		// company key is sent.
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			filtro.append(empresa.getNombempresa());
		}else {
			filtro.append("Todos; ");
		}
		/**
		 * Fim Empresa
		 */
		parametros.put("FILTROS", filtro.toString());

		Relatorio relatorio = null;

		// The radios are tested in the order fiscal, financeiro, consolidado, analitico, and the
		// first one checked picks the report class; each report receives the same parameter map
		// and a new connection from dataSourceRead.
		if (rFiscal.isChecked()) {
			relatorio = new RelatorioDevolucaoBilhetes(parametros, dataSourceRead.getConnection());
		} 
		else if(rFinanceiro.isChecked()) {
			relatorio = new RelatorioDevolucaoBilhetesFinanceiro(parametros, dataSourceRead.getConnection());	
		}
		else if(rConsolidado.isChecked()){
			relatorio = new RelatorioDevolucaoBilhetesConsolidado(parametros, dataSourceRead.getConnection());	
		}
		else if(rAnalitico.isChecked()) {
			relatorio = new RelatorioDevolucaoBilhetesAnalitico(parametros, dataSourceRead.getConnection());	
		}

		// The report reaches reportView.zul as the "relatorio" argument and is shown modally.
		Map<String, Relatorio> args = new HashMap<String, Relatorio>();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel(TITULO), args, MODAL);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are loaded before super.doAfterCompose wires the components; the renderer and
		// data calls below use the wired list fields, so they must come after it.
		lsEstado = estadoService.obtenerTodos();

		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();

		super.doAfterCompose(comp);

		estadoList.setItemRenderer(new RenderEstadoSimple());
		puntoVentaList.setItemRenderer(new RenderPuntoVentaSimple());
		puntoVentaSelList.setItemRenderer(new RenderPuntoVentaSimple());

		estadoList.setData(lsEstado);

		// A missing argument yields false, so the screen opened without it behaves as the non-BPE
		// report with filters visible.
		bpe =  (Boolean) Executions.getCurrent().getArg().get("isRelatorioFinanceiroBpe") == null ? Boolean.FALSE : (Boolean) Executions.getCurrent().getArg().get("isRelatorioFinanceiroBpe");

		viewFiltros  = bpe ? Boolean.FALSE : Boolean.TRUE;

	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		// At least one of the four dates is required. After that, each pair must be fully filled
		// or fully empty: a sale start date with no sale end date shows the dataInicialFinal
		// message and no report is built.
		if ((datInicial.getValue() == null) && (datFinal.getValue() == null) &&
			(datDevolucaoInicial.getValue() == null) && (datDevolucaoFinal.getValue() == null)) {
			Messagebox.show(Labels.getLabel("relatorioDevolucaoBilhetesAgenciaController.msg.nenhumaDataInformada"), Labels.getLabel(TITULO), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}
		if (!validarDatas(datInicial.getValue(), datFinal.getValue())) {
			Messagebox.show(Labels.getLabel("relatorioDevolucaoBilhetesAgenciaController.msg.dataInicialFinal"), Labels.getLabel(TITULO), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}
		if (!validarDatas(datDevolucaoInicial.getValue(), datDevolucaoFinal.getValue())) {
			Messagebox.show(Labels.getLabel("relatorioDevolucaoBilhetesAgenciaController.msg.dataInicialFinal"), Labels.getLabel(TITULO), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}
		executarRelatorio();
	}

	/**
	 *  Verifica se as datas informadas sao validas:
	 *  - se apenas data inicial preenchida retorna false
	 *  - se apenas data final preenchida retorna false
	 *  - se ambas preenchidas ou ambas vazias retorna true
	 *  
	 * @param dataInicial
	 * @param dataFinal
	 * @return True quando data valida, caso contrario false
	 */
	private boolean validarDatas(Date dataInicial, Date dataFinal) {
		// Both pairs are checked with this method. An empty pair passes here, because the
		// all-empty case is already rejected by the caller.
		boolean isDataInicial = (dataInicial != null) ? true : false;
		boolean isDataFinal = (dataFinal != null) ? true : false;

		if (isDataInicial && isDataFinal) {
			return true;
		}

		if ((!isDataInicial) && (!isDataFinal)) {
			return true;
		}

		return false;
	}

	/**
	 * Adiciona a agencia na lista de selecionados
	 * @param ev
	 */
	public void onDoubleClick$puntoVentaList(Event ev) {
		// The double-clicked search result is added to the selection list through addItemNovo.
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaList.getSelected();

		puntoVentaSelList.addItemNovo(puntoVentaSel);
	}

	/**
	 * Remove a agencia da lista de selecionados
	 * @param ev
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {
		// The double-clicked entry is taken out of the selection list, which narrows the agency
		// filter of the next run.
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaSelList.getSelected();

		puntoVentaSelList.removeItem(puntoVentaSel);
	}

	/**
	 * Limpa a lista de selecionados
	 * @param ev
	 */
	public void onClick$btnLimpar(Event ev) {
		// Clearing the selection makes the next report cover all agencies.
		limparPesquisaAgencia();
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}

	/**
	 * The getters and setters expose the wired components and the loaded lists to the page.
	 */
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

	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	public Combobox getCmbEstado() {
		return cmbEstado;
	}

	public void setCmbEstado(Combobox cmbEstado) {
		this.cmbEstado = cmbEstado;
	}

	public Combobox getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(Combobox cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

	public MyListbox getPuntoVentaList() {
		return puntoVentaList;
	}

	public void setPuntoVentaList(MyListbox puntoVentaList) {
		this.puntoVentaList = puntoVentaList;
	}

	public Paging getPagingPuntoVenta() {
		return pagingPuntoVenta;
	}

	public void setPagingPuntoVenta(Paging pagingPuntoVenta) {
		this.pagingPuntoVenta = pagingPuntoVenta;
	}

	public Textbox getTxtPalavraPesquisa() {
		return txtPalavraPesquisa;
	}

	public void setTxtPalavraPesquisa(Textbox txtPalavraPesquisa) {
		this.txtPalavraPesquisa = txtPalavraPesquisa;
	}

	public Bandbox getBbPesquisaPuntoVenta() {
		return bbPesquisaPuntoVenta;
	}

	public void setBbPesquisaPuntoVenta(Bandbox bbPesquisaPuntoVenta) {
		this.bbPesquisaPuntoVenta = bbPesquisaPuntoVenta;
	}

	public MyListbox getPuntoVentaSelList() {
		return puntoVentaSelList;
	}

	public void setPuntoVentaSelList(MyListbox puntoVentaSelList) {
		this.puntoVentaSelList = puntoVentaSelList;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	private void limparPesquisaAgencia() {
		// Replaces the selection with a new empty list; the search results in puntoVentaList stay
		// as they are.
		puntoVentaSelList.setData(new ArrayList<PuntoVenta>());
	}
}
