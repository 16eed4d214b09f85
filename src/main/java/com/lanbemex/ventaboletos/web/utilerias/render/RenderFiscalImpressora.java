/*
 * Renders one fiscal printer per listbox row as six text cells: id, marca, modelo, numserie20,
 * versionsb and cniee, in that order.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.FiscalImpressora;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderFiscalImpressora implements ListitemRenderer {
		
	@Override
	public void render(Listitem item, Object data) throws Exception {
		FiscalImpressora fiscalImpressora = (FiscalImpressora) data;
		
		// The id is expected to be set, since toString is called on it directly; the listbox
		// header columns must follow this same six-cell order.
		Listcell lc = new Listcell(fiscalImpressora.getFiscalimpressoraId().toString());
		lc.setParent(item);
		lc = new Listcell(fiscalImpressora.getMarca());
		lc.setParent(item);
		lc = new Listcell(fiscalImpressora.getModelo());
		lc.setParent(item);
		lc = new Listcell(fiscalImpressora.getNumserie20());
		lc.setParent(item);
		lc = new Listcell(fiscalImpressora.getVersionsb());
		lc.setParent(item);
		lc = new Listcell(fiscalImpressora.getCniee());
		lc.setParent(item);
	}	
}
