/*
 * Renders a selected PuntoVenta as name, company and number, followed by a remove-button cell. The
 * PuntoVenta is set on the row as "data". The click handler finds the MyListbox three parents
 * above the button, reads the PuntoVenta back from the row and calls removeItem with it.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRelatorioVendasBilheteiroSelecionados
    implements ListitemRenderer
{

    public void render(Listitem lstm, Object item)
        throws Exception
    {

        
        PuntoVenta puntoVenta = (PuntoVenta)item;
        
        Listcell lc = new Listcell(puntoVenta.getNombpuntoventa());
        lc.setParent(lstm);
        Empresa empresa = puntoVenta.getEmpresa();
        // An empty cell stands in for a missing company, keeping the column layout fixed.
        if(empresa != null)
            lc = new Listcell(empresa.getNombempresa());
        else
            lc = new Listcell("");
        lc.setParent(lstm);
        
        lc = new Listcell(puntoVenta.getNumPuntoVenta());
        lc.setParent(lstm);
        
        Button btn = new Button();
        lc = new Listcell();
        lc.setParent(lstm);
        btn.setWidth("16");
        btn.setHeight("16");
        btn.setImage("/gui/img/remove.png");
        btn.addEventListener("onClick", new EventListener() {
    	public void onEvent(Event event) throws Exception {
				// The path from the button is cell, then row, then listbox; it only holds while
				// the button is appended directly to the cell.
				MyListbox listBox = (MyListbox)event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
				listBox.removeItem((PuntoVenta)listItem.getAttribute("data"));
    	    }
    		});
        lc.appendChild(btn);
        
        lstm.setAttribute("data", puntoVenta);
    }
}
