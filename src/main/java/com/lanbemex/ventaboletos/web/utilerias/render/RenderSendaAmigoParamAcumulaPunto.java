/*
 * Renders a ParamAcumulaPunto as seven cells: id, origin and destination stop, validity start and
 * end, tickets per operation and operations per day. Each field is null-checked and shown as "-"
 * when absent, so every row gets all seven cells even when fields are missing.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParamAcumulaPunto;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSendaAmigoParamAcumulaPunto implements ListitemRenderer 
{
	@Override
	public void render(Listitem lstm, Object o) throws Exception 
	{
		ParamAcumulaPunto pap = (ParamAcumulaPunto) o;
		
		Listcell lc = new Listcell();
	
		// The else covers only the next statement, so the indented setParent runs after either
		// branch and a cell is always added. Each field below repeats this shape.
		if(pap.getParamacumulapuntoId() != null)
			lc = new Listcell(pap.getParamacumulapuntoId().toString());
		else
			lc = new Listcell("-");
			lc.setParent(lstm);
			
		if(pap.getOrigem() != null)
			lc = new Listcell(pap.getOrigem().getDescparada());
		else
			lc = new Listcell("-");
			lc.setParent(lstm);
		
		if(pap.getDestino() != null)
	  		lc = new Listcell(pap.getDestino().getDescparada());
		else
			lc = new Listcell("-");
			lc.setParent(lstm);
		
		// Day and month are padded to two digits with a four-digit year; one formatter serves both
		// date cells.
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		
		if(pap.getFeciniciovigencia() != null)
	 		lc = new Listcell(sf.format(pap.getFeciniciovigencia()));
		else
			lc = new Listcell("-");
			lc.setParent(lstm);
		
		if(pap.getFecfinvigencia() != null)
			lc = new Listcell(sf.format(pap.getFecfinvigencia()));
		else
			lc = new Listcell("-");
			lc.setParent(lstm);
		
		if(pap.getCantboletooperacion() != null)
			lc = new Listcell(pap.getCantboletooperacion().toString());
		else
			lc = new Listcell("-");
			lc.setParent(lstm);
		
		if(pap.getCantoperaciondia() != null)
			lc = new Listcell(pap.getCantoperaciondia().toString());
		else
			lc = new Listcell("-");
			lc.setParent(lstm);
		
		// Keeps the source entity on the row under "data", where it can be read back with
		// getAttribute.
		lstm.setAttribute("data", pap);
	}

}
