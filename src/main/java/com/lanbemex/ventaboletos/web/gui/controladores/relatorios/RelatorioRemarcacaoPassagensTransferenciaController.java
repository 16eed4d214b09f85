/*
 * Drives a report form for remarcações and transferências, using a date range, an optional
 * company, chosen agencies and a three-way check-in option. A paged search loads agencies into
 * puntoVentaList, and double-clicks move them into or out of puntoVentaSelList. executarRelatorio
 * turns the dates into start and end Timestamps through DateUtil and turns the radios into boolean
 * flags. It joins the chosen agency ids into a single text expression, using sentinel values when
 * none are chosen. It then opens a RelatorioRemarcacaoPassagensTransferencia on a connection from
 * dataSourceRead in a modal window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioRemarcacaoPassagensTransferencia;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPuntoVentaSimple;
import com.trg.search.Filter;

import java.sql.Timestamp;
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

@Controller("relatorioRemarcacaoPassagensTransferenciaController")
@Scope("prototype")
public class RelatorioRemarcacaoPassagensTransferenciaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	
	private static final String TODOS_VALUE = new Integer(-1).toString(); 
	private static final String TODOS = "TODAS"; 
	
	@Autowired
	private EmpresaService empresaService;

	private List<Empresa> lsEmpresa;
	
	private MyComboboxEstandar cmbEmpresa;
	
	private Datebox datInicial;
	private Datebox datFinal;

	@Autowired
	private DataSource dataSourceRead;
	
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelList;
	private Paging pagingPuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
    @Autowired
    private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	/**
	 * Rebuilt from puntoVentaSelList each time the report runs, and emptied by
	 * limparPesquisaAgencia.
	 */
	private ArrayList<PuntoVenta> lsNumPuntoVenta = new ArrayList<PuntoVenta>();
	private Textbox txtPalavraPesquisa;
	
	/**
	 * Each of the three radios maps to its own boolean report parameter.
	 */
	private Radio rdTipoTransferencia;
	private Radio rdTipoCheckinAmbos;
	private Radio rdTipoCheckinReativado;

	@Override
	public void doAfterCompose(final Component comp) throws Exception {
		// The superclass call comes first here, then the company list and the renderers. Both
		// listboxes share the same simple renderer.
		super.doAfterCompose(comp);
		
		lsEmpresa = empresaService.obtenerTodos();
		puntoVentaList.setItemRenderer(new RenderPuntoVentaSimple());
		puntoVentaSelList.setItemRenderer(new RenderPuntoVentaSimple());
	}

	private void executarRelatorio() throws Exception {

		Map<String, Object> parametros = new HashMap<String, Object>();

		// Both bounds pass through DateUtil (inicioFecha for the start, fimFecha for the end) and
		// are sent as java.sql.Timestamp values.
		Timestamp dataInicio = new Timestamp(DateUtil.inicioFecha(datInicial.getValue()).getTime());
		Timestamp dataFinal = new Timestamp(DateUtil.fimFecha(datFinal.getValue()).getTime());
			
		parametros.put("DATA_INICIAL", dataInicio);
		parametros.put("DATA_FINAL", dataFinal);
		
		// Each radio's checked state is sent separately, so the report sees exactly which of the
		// three options is on.
		parametros.put("CONSIDERAR_APENAS_TRANSFERENCIA", rdTipoTransferencia.isChecked());
		parametros.put("CONSIDERAR_APENAS_REATIVADO", rdTipoCheckinReativado.isChecked());
		parametros.put("CONSIDERAR_AMBOS", rdTipoCheckinAmbos.isChecked());
		
		
		// Empresa
		Empresa empresa = null;
		
		if (cmbEmpresa.getSelectedItem() != null) {
			empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
		}
		// Agencia
		
		lsNumPuntoVenta = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());

		// Ids are joined with ", ", so ids 4 and 9 give "4, 9". The same text is sent as both
		// PUNTOVENTA_ID and PUNTOVENTA.
		if (lsNumPuntoVenta.isEmpty() == false) {

			String puntoVentaExpression = null;

			for (PuntoVenta p : lsNumPuntoVenta) {

				// The first agency starts the expression; every later one, repeats included, is
				// appended. Only the first agency's name goes into AGENCIA.
				if (puntoVentaExpression == null) {
					puntoVentaExpression = p.getPuntoventaId().toString();
					parametros.put("AGENCIA", p.getNombpuntoventa());
				} else {
					puntoVentaExpression += ", " + p.getPuntoventaId().toString();
				}
			}

			parametros.put("PUNTOVENTA_ID", puntoVentaExpression);
			parametros.put("PUNTOVENTA", puntoVentaExpression);

		} else {

			// With no agency chosen, the id parameter gets "-1" and both name parameters get
			// "TODAS".
			parametros.put("PUNTOVENTA_ID", TODOS_VALUE);
			parametros.put("PUNTOVENTA", TODOS);
			parametros.put("AGENCIA", TODOS);
		}
		
		if (empresa != null) {
			parametros.put("EMPRESA", empresa.getNombempresa());
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
		} else {
			parametros.put("EMPRESA", "TODOS");
		}
		
		// The window-title label also serves as the report's TITULO.
		parametros.put("TITULO", Labels.getLabel("relatorioRemarcacaoPassagensTransferenciaController.window.title"));
		
		// The report is built from the parameters and a fresh connection from dataSourceRead.
		Relatorio relatorio = new RelatorioRemarcacaoPassagensTransferencia(parametros, dataSourceRead.getConnection());
		
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioRemarcacaoPassagensTransferenciaController.window.title"), args, MODAL);
	}
	
	/**
	 * Selecting a row does nothing; agencies are moved only by double-click.
	 */
	public void onSelect$puntoVentaList(Event ev) {

	}
	
	public void onClick$btnLimpar(Event ev) {
		limparPesquisaAgencia();
	}
	
	public void onClick$btnPesquisa(Event ev) {

		executarPesquisa();

	}

	/**
	 * The search text is trimmed and uppercased, then matched against either the name or
	 * numPuntoVenta, so " ab " becomes "%AB%". Results are limited to active agencies and sorted
	 * by name.
	 */
	private void executarPesquisa() {
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class,
				pagingPuntoVenta.getPageSize());

		puntoVentaBusqueda.addFilterOr(Filter.like("nombpuntoventa",
				"%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")),
				Filter.like("numPuntoVenta", "%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")));

		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", true);

		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		
		// The no-records message is driven by the page just loaded into puntoVentaList.
		if (puntoVentaList.getData().length == 0) {

			try {
				// An interruption while the message is shown is ignored.
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioRemarcacaoPassagensTransferenciaController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
			} catch (InterruptedException ex) {
			}

		}
	}
	
	/**
	 * This clears the result-list selection, empties lsNumPuntoVenta and blanks the bandbox;
	 * puntoVentaSelList is left as it is.
	 */
	private void limparPesquisaAgencia() {
		 
		puntoVentaList.clearSelection();
		lsNumPuntoVenta.clear();
		bbPesquisaPuntoVenta.setValue("");
	}
	
	/**
	 * Double-clicking a search result adds it to the chosen agencies through addItemNovo.
	 */
	public void onDoubleClick$puntoVentaList(Event ev) {
		
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVentaSel);
	}
	
	/**
	 * Double-clicking a chosen agency removes it before the next report run.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {
		
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVentaSel);
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();		
	}
	/**
	 * Returns the company list loaded in doAfterCompose.
	 */
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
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
}
