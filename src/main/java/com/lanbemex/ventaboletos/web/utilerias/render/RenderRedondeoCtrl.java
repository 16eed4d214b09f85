/*
 * Fills one ZK list row for a RedondeoCtrl. The cells are its id, three yes/no flags shown as
 * localized labels, and the names of its linked brands, appended in that column order. The row
 * keeps the entity under the "data" attribute so code handling the list can get it back from the
 * chosen item.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.RedondeoCtrl;
import com.lanbemex.ventaboletos.entidad.RedondeoMarca;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRedondeoCtrl implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		RedondeoCtrl redondeoCtrl = (RedondeoCtrl) o;

		Listcell lc = new Listcell();

		lc = new Listcell(redondeoCtrl.getRedondeoctrlId().toString());
		lc.setParent(lstm);

		Boolean aplicaDescuento = redondeoCtrl.getIndaplicadescuento();
		if (aplicaDescuento) {
			lc = new Listcell(Labels.getLabel("MSG.SI"));
		} else {
			lc = new Listcell(Labels.getLabel("MSG.NO"));
		}
		lc.setParent(lstm);

		Boolean aplicaPricing = redondeoCtrl.getIndaplicapricing();
		if (aplicaPricing) {
			lc = new Listcell(Labels.getLabel("MSG.SI"));
		} else {
			lc = new Listcell(Labels.getLabel("MSG.NO"));
		}
		lc.setParent(lstm);
		
		// A null value here is treated as false and shown as the NO label.
		Boolean aplicaArtesp = redondeoCtrl.getIndaplicaArtesp();
		if (aplicaArtesp != null && aplicaArtesp) {
			lc = new Listcell(Labels.getLabel("MSG.SI"));
		} else {
			lc = new Listcell(Labels.getLabel("MSG.NO"));
		}
		lc.setParent(lstm);

		// Each brand description is followed by ", " and all of them go into one cell; an empty
		// brand list leaves that last cell empty.
		StringBuilder sb = new StringBuilder();
		for(RedondeoMarca rm : redondeoCtrl.getRedondeoMarcaList()) {
			sb.append(rm.getMarca().getDescmarca()).append(", ");
		}
		lc = new Listcell(sb.toString());
		lc.setParent(lstm);

		lstm.setAttribute("data", redondeoCtrl);

	}

}
