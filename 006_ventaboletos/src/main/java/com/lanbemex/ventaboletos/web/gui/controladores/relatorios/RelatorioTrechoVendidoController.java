/*
 * Drives a sold-segment report screen in ZK. The user searches active sales points by name or
 * number, double-clicks them into puntoVentaSelList, and picks a company and a date range.
 * executarRelatorio widens the dates to whole days and turns the chosen points into a
 * comma-separated id string. It adds the company name and the current time, builds
 * RelatorioTrechoVendido on a read connection, and opens it in a modal report view.
 * lsNumPuntoVenta is rebuilt from puntoVentaSelList on every run.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTrechoVendido;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPuntoVentaSimple;
import com.trg.search.Filter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("relatorioTrechoVendidoController")
@Scope("prototype")
public class RelatorioTrechoVendidoController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	/**
	 * These sentinels are sent when no sales point is chosen: the id parameter gets "-1" and the
	 * label gets "TODAS".
	 */
	private static final String TODOS = "TODAS";
	private static final String TODOS_VALUE = new Integer(-1).toString();

	private static Logger log = Logger
			.getLogger(RelatorioTrechoVendidoController.class);

	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private EmpresaService empresaService;

	/**
	 * This list is replaced from puntoVentaSelList at the start of each report run.
	 */
	private ArrayList<PuntoVenta> lsNumPuntoVenta = new ArrayList<PuntoVenta>();

	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;

	private MyListbox puntoVentaList;
	private Paging pagingPuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
	private Textbox txtPalavraPesquisa;
	private Datebox datInicial;
	private Datebox datFinal;
	private MyListbox puntoVentaSelList;
	private Combobox cmbEmpresa;

	private List<Empresa> lsEmpresa;

	private void executarRelatorio() throws Exception {

		Map<String, Object> parametros = new HashMap<String, Object>();
		// Both dateboxes must hold a value, because getTime on a null value throws before the
		// report is built.
		Timestamp dataInicio = new Timestamp(datInicial.getValue().getTime());
		Timestamp dataFinal = new Timestamp(datFinal.getValue().getTime());
		GregorianCalendar auxDataInicio = (GregorianCalendar) GregorianCalendar
				.getInstance();
		auxDataInicio.setTimeInMillis(dataInicio.getTime());
		int year = auxDataInicio.get(Calendar.YEAR);
		int month = auxDataInicio.get(Calendar.MONTH);
		int date = auxDataInicio.get(Calendar.DATE);
		int hourOfDay = 00;
		int minute = 00;
		int second = 00;

		// The start moves to 00:00:00 and, below, the end moves to 23:59:59 of their days in the
		// default time zone, so both boundary days count in full. For example, a start picked at
		// 14:30 becomes midnight of that day. Milliseconds are not reset by this set call.
		auxDataInicio.set(year, month, date, hourOfDay, minute, second);
		dataInicio = new Timestamp(auxDataInicio.getTimeInMillis());

		GregorianCalendar auxDataFinal = (GregorianCalendar) GregorianCalendar
				.getInstance();
		auxDataFinal.setTimeInMillis(dataFinal.getTime());
		year = auxDataFinal.get(Calendar.YEAR);
		month = auxDataFinal.get(Calendar.MONTH);
		date = auxDataFinal.get(Calendar.DATE);
		hourOfDay = 23;
		minute = 59;
		second = 59;
		auxDataFinal.set(year, month, date, hourOfDay, minute, second);
		dataFinal = new Timestamp(auxDataFinal.getTimeInMillis());

		parametros.put("DATA_INICIO", dataInicio);
		parametros.put("DATA_FINAL", dataFinal);

		String puntoVentaExpression = null;
		// Example: chosen points 3 and 8 give "3, 8". The element whose indexOf is 0 starts the
		// string, and each later element is appended after ", ".
		lsNumPuntoVenta = new ArrayList<PuntoVenta>(Arrays.asList(puntoVentaSelList.getData()));
		if (lsNumPuntoVenta.size() > 0) {
			for (PuntoVenta p : lsNumPuntoVenta) {
				if (lsNumPuntoVenta.indexOf(p) == 0) {
					puntoVentaExpression = p.getPuntoventaId().toString();
				} else {
					puntoVentaExpression = puntoVentaExpression + ", "
							+ p.getPuntoventaId().toString();
				}
			}

			parametros.put("PUNTOVENTA_ID", puntoVentaExpression);
			
			// The label parameter carries the same id string, not the point names.
			parametros.put("PUNTOVENTA", puntoVentaExpression);
		} else {
			parametros.put("PUNTOVENTA_ID",
					TODOS_VALUE);
			
			parametros.put("PUNTOVENTA",
					TODOS);
		}
		String empresa = "";
		try {
			// With no company chosen, getSelectedItem is null. The NullPointerException is caught
			// and the name stays empty, and any other exception is logged.
			Empresa e = (Empresa) cmbEmpresa.getSelectedItem().getValue();
			if (!e.equals(null)) {
				empresa = e.getNombempresa();
			}
		} catch (NullPointerException e) {
			empresa = "";
		} catch (Exception e) {
			log.error(e.getMessage());
		}
		parametros.put("NOMBEMPRESA", empresa);
		// An empty company name gives "%%", so the search pattern matches every company name.
		String empresaSearch = "%"+empresa+"%";
		parametros.put("NOMBEMPRESA_SEARCH", empresaSearch);
		Date now = new Date();
		// NOW is the moment the report is run.
		parametros.put("NOW", (java.util.Date) now);
		Relatorio relatorio = new RelatorioTrechoVendido(parametros,
				dataSourceRead.getConnection());

		Map args = new HashMap();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul",
				Labels.getLabel("relatorioTrechoVendidoController.window.title"), args,
				MODAL);
	}

	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVentaSel = puntoVentaList.<PuntoVenta> getSelected();
		// Double-clicking a search result adds it to the chosen points, and removing from
		// puntoVentaSelList below takes it back out.
		puntoVentaSelList.addItemNovo(puntoVentaSel);

	}

	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVentaSel = puntoVentaSelList.<PuntoVenta> getSelected();
		puntoVentaSelList.removeItem(puntoVentaSel);
	}

	public void onSelect$puntoVentaList(Event ev) {
	}

	public void onClick$btnLimpar(Event ev) {
		limparPesquisaAgencia();

	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	private void limparPesquisaAgencia() {
		// puntoVentaSelList is not emptied here. lsNumPuntoVenta is rebuilt from that list on the
		// next run anyway.
		puntoVentaList.clearSelection();
		lsNumPuntoVenta.clear();
		bbPesquisaPuntoVenta.setValue("");
	}

	private void executarPesquisa() {
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(
				PuntoVenta.class, pagingPuntoVenta.getPageSize());
		// The search text is trimmed, upper-cased and wrapped in % for a substring match against
		// either the point name or its number. Results are sorted by name and limited to active
		// points.
		puntoVentaBusqueda.addFilterOr(
				Filter.like(
						"nombpuntoventa",
						"%"
								+ txtPalavraPesquisa.getText().trim()
										.toUpperCase().concat("%")),
				Filter.like(
						"numPuntoVenta",
						"%"
								+ txtPalavraPesquisa.getText().trim()
										.toUpperCase().concat("%")));

		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);

		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);

		// An empty page shows an information box, and an InterruptedException from it is ignored.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(
						Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioReceitaDiariaAgenciaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {

			}
		}

	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The superclass wires the components first, so the renderers can be set on the two lists.
		// The companies load after that call here.
		super.doAfterCompose(comp);
		lsEmpresa = empresaService.obtenerTodos();
		puntoVentaList.setItemRenderer(new RenderPuntoVentaSimple());
		puntoVentaSelList.setItemRenderer(new RenderPuntoVentaSimple());
	}

	/**
	 * The accessors are named for dataSource but read and write the dataSourceRead field.
	 */
	public DataSource getDataSource() {
		return dataSourceRead;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSourceRead = dataSource;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

}
