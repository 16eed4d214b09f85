/*
 * Backs the sold-tickets report screen: after the page is composed it loads companies, states and
 * payment forms and presets the sold and cancelled boxes. The user searches active points of sale
 * by name into a paged list, double-clicks results to copy them into a selection list, and
 * double-clicks a selection to drop it. Running the report reads every filter widget into a
 * parameter map plus a readable legend string, picks one of three report classes, and opens it in
 * a modal viewer window. Between events, state is kept only in the selection list and the widgets;
 * each run builds a fresh map.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.IndStatusBoleto;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBilhetesVendidos;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBilhetesVendidosFiltroFormaPagamento;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBilhetesVendidosNovoLayout;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiro;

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
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Row;

/**
 * Relatório Bilhetes Vendidos
 *
 */
@Controller("relatorioBilhetesVendidosController")
@Scope("prototype")
public class RelatorioBilhetesVendidosController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	/**
	 * Each report run takes a new connection from this source and hands it to the report object.
	 */
	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private EmpresaService empresaService;
	/**
	 * Widget fields are wired by ZK from page components with matching ids when
	 * super.doAfterCompose runs, so they are null before that call.
	 */
	private Datebox datInicial, datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbEstado;
	private Combobox cmbMoeda;
	/**
	 * Exposed through getters so the page's combo boxes can read them.
	 */
	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;
	/**
	 * Pages the search results into puntoVentaList, driven by pagingPuntoVenta; transient so it is
	 * left out when the composer is serialized.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	private MyTextbox txtNombrePuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
	private MyListbox puntoVentaList;
	/**
	 * Holds the points of sale the user picked; the report's agency filter comes from this list,
	 * not from the search results.
	 */
	private MyListbox puntoVentaSelList;
	private Paging pagingPuntoVenta;
	/**
	 * chkFormaPagamento both shows the payment-form filter row and, when checked, selects the
	 * payment-form report variant.
	 */
	private Checkbox chkVendido, chkCancelado, chkIdaVolta, chkEmitido, chkFormaPagamento;
	private Radiogroup rgLayout;
	@Autowired
	private EstadoService estadoService;
	private List<FormaPago> lsFormaPago;
	private MyComboboxEstandar cmbFormaPago;
	@Autowired
	private FormaPagoService formaPagoService;

	private Row rowFiltroFormaPagamento;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Recupera empresas e estados
		lsEmpresa = empresaService.obtenerTodos();
		// Loaded before the superclass call so the lists are already set when the page is composed
		// and its combos read them.
		lsEstado = estadoService.obtenerTodos();
		super.doAfterCompose(comp);
		// Sold and cancelled start checked, so a first run includes both statuses.
		chkVendido.setChecked(true);
		chkCancelado.setChecked(true);
		puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
		// Forma de Pagamento
		lsFormaPago = formaPagoService.obtenerTodos();
		cmbFormaPago.setAutocomplete(true);
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	private void executarPesquisaAgencia() {
		// Page size comes from the paging control, so each query fetches one page.
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class,
				pagingPuntoVenta.getPageSize());
		// Case-insensitive substring match: typing cen becomes %cen% and matches any name
		// containing it; an empty box gives %%, which matches every active point.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
		// Ativa
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// Ordena pelo nome punto de venta
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// Chama a Library para realizar a consulta e inicializar a listagem.
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);

		// After init fills the list, an empty result shows an informational message under the
		// sales-by-clerk title label.
		if (puntoVentaList.getData().length == 0)
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				// Messagebox.show declares InterruptedException; here it is only printed.
				ex.printStackTrace();
			}
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisaAgencia();
	}

	/**
	 * Double-click on a selected point removes it from the selection.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);
	}

	/**
	 * Double-click on a search result adds it to the selection through addItemNovo; the result
	 * list is left as is.
	 */
	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVenta);
	}

	/**
	 * Clears the results and the search text only; the selection, and so the report's agency
	 * filter, is kept.
	 */
	public void onClick$btnLimpar(Event ev) {
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		bbPesquisaPuntoVenta.setText("");
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio(false);
	}

	/**
	 * Both buttons share executarRelatorio; the flag picks the new layout unless the payment-form
	 * box overrides it.
	 */
	public void onClick$btnExecutarRelatorioNovoLayout(Event ev) throws Exception {
		executarRelatorio(true);
	}

	private void executarRelatorio(boolean novoLayout) throws Exception {
		// Adiciona parâmetros
		Map<String, Object> parametros = new HashMap<String, Object>();

		// Adiciona filtro para geração da legenda
		StringBuilder filtro = new StringBuilder();

		// Agencias
		filtro.append("Agência: ");
		String puntoVentaIds = "";
		String puntoVentas = "";
		// Copied into a new list so the loop works on a snapshot of the selection.
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());
		// With nothing selected the legend says Todas and NUMPUNTOVENTA is left out of the map, so
		// no agency filter is passed.
		if (lsPuntoVentaSelecionados.isEmpty()) {
			puntoVentas = "Todas";
		} else {
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas += puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds += puntoVenta.getPuntoventaId() + ",";
			}

			// Trims the trailing comma: ids 12 and 40 give 12,40, and then 12,40; names are joined
			// the same way for the legend.
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
			puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);

			parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		}
		filtro.append(puntoVentas).append(";");

		filtro.append(" Moeda: ");
		// Currency is optional; when none is picked no MOEDA keys are set and the legend's
		// currency label stays empty.
		Comboitem itemMoeda = cmbMoeda.getSelectedItem();
		if (itemMoeda != null) {
			Moneda moeda = (Moneda) itemMoeda.getValue();
			parametros.put("MOEDA_ID", moeda.getMonedaId());
			parametros.put("MOEDA_SIMBOLO", moeda.getSimbolo());
			filtro.append(moeda.getDescmoneda() + ";");
		}

		// Datas

		parametros.put("DATA_INICIAL", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioBilhetesVendidosController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());
		// Status
		String status = "";
		// STATUS becomes a comma-separated list of single-quoted status constants (their string
		// form), cancelled first; with both boxes checked it holds two quoted codes joined by a
		// comma.
		if (chkCancelado.isChecked()) {
			status += "'" + IndStatusBoleto.C + "',";
		}
		if (chkVendido.isChecked()) {
			status += "'" + IndStatusBoleto.V + "',";
		}

		// With neither box checked, STATUS falls back to the sold code alone; if ida/volta is
		// checked instead, STATUS stays an empty string.
		if (status.length() > 0) {
			status = status.substring(0, status.length() - 1);
		} else if (!chkIdaVolta.isChecked()) { // caso ida/volta IND_STATUS não é
												// vendido
			status += "'" + IndStatusBoleto.V + "'";
		}
		parametros.put("STATUS", status);

		// Empresa

		filtro.append(" Empresa: ");
		// Company is optional; without one no EMPRESA keys are set and the legend says Todas.
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());
			filtro.append(empresa.getNombempresa() + ";");
		} else
			filtro.append(" Todas;");

		// Tipo Data
		parametros.put("TIPO_DATA", rgLayout.getSelectedItem().getValue());

		// Estado
		Comboitem itemEstado = cmbEstado.getSelectedItem();
		if (itemEstado != null) {
			Estado estado = (Estado) itemEstado.getValue();
			parametros.put("ESTADO_ID", estado.getEstadoId());
			parametros.put("ESTADO", estado.getNombestado());
		} else {
			parametros.put("ESTADO", "TODOS");
		}

		// Incluir Bilhetes Ida/Volta
		if (chkIdaVolta.isChecked()) {
			parametros.put("IDAVOLTA", "1"); // Sim
			filtro.append(" Ida / Volta;");
		} else {
			parametros.put("IDAVOLTA", "0"); // não

		}

		// Forma de Pagamento
		FormaPago formaPago = null;
		// The chosen payment form is appended to the legend with no label, after the other
		// filters.
		if (cmbFormaPago.getSelectedItem() != null) {
			formaPago = (FormaPago) cmbFormaPago.getSelectedItem().getValue();
			parametros.put("FORMAPAGO_ID", formaPago.getFormapagoId());
			filtro.append(formaPago.getDescpago()).append("; ");
		}

		// Instancia o relatório
		Relatorio relatorio;
		// The payment-form checkbox wins over the layout flag; only the new layout also gets a
		// TITULO parameter, put after the report is constructed.
		if (chkFormaPagamento.isChecked()) {
			relatorio = new RelatorioBilhetesVendidosFiltroFormaPagamento(parametros, dataSourceRead.getConnection());
		} else if (novoLayout) {
			relatorio = new RelatorioBilhetesVendidosNovoLayout(parametros, dataSourceRead.getConnection());
			parametros.put("TITULO", Labels.getLabel("relatorioBilhetesVendidosController.window.title"));
		} else {
			relatorio = new RelatorioBilhetesVendidos(parametros, dataSourceRead.getConnection());
		}
		// FILTROS is put last, into the same map instance already passed to the report
		// constructor.
		parametros.put("FILTROS", filtro.toString());
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		// Shows the report in a modal window built from reportView.zul, which receives it under
		// the relatorio key.
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioBilhetesVendidosController.window.title"),
				args, MODAL);
	}

	public void onClick$chkFormaPagamento(Event event) {
		// Keeps the payment-form filter row visible only while the box is checked.
		rowFiltroFormaPagamento.setVisible(chkFormaPagamento.isChecked());
	}

	public Combobox getCmbMoeda() {
		return cmbMoeda;
	}

	public void setCmbMoeda(Combobox cmbMoeda) {
		this.cmbMoeda = cmbMoeda;
	}

	public Checkbox getChkEmitido() {
		return chkEmitido;
	}

	public void setChkEmitido(Checkbox chkEmitido) {
		this.chkEmitido = chkEmitido;
	}

	public List<FormaPago> getLsFormaPago() {
		return lsFormaPago;
	}

	public void setLsFormaPago(List<FormaPago> lsFormaPago) {
		this.lsFormaPago = lsFormaPago;
	}

}
