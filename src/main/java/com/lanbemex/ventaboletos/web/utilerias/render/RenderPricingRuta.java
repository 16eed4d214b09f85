/*
 * Renders one route cell for a PricingRuta or GP_PricingRuta row and stores the record under the
 * row's "data" attribute. A normal route shows number, description, id, service class and
 * direction; the id -1 shows only the description, and a missing route or id shows "-".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingRuta;
import com.lanbemex.ventaboletos.entidad.PricingRuta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingRuta implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		if(o instanceof PricingRuta){
			PricingRuta pc = (PricingRuta) o;
			Listcell lc = new Listcell();

			// This branch also requires getActivo to be TRUE, so an inactive route or a null flag
			// shows "-"; the GP_PricingRuta branch below has no such check.
			if(pc.getRuta() != null && pc.getRuta().getRutaId() != null && Boolean.TRUE.equals(pc.getRuta().getActivo())){	
				String descLinha = "";
				if(pc.getRuta().getRutaId() != -1){					
					String sentido = "";
					// Only an explicit FALSE gives "VOLTA"; both null and TRUE give "IDA".
					if(pc.getRuta().getIndSentidoIda() != null && !Boolean.TRUE.equals(pc.getRuta().getIndSentidoIda())){
						sentido = "VOLTA";
					}else{
						sentido = "IDA";
					}
					
					String descClasse = (pc.getRuta().getClaseServicio() != null ? pc.getRuta().getClaseServicio().getDescclase(): "null");
					// Example: number 100, description "Centro", id 5, class "EXEC" and IDA give
					// "100 - Centro - 5 - EXEC - IDA"; a missing class prints the literal text
					// "null".
					descLinha= pc.getRuta().getNumRuta()+" - "+ pc.getRuta().getDescruta() + " - "+ pc.getRuta().getRutaId().toString()+" - "
							+ descClasse + " - " + sentido;								
				}else{
					descLinha = pc.getRuta().getDescruta();
				}				
				lc = new Listcell(descLinha);
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			lstm.setAttribute("data", pc);						
		}else{
			GP_PricingRuta pc = (GP_PricingRuta) o;
			
			Listcell lc = new Listcell();
			if(pc.getRuta() != null && pc.getRuta().getRutaId() != null){	
				String descLinha = "";
				if(pc.getRuta().getRutaId() != -1){					
					String sentido = "";
					if(pc.getRuta().getIndSentidoIda() != null && !Boolean.TRUE.equals(pc.getRuta().getIndSentidoIda())){
						sentido = "VOLTA";
					}else{
						sentido = "IDA";
					}
					
					String descClasse = (pc.getRuta().getClaseServicio() != null ? pc.getRuta().getClaseServicio().getDescclase(): "null");
					descLinha= pc.getRuta().getNumRuta()+" - "+ pc.getRuta().getDescruta() + " - "+ pc.getRuta().getRutaId().toString()+" - "
							+ descClasse + " - " + sentido;								
				}else{
					descLinha = pc.getRuta().getDescruta();
				}				
				lc = new Listcell(descLinha);
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			lstm.setAttribute("data", pc);			
		}
		
		
	}
}
