/*
 * Turns a CancelacionCtrl into a row of eight text cells: id, brand, origin and destination stop
 * codes, point of sale, reason, granting body and service class. A null related entity yields an
 * empty cell instead of an exception, so partly filled rules still render.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CancelacionCtrl;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionCancelacion implements ListitemRenderer {
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		CancelacionCtrl cancelacion = (CancelacionCtrl) o;

		Listcell lc = new Listcell(cancelacion.getCancelacionctrlId() == null ? "" : cancelacion.getCancelacionctrlId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(cancelacion.getMarca() == null ? "" : cancelacion.getMarca().getDescmarca());
		lc.setParent(lstm);
		
		lc = new Listcell(cancelacion.getParadaOrigem() == null ? "" : cancelacion.getParadaOrigem().getCveparada());
		lc.setParent(lstm);
		
		lc = new Listcell(cancelacion.getParadaDestino() == null ? "" : cancelacion.getParadaDestino().getCveparada());
		lc.setParent(lstm);
		
		lc = new Listcell(cancelacion.getPuntoVenta() == null ? "" : cancelacion.getPuntoVenta().getNombpuntoventa());
		lc.setParent(lstm);
		
		lc = new Listcell(cancelacion.getMotivoCancelacion() == null ? "" : cancelacion.getMotivoCancelacion().getDescmotivo());
		lc.setParent(lstm);
		
		lc = new Listcell(cancelacion.getOrgaoConcedente() == null ? "" : cancelacion.getOrgaoConcedente().getDescOrgao());
		lc.setParent(lstm);
		
		lc = new Listcell(cancelacion.getClaseServicio() == null ? "" : cancelacion.getClaseServicio().getDescclase());
		lc.setParent(lstm);

		// The entity is kept on the row under "data" so handlers can recover which rule a selected
		// row stands for.
		lstm.setAttribute("data", cancelacion);
	}
}
