/*
 * Collects filters for a cancelled-tickets report and opens it in a modal viewer. doAfterCompose
 * loads the company and state lists for the page, the fixed set of cancellation reasons, and the
 * renderers for the two sale point lists. A name search fills puntoVentaList through the paged
 * wrapper. A double-click copies a result into puntoVentaSelList, and a double-click on that list
 * removes the entry. Both run buttons call executarRelatorio, which turns the widget state into a
 * parameter map and a readable filter summary, then builds RelatorioBilhetesCancelados on a fresh
 * read connection.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBilhetesCancelados;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.MotivoCancelacionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSelecionados;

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

@Controller("relatorioBilhetesCanceladosController")
@Scope("prototype")
public class RelatorioBilhetesCanceladosController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;

	private Datebox datInicial;
	private Datebox datFinal;

	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbEstado;
	private Combobox cmbMoeda;

	private MyListbox motivosCancelacionList;

	/**
	 * These lists are filled in doAfterCompose and exposed through the getters below for the page
	 * to read.
	 */
	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;
	private List<MotivoCancelacion> lsTiposCancelamento;

	/**
	 * The injected wrapper pages the sale point search results into puntoVentaList, using
	 * pagingPuntoVenta.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	private MyTextbox txtNombrePuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelList;
	private Paging pagingPuntoVenta;

	private Checkbox chkEmitido;
	
	private Radiogroup rgLayout;

	@Autowired
	private EstadoService estadoService;
	
	@Autowired
	private MotivoCancelacionService motivoCancelacionService;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are loaded before the superclass composes, so the getters already return data
		// during that step.
		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();
		super.doAfterCompose(comp);
		// carrega a lista com os motivos de cancelamento escolhidos
		Integer[] escolhidos = {10,31,32,36,37,99};
		lsTiposCancelamento = motivoCancelacionService.obtenerTodosEspecificos(escolhidos);
		motivosCancelacionList.setData(lsTiposCancelamento);
		
		// The search results and the selected points use separate renderers.
		puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());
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

	public List<MotivoCancelacion> getLsTiposCancelamento() {
		return lsTiposCancelamento;
	}

	public void setLsTiposCancelamento(List<MotivoCancelacion> lsTiposCancelamento) {
		this.lsTiposCancelamento = lsTiposCancelamento;
	}
	
	private void executarPesquisaAgencia() {
		// The page size of the search comes from the paging control, so each page of results
		// matches what the control shows.
		final HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
		// The typed text is wrapped in wildcards and matched case-insensitively. For example,
		// "cen" becomes "%cen%". Only active sale points are returned, sorted by name.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		// When the search loads no rows, an information box is shown instead of an empty list. An
		// interrupted dialog is only printed.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("relatorioVendasBilheteiroController.window.title"), 
								Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		} 	
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisaAgencia();
	}

	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		// This removes the highlighted entry from the selection only; the search results are not
		// changed.
		puntoVentaSelList.removeItem(puntoVenta);
	}
	
	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		// The highlighted search result is added to the selection list through addItemNovo.
		puntoVentaSelList.addItemNovo(puntoVenta);
	}
	
	public void onClick$btnLimpar(Event ev) {
		// This clears the search results and the bandbox text, but points already chosen in
		// puntoVentaSelList stay chosen.
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		bbPesquisaPuntoVenta.setText("");
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio(false);
	}
	
	public void onClick$btnExecutarRelatorioNovoLayout(Event ev) throws Exception {
		executarRelatorio(true);
	}
	
	@SuppressWarnings("unused")
	private void executarRelatorio(boolean novoLayout) throws Exception {
		// At least one cancellation reason must be selected. Otherwise a message is shown and no
		// report is built.
		if (motivosCancelacionList.getSelectedCount() <= 0) {
			Messagebox.show(Labels.getLabel("relatorioBilhetesCanceladosController.MSG.suscribirErro"), 
					Labels.getLabel("relatorioBilhetesCanceladosController.window.title"), 
							Messagebox.OK, Messagebox.INFORMATION);
			return;
		}

		Map<String, Object> parametros = new HashMap<String, Object>();
		
		StringBuilder filtro = new StringBuilder();
		
		filtro.append("Agência: ");
		String puntoVentaIds = "";
		String puntoVentas = "";
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());
		// With no sale points chosen, the summary says "Todas" and NUMPUNTOVENTA is left out of
		// the map. With points 4 and 9 named A and B, the summary gets "A,B" and NUMPUNTOVENTA
		// gets "4,9".
		if(lsPuntoVentaSelecionados.isEmpty()){
			puntoVentas = "Todas";
		}else{
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas += puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds += puntoVenta.getPuntoventaId() + ",";
			}
			// The trailing comma is cut off, which is safe here because the list is known to be
			// non-empty.
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
			puntoVentas = puntoVentas.substring(0, puntoVentas.length()-1);
			parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		}
		filtro.append(puntoVentas).append(";");

		
		filtro.append(" Moeda: ");
		Comboitem itemMoeda = cmbMoeda.getSelectedItem();
		// Without a currency, no MOEDA keys are added, and the summary keeps " Moeda: " with no
		// value after it.
		if (itemMoeda != null){
			Moneda moeda  = (Moneda) itemMoeda.getValue();
			parametros.put("MOEDA_ID", moeda.getMonedaId());
			parametros.put("MOEDA_SIMBOLO", moeda.getSimbolo());
			filtro.append(moeda.getDescmoneda() + ";" );
		}
		// The dates are passed as entered, so an empty box puts null into the map.
		parametros.put("DATA_INICIAL", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioBilhetesCanceladosController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());
		
		filtro.append(" Empresa: ");
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		// Without a company, EMPRESA_ID is left out and the summary records " Todas;".
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());
			filtro.append(empresa.getNombempresa() + ";" );
		}else {
			filtro.append(" Todas;" );
		}

		// rgLayout must have a selected item here, because its value is read directly into
		// TIPO_DATA.
		parametros.put("TIPO_DATA", rgLayout.getSelectedItem().getValue());

		Comboitem itemEstado = cmbEstado.getSelectedItem();
		if (itemEstado != null) {
			Estado estado = (Estado) itemEstado.getValue();
			parametros.put("ESTADO_ID", estado.getEstadoId());
			parametros.put("ESTADO", estado.getNombestado());
		}else {
			parametros.put("ESTADO", "TODOS");
		}
		
		String motivosCancelamentosIds = "";
		List<MotivoCancelacion> lsMtvoCancelacionsSelecionados = (List) motivosCancelacionList.getSelectedsItens();
		// The selected reason ids are joined with commas, for example "10,31". The earlier check
		// guarantees this list is not empty.
		if (!lsMtvoCancelacionsSelecionados.isEmpty()) {
			for (int i = 0; i < lsMtvoCancelacionsSelecionados.size(); i++) {
				MotivoCancelacion motivoCancelacion = lsMtvoCancelacionsSelecionados.get(i);
				motivosCancelamentosIds += motivoCancelacion.getMotivocancelacionId() + ",";
			}
			motivosCancelamentosIds = motivosCancelamentosIds.substring(0, motivosCancelamentosIds.length() - 1);
			parametros.put("MOTIVOSCANCELACION", motivosCancelamentosIds);
		}

		Relatorio relatorio = new RelatorioBilhetesCancelados(parametros, dataSourceRead.getConnection());
		// FILTROS is put into the same map instance after that map has been handed to the report
		// constructor.
		parametros.put("FILTROS", filtro.toString());
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		// The report reaches the viewer page under the "relatorio" key.
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioBilhetesCanceladosController.window.title"), args, MODAL);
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
}
