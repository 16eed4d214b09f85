/*
 * Fills one ZK list row from a RutaIcmsExcepcion: origin stop, destination stop, then four yes/no
 * columns for its tax indicators, each shown with the localized MSG.SI or MSG.NO label.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.RutaIcmsExcepcion;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRutaIcmsExcepcion implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object object) throws Exception {
		RutaIcmsExcepcion rutaIcmsExcepcion = (RutaIcmsExcepcion)object;
		
		Listcell lc = new Listcell(rutaIcmsExcepcion.getOrigen().getDescparada());
		lc.setParent(lstm);
		lc = new Listcell(rutaIcmsExcepcion.getDestino().getDescparada());
		lc.setParent(lstm);
		// The four flag columns follow the getter order: IndTribTarifa, IndTribTaxaEmbarque,
		// IndTribPedagio, then IndCST41.
		lc = new Listcell(rutaIcmsExcepcion.getIndTribTarifa() ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc = new Listcell(rutaIcmsExcepcion.getIndTribTaxaEmbarque() ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc = new Listcell(rutaIcmsExcepcion.getIndTribPedagio() ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc = new Listcell(rutaIcmsExcepcion.getIndCST41() ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		
		// Keeps the entity on the row under "data" so it can be read back from the Listitem.
		lstm.setAttribute("data", rutaIcmsExcepcion);
	}
}
