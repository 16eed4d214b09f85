/*
 * Renders a ConfRestricaoTramo as id, point-of-sale type, origin, destination, allowed time in the
 * DateUtil.HHmm pattern, and one cell of seven read-only weekday checkboxes. Each missing value
 * shows " - ". The entity is kept on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoTramo;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfRestricaoTramo implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ConfRestricaoTramo confTramos = (ConfRestricaoTramo) o;

		Listcell lc = new Listcell(confTramos.getConfRestricaoTramoId() == null ? " - " : confTramos.getConfRestricaoTramoId().toString());
		lc.setParent(lstm);

		lc = new Listcell(confTramos.getTipoPuntoVenta() == null ? " - " : confTramos.getTipoPuntoVenta().getDesctipo() );
		lc.setParent(lstm);

		lc = new Listcell(confTramos.getOrigem() == null ? " - " : confTramos.getOrigem().getDescparada());
		lc.setParent(lstm);

		lc = new Listcell(confTramos.getDestino() == null ? " - " : confTramos.getDestino().getDescparada());
		lc.setParent(lstm);

		lc = new Listcell(confTramos.getTempoPermitir() == null ? " - "
				: DateUtil.getStringDate(confTramos.getTempoPermitir(), DateUtil.HHmm));
		lc.setParent(lstm);
		
		// The boxes are appended from getSegunda through getDomingo, so their left-to-right order
		// in the cell follows that sequence.
		lc = new Listcell();
		criaCheckBoxDiaDaSemana(lc, confTramos.getSegunda());
		criaCheckBoxDiaDaSemana(lc, confTramos.getTerca());
		criaCheckBoxDiaDaSemana(lc, confTramos.getQuarta());
		criaCheckBoxDiaDaSemana(lc, confTramos.getQuinta());
		criaCheckBoxDiaDaSemana(lc, confTramos.getSexta());
		criaCheckBoxDiaDaSemana(lc, confTramos.getSabado());
		criaCheckBoxDiaDaSemana(lc, confTramos.getDomingo());
		lc.setParent(lstm);

		lstm.setAttribute("data", confTramos);
	}

	/**
	 * A null flag counts as unchecked. The box is disabled, so the list shows the days but cannot
	 * change them.
	 */
	private void criaCheckBoxDiaDaSemana(Listcell lc, Boolean diaDaSemana) {
		Checkbox checkbox = new Checkbox();
		checkbox.setChecked(diaDaSemana != null && diaDaSemana.booleanValue());
		checkbox.setDisabled(true);
		lc.appendChild(checkbox);
	}

}
