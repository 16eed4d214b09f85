/*
 * Renders an OCDParam as a list row of four cells: id, company name, days to pay and penalty text.
 * The whole object is stored on the item under "data" for later lookup.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.OCDParam;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class OCDParamListItemRenderer implements ListitemRenderer {

	public void render(Listitem listItem, Object arg1) throws Exception {
		OCDParam param = (OCDParam) arg1;
		Listcell lc = new Listcell(param.getOcdparamId().toString());
		lc.setParent(listItem);
		lc = new Listcell(param.getEmpresa().getNombempresa());
		lc.setParent(listItem);
		lc = new Listcell(param.getDiasPagar().toString());
		lc.setParent(listItem);
		lc = new Listcell(getPenalizacion(param));
		lc.setParent(listItem);
		listItem.setAttribute("data", param);
	}

	/**
	 * Returns the numeric penalty when one is set. Otherwise it returns a fixed label when
	 * indPenalizacionOCD is false, and an empty string when it is true.
	 */
	private String getPenalizacion(OCDParam param) {
		String penalizacion = "";
		if (param.getPenalizacion() != null) {
			penalizacion = param.getPenalizacion().toString();
		} else {
			if (!param.getIndPenalizacionOCD()) {
				penalizacion = "Penalização do Órgão Concedente";
			}
		}
		return penalizacion;
	}
}
