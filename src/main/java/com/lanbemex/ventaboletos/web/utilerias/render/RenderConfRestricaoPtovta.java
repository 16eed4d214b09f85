/*
 * Shows a ConfRestricaoPtovta as its tramo restriction's text and the point of sale's name. The
 * tramo cell shows "-" when unset, and the entity is stored on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoPtovta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfRestricaoPtovta implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		
		ConfRestricaoPtovta rPtovta  = (ConfRestricaoPtovta)o;
		
		Listcell	lc = new Listcell(rPtovta.getConfRestricaoTramo()==null? "-": rPtovta.getConfRestricaoTramo().toString());
		lc.setParent(lstm);
		
		// There is no null check here, so every ConfRestricaoPtovta must have a PuntoVenta.
		lc = new Listcell(rPtovta.getPuntoVenta().getNombpuntoventa());		
		lc.setParent(lstm);
		
		lstm.setAttribute("data", rPtovta);
	}

}
