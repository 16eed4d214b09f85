/*
 * Renders a payment-method row for a pricing rule, PricingFormapago or GP_PricingFormapago, as a
 * payment description cell and a read-only exception checkbox. The entity is then attached under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingFormapago;
import com.lanbemex.ventaboletos.entidad.PricingFormapago;

import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingFormaPago implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		if (o instanceof PricingFormapago) {
			PricingFormapago ppg = (PricingFormapago) o;
			Listcell lc = new Listcell();
			
			//tipo pago
			lc = new Listcell(ppg.getFormaPago().getDescpago());
			// The payment method is read without a null check, so every entry must have one.
			lc.setParent(lstm);
			
			//IndExcepcion
			Checkbox ckbIndexcepcion = new Checkbox();				
			// The box mirrors the exception flag and is disabled below, so the row only displays
			// it.
			if(ppg.getIndexcepcion()){
				ckbIndexcepcion.setChecked(true);
			}else{
				ckbIndexcepcion.setChecked(false);
			}
			ckbIndexcepcion.setDisabled(true);
			lc = new Listcell();
			ckbIndexcepcion.setParent(lc);	
			lc.setParent(lstm);
					
			// Stores the entity under "data" so it can be read back from the row.
			lstm.setAttribute("data", ppg);
		}else{
			// Any object that is not a PricingFormapago is cast to GP_PricingFormapago, and that
			// cast throws ClassCastException for any other type.
			GP_PricingFormapago ppg = (GP_PricingFormapago) o;
			Listcell lc = new Listcell();
			
			//tipo pago
			lc = new Listcell(ppg.getFormaPago().getDescpago());
			lc.setParent(lstm);
			
			//IndExcepcion
			Checkbox ckbIndexcepcion = new Checkbox();				
			if(ppg.getIndexcepcion()){
				ckbIndexcepcion.setChecked(true);
			}else{
				ckbIndexcepcion.setChecked(false);
			}
			ckbIndexcepcion.setDisabled(true);
			lc = new Listcell();
			ckbIndexcepcion.setParent(lc);	
			lc.setParent(lstm);
					
			// Same "data" attribute as the other branch.
			lstm.setAttribute("data", ppg);
		}
	}
}
