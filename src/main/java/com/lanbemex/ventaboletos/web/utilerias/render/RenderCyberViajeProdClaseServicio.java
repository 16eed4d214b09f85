/*
 * Renders one product-to-service-class link as a single-cell row showing the service class
 * description. The link is stored under "data" so it can be read back from the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ProdClaseServicio;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCyberViajeProdClaseServicio implements ListitemRenderer {
    
    @Override
    public void render(Listitem lstm, Object data) throws Exception {
        
        ProdClaseServicio prodClaseServicio = (ProdClaseServicio) data;
        
        Listcell lc = null;
        
        ClaseServicio claseServicio = prodClaseServicio.getClaseServicio();
        // A link without a service class still gets an empty cell, so the row is never left
        // without its one column.
        if (claseServicio != null) {
            lc = new Listcell(claseServicio.getDescclase());
        } else {
            lc = new Listcell("");
        }
        lc.setParent(lstm);
        
        lstm.setAttribute("data", prodClaseServicio);
    }
}
