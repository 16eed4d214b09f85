/*
 * Renders ConfRestricaoCanalVenta rows with id, route, description, trip id, trip date and
 * validity range. Double-clicking a cell opens a modal edit window. A per-row listener calls
 * verConfRestricaoCanalVenta, which hands the entity and the listbox to the controller's
 * openWindow. Both the listbox and the controller are set only by the two-argument constructor, so
 * double-click editing needs that constructor.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoCanalVenta;
import com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional.BusquedaConfRestricaoCanalVentaController;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfRestricaoCanalVenta implements ListitemRenderer {

	/**
	 * One dd/MM/yyyy formatter per renderer, shared by every row it draws.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Not used for drawing; it is only passed on to the edit window's arguments.
	 */
	private MyListbox confRestricaoCanalVentaList;
	private BusquedaConfRestricaoCanalVentaController telaPrincipal;

	public RenderConfRestricaoCanalVenta() {
		super();
	}

	public RenderConfRestricaoCanalVenta(MyListbox confList, BusquedaConfRestricaoCanalVentaController telaMae) {
		confRestricaoCanalVentaList = confList;
		telaPrincipal = telaMae;
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		final ConfRestricaoCanalVenta confRestricaoCanalVenta = (ConfRestricaoCanalVenta) o;

		// A new listener per row, closing over that row's entity, so a double-click edits the
		// record of the row that was clicked.
		EventListener doubleClick = new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				verConfRestricaoCanalVenta(confRestricaoCanalVenta);
			}
		};

		Listcell lc = new Listcell();

		lc = new Listcell(confRestricaoCanalVenta.getConfRestricaoCanalVentaId().toString() == null ? "-"
				: confRestricaoCanalVenta.getConfRestricaoCanalVentaId().toString());
		lc.addEventListener("onDoubleClick", doubleClick);
		lc.setParent(lstm);

		// The route text is built by MyComboRutaRenderer.buscarDescricaoComboRuta. This is the
		// only cell without the double-click listener.
		lc = new Listcell(confRestricaoCanalVenta.getRuta() == null ? "-"
					: MyComboRutaRenderer.buscarDescricaoComboRuta(confRestricaoCanalVenta.getRuta()));
		lc.setParent(lstm);

		lc = new Listcell(confRestricaoCanalVenta.getDescConfRestricaoCanalVenta() == null ? "-"
				: confRestricaoCanalVenta.getDescConfRestricaoCanalVenta());
		lc.addEventListener("onDoubleClick", doubleClick);
		lc.setParent(lstm);

		lc = new Listcell(confRestricaoCanalVenta.getCorridaId() == null ? "-"
				: confRestricaoCanalVenta.getCorridaId().toString());
		lc.addEventListener("onDoubleClick", doubleClick);
		lc.setParent(lstm);

		lc = new Listcell(confRestricaoCanalVenta.getFecCorrida() == null ? "-"
				: sdf.format(confRestricaoCanalVenta.getFecCorrida()));
		lc.addEventListener("onDoubleClick", doubleClick);
		lc.setParent(lstm);

		lc = new Listcell(buscarDescricaoVigencia(confRestricaoCanalVenta));
		lc.addEventListener("onDoubleClick", doubleClick);
		lc.setParent(lstm);

		lc.setParent(lstm);
		lstm.setAttribute("data", confRestricaoCanalVenta);
	}

	/**
	 * Returns " - " only when both validity dates are null. Otherwise it builds "De <start> até
	 * <end>", with each date formatted as dd/MM/yyyy.
	 */
	private String buscarDescricaoVigencia(ConfRestricaoCanalVenta confRestricaoCanalVenta) {
		if (confRestricaoCanalVenta.getFeciniciovigencia() == null
				&& confRestricaoCanalVenta.getFecfinvigencia() == null) {
			return " - ";
		} else {
			// If just one end of the validity range is null, that end is shown as "-".
			return "De " + (confRestricaoCanalVenta.getFeciniciovigencia() == null ? "-"
					: sdf.format(confRestricaoCanalVenta.getFeciniciovigencia())) + " até  "
					+ (confRestricaoCanalVenta.getFecfinvigencia() == null ? "-"
							: sdf.format(confRestricaoCanalVenta.getFecfinvigencia()));
		}
	}

	/**
	 * A null entity opens nothing. Otherwise the entity and the listbox go into the args map under
	 * fixed keys. The edit page then opens as a modal window with a localized title.
	 */
	private void verConfRestricaoCanalVenta(ConfRestricaoCanalVenta conf) {
		if (conf == null) {
			return;
		}

		Map args = new HashMap();
		args.put("confRestricaoCanalVenta", conf);
		args.put("confRestricaoCanalVentaList", confRestricaoCanalVentaList);

		telaPrincipal.openWindow("/gui/esquema_operacional/editarConfRestricaoCanalVenta.zul",
				Labels.getLabel("editarConfRestricaoCanalVentaController.window.title"), args,
				PantallaUtileria.MODAL);
	}
}
