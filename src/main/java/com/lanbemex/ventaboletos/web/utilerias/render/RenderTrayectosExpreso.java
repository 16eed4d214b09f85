package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renders one leg of the express request being quoted: route, vehicles, km, run date and the leg's
 * value (the values the add and change windows capture). The row keeps the leg as its value, so
 * the double-click handler reads it back with getSelected.
 */
public class RenderTrayectosExpreso implements ListitemRenderer {

	@Override
	public void render(Listitem item, Object data) throws Exception {
		TrayectosExpresos trayecto = (TrayectosExpresos) data;

		Listcell lc = new Listcell(trayecto.getDescTrayecto());
		lc.setParent(item);

		// Null count, km or value becomes a blank cell rather than "null", keeping five cells per
		// row.
		lc = new Listcell(trayecto.getCantVehiculos() == null ? "" : trayecto.getCantVehiculos().toString());
		lc.setParent(item);

		lc = new Listcell(trayecto.getKm() == null ? "" : trayecto.getKm().toString());
		lc.setParent(item);

		// Day first, to the minute (dd/MM/yyyy HH:mm); seconds are not shown.
		lc = new Listcell(trayecto.getFecCorrida() == null ? "" : DateUtil.getStringDate(trayecto.getFecCorrida(), "dd/MM/yyyy HH:mm"));
		lc.setParent(item);

		lc = new Listcell(trayecto.getValorTrayecto() == null ? "" : trayecto.getValorTrayecto().toString());
		lc.setParent(item);

		// Both the value and the "data" attribute hold the leg, for handlers reading either one.
		item.setValue(trayecto);
		item.setAttribute("data", trayecto);
	}
}
