package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ContratoCorporativo;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/** 
 * @class RenderContrato
* @brief Listitem renderer for ContratoCorporativo
* This class group by a ContratoCorporativo a line cointaing the information ContratoCorporativo into, to a listcell in a line of one ContratoCorporativo
 */
public class RenderContrato implements ListitemRenderer {

	/** 
	* @method render
	 * This method is used to show the lines of the listcell to a ContratoCorporativo.
	* @param lstm is the actual Listitem
	* @param o is a ContratoCorporativo
	 */
	public void render(Listitem lstm, Object o) throws Exception {
		
		ContratoCorporativo contrato = (ContratoCorporativo)o;
		// Dates are shown as day/month/year; a new formatter per call avoids sharing a
		// non-thread-safe SimpleDateFormat.
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		
		Listcell lc  = new Listcell(contrato.getNumContrato());
		lc.setParent(lstm);
		// Both contract dates must be non-null, because format throws on null.
		lc  = new Listcell(f.format(contrato.getDataInicial()));
		lc.setParent(lstm);
		lc  = new Listcell(f.format(contrato.getDataFinal()));
		lc.setParent(lstm);
		lc  = new Listcell(contrato.getNomeClienteCorp());
		lc.setParent(lstm);
		lc  = new Listcell(contrato.getNomeGrupoContrato());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", contrato);
		
	}

}
