/*
 * Renders a ParamCompraPunto as three cells, the id and the validity start and end in
 * day/month/year form. The entity is then attached to the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParamCompraPunto;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSendaAmigoParamCompraPunto implements ListitemRenderer 
{
	@Override
	public void render(Listitem lstm, Object o) throws Exception 
	{
		ParamCompraPunto pcp = (ParamCompraPunto) o;
		
		Listcell lc = new Listcell(pcp.getParamcomprapuntoId().toString());
		lc.setParent(lstm);
		
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		// Neither the id nor the dates are null-checked here, unlike the "-" fallback in the
		// accumulation renderer.
		lc = new Listcell(sf.format(pcp.getFeciniciovigencia()));
		lc.setParent(lstm);
		
		lc = new Listcell(sf.format(pcp.getFecfinvigencia()));
		lc.setParent(lstm);
		
		lstm.setAttribute("data", pcp);
	}

}
