/*
 * Renders each Ruta as a row of route id, prefix, description and granting body, plus a cell
 * holding a remove button. The row stores the Ruta under "data". The button's click handler climbs
 * from the button through its cell and row to the owning MyListbox, reads that attribute back and
 * passes it to removeItem.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRelatorioLinhaOperacionalRuta
    implements ListitemRenderer
{

    public void render(Listitem lstm, Object item)
        throws Exception
    {

        
        Ruta ruta = (Ruta)item;
        
        // The first column is the route id, not the route number, and a null id throws here.
        Listcell lc = new Listcell(ruta.getRutaId().toString());
        lc.setParent(lstm);
        lc = new Listcell(ruta.getPrefixo());
        lc.setParent(lstm);
        lc = new Listcell(ruta.getDescruta());
        lc.setParent(lstm);
        
        OrgaoConcedente orgaoConcedente = ruta.getOrgaoConcedente();
        // A missing granting body shows "-", so this column is never blank.
        if(orgaoConcedente != null)
            lc = new Listcell(orgaoConcedente.getDescOrgao());
        else
            lc = new Listcell("-");
        lc.setParent(lstm);
        
        Button btn = new Button();
        lc = new Listcell();
        lc.setParent(lstm);
        btn.setWidth("16");
        btn.setHeight("16");
        btn.setImage("/gui/img/remove.png");
        btn.addEventListener("onClick", new EventListener() {
    	public void onEvent(Event event) throws Exception {
				// The handler runs at click time, after render has set "data" on the row.
				MyListbox listBox = (MyListbox)event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
				listBox.removeItem((Ruta)listItem.getAttribute("data"));
    	    }
    		});
        lc.appendChild(btn);
        
        lstm.setAttribute("data", ruta);
    }
}
