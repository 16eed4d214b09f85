/*
 * Renders one product-to-payment-method link as a single-cell row with the payment method
 * description, storing the link on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.ProdFormaPago;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCyberViajeProdFormaPago implements ListitemRenderer {
    
    @Override
    public void render(Listitem lstm, Object data) throws Exception {
        
        ProdFormaPago prodFormaPago = (ProdFormaPago) data;
        
        Listcell lc = null;
        
        FormaPago formaPafo = prodFormaPago.getFormaPago();
        // A missing payment method yields an empty cell instead of no cell, keeping exactly one
        // cell per row.
        if (formaPafo != null) {
            lc = new Listcell(formaPafo.getDescpago());
        } else {
            lc = new Listcell("");
        }
        lc.setParent(lstm);
        
        lstm.setAttribute("data", prodFormaPago);
    }
}
