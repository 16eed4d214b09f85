/*
 * Renders a validity row as four date cells, from getFecinicioviaje, getFecfinviaje,
 * getFecinicioventa and getFecfinventa in that order, for PricingVigencia or GP_PricingVigencia.
 * Each date is formatted as dd/MM/yyyy HH:mm, or shown as "-" when null, and the record is stored
 * under the row's "data" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingVigencia;
import com.lanbemex.ventaboletos.entidad.PricingVigencia;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingVigencia implements ListitemRenderer {

	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {		
		
		if(o instanceof PricingVigencia){
			PricingVigencia pv = (PricingVigencia) o;			
			// The formatter is created per call; SimpleDateFormat is not thread-safe, so sharing
			// it as a field would need synchronization. HH is the 24-hour clock, so five past two
			// in the afternoon shows as 14:05.
			SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			Listcell lc = new Listcell();

			if(pv.getFecinicioviaje() != null){
				lc = new Listcell(sf.format(pv.getFecinicioviaje()));
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			if(pv.getFecfinviaje() != null){
				lc = new Listcell(sf.format(pv.getFecfinviaje()));
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			if(pv.getFecinicioventa() != null){
				lc = new Listcell(sf.format(pv.getFecinicioventa()));
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			if(pv.getFecfinventa() != null){
				lc = new Listcell(sf.format(pv.getFecfinventa()));
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);						
			
			lstm.setAttribute("data", pv);						
		}else{
			// Any object that is not PricingVigencia is cast to GP_PricingVigencia, and other
			// types throw ClassCastException.
			GP_PricingVigencia pv = (GP_PricingVigencia) o;
			SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			Listcell lc = new Listcell();

			if(pv.getFecinicioviaje() != null){
				lc = new Listcell(sf.format(pv.getFecinicioviaje()));
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			if(pv.getFecfinviaje() != null){
				lc = new Listcell(sf.format(pv.getFecfinviaje()));
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			if(pv.getFecinicioventa() != null){
				lc = new Listcell(sf.format(pv.getFecinicioventa()));
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			if(pv.getFecfinventa() != null){
				lc = new Listcell(sf.format(pv.getFecfinventa()));
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);						
			
			lstm.setAttribute("data", pv);			
		}
		
		
	}
}
