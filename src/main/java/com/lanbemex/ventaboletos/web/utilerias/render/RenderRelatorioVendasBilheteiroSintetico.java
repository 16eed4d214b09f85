/*
 * Renders each PuntoVenta as a row of sale-point name, company name and sale-point number, with no
 * remove button, and keeps the PuntoVenta on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRelatorioVendasBilheteiroSintetico
    implements ListitemRenderer
{

    public void render(Listitem lstm, Object item)
        throws Exception
    {

        
        PuntoVenta puntoVenta = (PuntoVenta)item;
        
        Listcell lc = new Listcell(puntoVenta.getNombpuntoventa());
        lc.setParent(lstm);
        Empresa empresa = puntoVenta.getEmpresa();
        // A null company gives an empty cell, so the number stays in the third column.
        if(empresa != null)
            lc = new Listcell(empresa.getNombempresa());
        else
            lc = new Listcell("");
        lc.setParent(lstm);
        
        lc = new Listcell(puntoVenta.getNumPuntoVenta());
        lc.setParent(lstm);
        
        lstm.setAttribute("data", puntoVenta);
    }
}
