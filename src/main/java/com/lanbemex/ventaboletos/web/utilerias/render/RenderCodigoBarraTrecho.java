/*
 * Renders one barcode route segment as a row of seven text cells: id, company name, origin and
 * destination stop descriptions, then the terminal, company and route codes. The entity is kept on
 * the item under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CodigoBarraTrecho;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCodigoBarraTrecho implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		// The empresa, origen and destino associations are dereferenced directly, so each must be
		// present when the row renders.
		final CodigoBarraTrecho codigoBarraTrecho = (CodigoBarraTrecho) o;
		Listcell lc = new Listcell(codigoBarraTrecho.getCodigoBarraId().toString());
		lc.setParent(lstm);		
		
		lc = new Listcell(codigoBarraTrecho.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lc = new Listcell(codigoBarraTrecho.getOrigen().getDescparada());
		lc.setParent(lstm);	

		lc = new Listcell(codigoBarraTrecho.getDestino().getDescparada());
		lc.setParent(lstm);
		
		lc = new Listcell(codigoBarraTrecho.getCodTerminal());
		lc.setParent(lstm);
		
		lc = new Listcell(codigoBarraTrecho.getCodEmpresa());
		lc.setParent(lstm);
		
		lc = new Listcell(codigoBarraTrecho.getCodRuta());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", codigoBarraTrecho);
	}

}
