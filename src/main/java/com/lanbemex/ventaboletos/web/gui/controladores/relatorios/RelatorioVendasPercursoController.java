/*
 * Builds the sales-by-route report for a date range, a set of chosen sale points, a station and an
 * optional run id, and opens it in a modal viewer. Sale points move by double click from a paged
 * search list into a selected list. Each add or remove calls updateLsEstacion, which asks
 * EstacionService for the stations of the selected points, rebuilds the station combo and clears
 * its selection. The run handler refuses to run while no station is selected. Otherwise it passes
 * the selected points, dates, station and run id, with a fresh read connection, to
 * RelatorioVendasPercurso.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasPercurso;
import com.lanbemex.ventaboletos.service.EstacionService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.mesg.Messages;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.mesg.MZul;

@Controller("relatorioVendasPercursoController")
@Scope("prototype")
public class RelatorioVendasPercursoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 143203038399530349L;

	private MyTextbox txtNombrePuntoVenta;
	private Paging pagingPuntoVenta;
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelList;
	private Datebox fecInicio;
	private Datebox fecFinal;
	private Combobox cmbEstacion;
	/**
	 * Stations offered in cmbEstacion, empty until the first selection change and then replaced by
	 * each call to updateLsEstacion.
	 */
	private List<Estacion> lsEstacion;
	private Intbox txtIdCorrida;
	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private EstacionService estacionService;

	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Starts empty so getLsEstacion returns a list rather than null before any point is
		// chosen.
		lsEstacion = new ArrayList<Estacion>();
		super.doAfterCompose(comp);

	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		// The report needs a station; none is selected right after every selection change.
		if (cmbEstacion.getSelectedItem() == null) {
			// Throwing WrongValueException on the combo shows the empty-not-allowed message at
			// that field and stops the handler before a connection is taken.
			throw new WrongValueException(cmbEstacion, Messages.get(MZul.EMPTY_NOT_ALLOWED));
		}
		Estacion estacion = (Estacion) cmbEstacion.getSelectedItem().getValue();
		@SuppressWarnings("unchecked")
		List<PuntoVenta> lsPuntoVenta = puntoVentaSelList.getListData();
		// May be null when the box is left empty, and is passed to the report as it is.
		Integer corridaId = txtIdCorrida.getValue();
		
		RelatorioVendasPercurso relatorio = new RelatorioVendasPercurso(dataSourceRead.getConnection(), lsPuntoVenta,
				fecInicio.getValue(), fecFinal.getValue(), estacion, corridaId);
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioVendasComissao.label"),
				args, MODAL);

	}

	public void onClick$btnPesquisa(Event ev) {
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class,
				pagingPuntoVenta.getPageSize());
		// Case-insensitive contains match on the name, limited to active points and sorted by
		// name, with the page size taken from pagingPuntoVenta.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioVendasPercursoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void onClick$btnLimpar(Event ev) {
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		// Clears the results and the name filter but leaves the selected points and the station
		// combo as they are.
		this.txtNombrePuntoVenta.setText("");
	}

	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);
		// The station list depends on the selected points, so it is recomputed after every removal
		// as well as after every addition.
		updateLsEstacion();
	}

	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVenta);
		updateLsEstacion();
	}
	
	public void updateLsEstacion(){
		// Queries with the whole current selection, so the stations shown always follow the full
		// set of selected points.
		lsEstacion = estacionService.buscarEstaciones(puntoVentaSelList.getListData());
		// The selection is cleared before the new model is set, so a station from the old list is
		// not carried over into the new one.
		cmbEstacion.setSelectedIndex(-1);
		cmbEstacion.setModel(new BindingListModelList(lsEstacion, true));
	}

	public List<Estacion> getLsEstacion() {
		return lsEstacion;
	}
}
