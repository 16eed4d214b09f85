/*
 * Renders one payment method per listbox row: id, description, code and type description, plus an
 * equivalence column only when the MOSTRAR_EQUIVALENCIA custom setting is enabled.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderFormaPago implements ListitemRenderer {

	@Override
	public void render(Listitem item, Object data) throws Exception {
		FormaPago formaPago = (FormaPago) data;

		Listcell lc = new Listcell(formaPago.getFormapagoId().toString());
		lc.setParent(item);
		lc = new Listcell(formaPago.getDescpago());
		lc.setParent(item);
		lc = new Listcell(formaPago.getCvePago());
		lc.setParent(item);
		
		// A payment method with no type shows an empty cell.
		lc = new Listcell(formaPago.getTipoFormapago() != null ? formaPago.getTipoFormapago().getDescricao() : "");
		lc.setParent(item);
		
		// With the setting on, a row has five cells, otherwise four, so the listbox header has to
		// follow the same setting.
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())){
			lc = new Listcell(formaPago.getEquivalenciaId());
			lc.setParent(item);
		}
		
		// Stored so screen code can read the FormaPago back from the item.
		item.setAttribute("data", formaPago);
	}

}
