/*
 * Renders a ParamCanjePunto as six cells: id, origin, destination, validity start and end, and
 * percentage. The id, origin and destination are read directly and must be present, while the
 * dates and the percentage show "-" when null.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParamCanjePunto;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSendaAmigoParamCanjePunto implements ListitemRenderer 
{
	@Override
	public void render(Listitem lstm, Object o) throws Exception 
	{
		ParamCanjePunto pap = (ParamCanjePunto) o;
		
		Listcell lc = new Listcell(pap.getParamcanjepuntoId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(pap.getOrigem().getDescparada());
		lc.setParent(lstm);
		
 		lc = new Listcell(pap.getDestino().getDescparada());
 		lc.setParent(lstm);
 		
 		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		// Here and in the two checks below, only the assignment sits under else; the indented
		// setParent runs in both cases.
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
		
		if(pap.getPorcentaje() != null)
			lc = new Listcell(pap.getPorcentaje().toString());
		else
			lc = new Listcell("-");
			lc.setParent(lstm);
		
		// Stores the entity on the row under "data" for later lookup with getAttribute.
		lstm.setAttribute("data", pap);
	}

}
