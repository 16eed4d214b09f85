/*
 * Renders a pricing row for a Pricing, or for any other object a GP_Pricing; both branches do the
 * same work on their own types. The object passed in is replaced by a copy loaded through the
 * matching service by its id, and the cells come from that copy: id, name, company name and the
 * validity periods joined into one text. Rows whose loaded name is null get no cells. Even then,
 * the loaded object is still stored on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingVigencia;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingVigencia;
import com.lanbemex.ventaboletos.service.GP_PricingService;
import com.lanbemex.ventaboletos.service.PricingService;

import java.text.SimpleDateFormat;

import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricing implements ListitemRenderer {
	
	/**
	 * Both services are fetched from the Spring context when the renderer is created, so it must
	 * be built where SpringUtil can reach that context.
	 */
	private PricingService pricingService = (PricingService)SpringUtil.getBean("pricingService");
	private GP_PricingService gp_pricingService = (GP_PricingService)SpringUtil.getBean("gp_pricingService");
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		if (o instanceof Pricing){
		
			Pricing p = (Pricing)o;
			// Reloading by id means the cells, and the row's "data", come from the instance the
			// service returns rather than the one handed to render.
			p = pricingService.obtenerID(p.getPricingId());
			Listcell lc = new Listcell();
	        // The name check decides whether the row gets any cells at all; each cell below falls
	        // back to "-" when its value is null.
	        if(p.getNombPricing()!= null ){
	           	if(p.getPricingId() != null){
	           		lc = new Listcell(p.getPricingId().toString());	
           	    }else{
           		    lc = new Listcell("-");
           	    }
                lc.setParent(lstm);
               
                if(p.getNombPricing() != null){
                	lc = new Listcell(p.getNombPricing());
                }else{
           	        lc = new Listcell("-");
                }
                lc.setParent(lstm);

	            if(p.getEmpresa() != null){
                	lc = new Listcell(p.getEmpresa().getNombempresa());
                }else{
           	        lc = new Listcell("-");
                }
                lc.setParent(lstm);
                
                p.getActivo();

                // Each period is written as "start a end" in day/month/year hour:minute form, and
                // consecutive periods are joined by " ou ".
                SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                // An empty validity list shows "-" in the last cell.
                if(! p.getPricingVigenciaList().isEmpty()){
	                String data = "";
	                for(PricingVigencia pv : p.getPricingVigenciaList()){
	                	data = data + dt.format(pv.getFecinicioviaje()) + " a " + dt.format(pv.getFecfinviaje()) + " ou ";
	                }
	                // Drops the last three characters, which removes "ou" and the space after it
	                // from the final separator; the space before "ou" stays at the end.
	                data = data.substring(0 , data.length() - 3 ); 	
	                lc = new Listcell(data);
                }else{
               		lc = new Listcell("-");
                }
                lc.setParent(lstm);
            }
		    // Set whether or not cells were added, so even a row with no cells can be mapped back
		    // to its pricing.
		    lstm.setAttribute("data", p);
		}else{
			// Any object that is not a Pricing is cast here, so other types throw
			// ClassCastException.
			GP_Pricing p = (GP_Pricing)o;
			p = gp_pricingService.obtenerID(p.getPricingId());
			Listcell lc = new Listcell();
	        if(p.getNombPricing()!= null ){
	           	if(p.getPricingId() != null){
	           		lc = new Listcell(p.getPricingId().toString());	
           	    }else{
           		    lc = new Listcell("-");
           	    }
                lc.setParent(lstm);
               
                if(p.getNombPricing() != null){
                	lc = new Listcell(p.getNombPricing());
                }else{
           	        lc = new Listcell("-");
                }
                lc.setParent(lstm);

	            if(p.getEmpresa() != null){
                	lc = new Listcell(p.getEmpresa().getNombempresa());
                }else{
           	        lc = new Listcell("-");
                }
                lc.setParent(lstm);
                
                p.getActivo();

                SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                if(! p.getPricingVigenciaList().isEmpty()){
	                String data = "";
	                for(GP_PricingVigencia pv : p.getPricingVigenciaList()){
	                	data = data + dt.format(pv.getFecinicioviaje()) + " a " + dt.format(pv.getFecfinviaje()) + " ou ";
	                }
	                // Same trimming as the Pricing branch: three characters are cut from the
	                // trailing " ou ", leaving one space.
	                data = data.substring(0 , data.length() - 3 ); 	
	                lc = new Listcell(data);
                }else{
               		lc = new Listcell("-");
                }
                lc.setParent(lstm);
            }
		    lstm.setAttribute("data", p);
		}
	}
	
}
