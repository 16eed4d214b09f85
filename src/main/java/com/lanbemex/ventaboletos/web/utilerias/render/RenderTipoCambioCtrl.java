/*
 * Turns an exchange-rate control record into a six-cell row: id, amount, application date, origin
 * currency, destination currency and first linked city. Each optional value that is null yields an
 * empty cell rather than being skipped, so the position of every later cell stays fixed. The
 * record itself is stored on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.TipoCambioCiudad;
import com.lanbemex.ventaboletos.entidad.TipoCambioCtrl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoCambioCtrl implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoCambioCtrl p = (TipoCambioCtrl)o;
		
		Listcell lc = new Listcell();		
		
		// The id is turned into text directly, so every rendered record needs a non-null id.
		lc = new Listcell(p.getTipocambioctrlId().toString());
		lc.setParent(lstm);
		
		BigDecimal importe = p.getImportecambio();
		if(importe != null){
			// The amount is shown with two decimals, rounding half up, so 1.5 shows as 1.50
			// and 1.005 shows as 1.01.
			lc = new Listcell(importe.setScale(2, RoundingMode.HALF_UP).toString());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);		
		
		// Dates print as day/month/year followed by hour and minute, with HH counting hours from 0
		// to 23.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");		
		Date data = p.getFecaplicacion();
		if(data != null){
			lc = new Listcell(format.format(data));
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Moneda monedaOrigen = p.getMonedaOrigen();
		if(monedaOrigen != null){
			lc = new Listcell(monedaOrigen.getDescmoneda());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Moneda monedaDestino = p.getMonedaDestino();
		if(monedaDestino != null){
			lc = new Listcell(monedaDestino.getDescmoneda());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// If the city list has no entries, the builder stays empty and the last cell is added as
		// an empty string.
		StringBuilder sb = new StringBuilder();

		// only the first city is shown
		for(Iterator iterator = p.getTipoCambioCiudadList().iterator(); iterator.hasNext();) {
		    TipoCambioCiudad tc = (TipoCambioCiudad) iterator.next();
		    sb.append( tc.getCiudad().getNombciudad() );
		    break;
		}		
		lc = new Listcell(sb.toString());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", p);
	}

}
