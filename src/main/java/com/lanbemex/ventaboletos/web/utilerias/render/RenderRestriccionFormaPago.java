/*
 * Fills one ZK list row from a ConfigRestriccionPago with its id, company name, payment form
 * description and restriction description, and stores the entity on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConfigRestriccionPago;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRestriccionFormaPago implements ListitemRenderer {

	public void render(Listitem lstm, Object object) throws Exception {
		ConfigRestriccionPago configFormaPago = (ConfigRestriccionPago) object;

		Listcell lc = new Listcell(configFormaPago.getConfigrestriccionId()
				.toString());
		lc.setParent(lstm);

		// A null company means the restriction is not tied to one company, so the cell shows the
		// localized "lb.todas" label instead.
		lc = new Listcell(configFormaPago.getEmpresa() == null ? Labels
				.getLabel("lb.todas") : configFormaPago.getEmpresa()
				.getNombempresa());
		lc.setParent(lstm);

		lc = new Listcell(configFormaPago.getFormaPago().getDescpago());
		lc.setParent(lstm);

		lc = new Listcell(configFormaPago.getRestriccion().getDescrestriccion());
		lc.setParent(lstm);

		// Keeps the entity on the row under "data" for later retrieval from the Listitem.
		lstm.setAttribute("data", configFormaPago);
	}
}
