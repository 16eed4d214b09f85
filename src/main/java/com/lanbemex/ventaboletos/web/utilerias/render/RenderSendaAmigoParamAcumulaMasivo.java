/*
 * Renders a ParamAcumulaMasivo as six cells: id, company name, validity start and end in
 * day/month/year form, and the minimum and maximum points granted. The entity is then stored on
 * the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParamAcumulaMasivo;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSendaAmigoParamAcumulaMasivo implements ListitemRenderer 
{
	@Override
	public void render(Listitem lstm, Object o) throws Exception 
	{
		ParamAcumulaMasivo pam = (ParamAcumulaMasivo) o;
		
		Listcell lc = new Listcell(pam.getParamacumulamasivo().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(pam.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		// The pattern pads day and month to two digits and prints a four-digit year. A new
		// formatter is created on each call, and it is shared only by the two date cells of this
		// row.
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		lc = new Listcell( sf.format( pam.getFeciniciovigencia() ) );
		lc.setParent(lstm);
		
		lc = new Listcell( sf.format( pam.getFecfinvigencia() ) );
		lc.setParent(lstm);
		
		lc = new Listcell(pam.getMinpuntootorga().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(pam.getMaxpuntootorga().toString());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", pam);
	}

}
