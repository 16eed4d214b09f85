/*
 * Fills one ZK list row from a Secretaria with its id, description, key, a localized
 * folio-validation text and a localized text for how the price is printed. It then stores the
 * entity on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Secretaria;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSecretaria implements ListitemRenderer {

	public void render(Listitem lstm, Object object) throws Exception {
		Secretaria secretaria = (Secretaria)object;
		// A null id, as on a record not yet saved, gives an empty first cell.
		Listcell lc = new Listcell(secretaria.getSecretariaId() == null ? "" : secretaria.getSecretariaId().toString());
						lc.setParent(lstm);
		lc = new Listcell(secretaria.getDescsecretaria());
						lc.setParent(lstm);
		lc = new Listcell(secretaria.getCvesecretaria());
						lc.setParent(lstm);			
		// The Boolean is unboxed by the if, picking the MSG.VALIDA or MSG.NO.VALIDA label.
		Boolean valida = secretaria.getValidafolio();
		if(valida){
			lc = new Listcell(Labels.getLabel("MSG.VALIDA"));
		}
		else{
			lc = new Listcell(Labels.getLabel("MSG.NO.VALIDA"));
		}
							lc.setParent(lstm);
							
				
		// Maps getImprimeprecio to a label by comparing it with the three Secretaria constants in
		// turn: PRECIO_TOTAL, PRECIO_MENOS_DESCUENTO, then DESCUENTO_COBRAR.
		if(secretaria.getImprimeprecio().equals(Secretaria.PRECIO_TOTAL)){
			lc = new Listcell(Labels.getLabel("MSG.PRECIO.TOTAL"));
		}
		else if(secretaria.getImprimeprecio().equals(Secretaria.PRECIO_MENOS_DESCUENTO)){
			lc = new Listcell(Labels.getLabel("MSG.PRECIO.MENOS.DESCONTO"));
		}
		else if(secretaria.getImprimeprecio().equals(Secretaria.DESCUENTO_COBRAR)){
			lc = new Listcell(Labels.getLabel("MSG.DESCUENTO.COBRAR"));
		}
						lc.setParent(lstm);				
		
		lstm.setAttribute("data", secretaria);
	}
}
