/*
 * Shows a ParamCostoTarjeta as id, company name and initial card cost formatted as an amount. The
 * entity is stored on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParamCostoTarjeta;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSendaAmigoParamCostoTarjeta implements ListitemRenderer 
{

	@Override
	public void render(Listitem lstm, Object o) throws Exception 
	{
		// US symbols fix the grouping comma and decimal point, whatever the server locale. The
		// pattern forces two decimals and at least one integer digit, so 1234.5 becomes "1,234.50"
		// and 0.5 becomes "0.50".
		DecimalFormat df = new DecimalFormat("###,###,##0.00", new DecimalFormatSymbols(Locale.US));
		
		ParamCostoTarjeta pct = (ParamCostoTarjeta) o;
		
		Listcell lc = new Listcell(pct.getParamcostotarjetaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(pct.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lc = new Listcell(df.format(pct.getValcostoinicial()));
		lc.setParent(lstm);
		
		lstm.setAttribute("data", pct);
	}

}
