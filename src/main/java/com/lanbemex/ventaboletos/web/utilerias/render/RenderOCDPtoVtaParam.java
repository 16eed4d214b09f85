/*
 * Fills one list row for an OCDPtoVtaParam with a single cell, the name of its punto de venta, and
 * stores the parameter object under "data" for later retrieval.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.OCDPtoVtaParam;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderOCDPtoVtaParam implements ListitemRenderer {

	@Override
	public void render(Listitem item, Object data) throws Exception {
	
		OCDPtoVtaParam ocdPtoVtaParam = (OCDPtoVtaParam) data;
		Listcell lc = new Listcell(ocdPtoVtaParam.getPuntoventa().getNombpuntoventa());
		lc.setParent(item);
		item.setAttribute("data", ocdPtoVtaParam);
	}

}
