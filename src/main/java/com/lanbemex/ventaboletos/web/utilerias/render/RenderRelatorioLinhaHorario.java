/*
 * Turns each Ruta into one list row: text cells for route number, prefix, description and granting
 * body, then a cell with a 16-pixel remove button. The Ruta is stored on the row under "data". The
 * button's click handler walks from the button to its cell, then the row, then the MyListbox, and
 * calls removeItem with that stored Ruta. This only works while the button sits directly inside a
 * cell that sits directly inside the row.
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

public class RenderRelatorioLinhaHorario
    implements ListitemRenderer
{

    public void render(Listitem lstm, Object item)
        throws Exception
    {
        Ruta ruta = (Ruta)item;
        // A null route number becomes an empty cell instead of a null label.
        String num = ruta.getNumRuta() == null ? "" : ruta.getNumRuta();
        Listcell lc = new Listcell(num);
        lc.setParent(lstm);
        lc = new Listcell(ruta.getPrefixo());
        lc.setParent(lstm);
        lc = new Listcell(ruta.getDescruta());
        lc.setParent(lstm);
        
        OrgaoConcedente orgaoConcedente = ruta.getOrgaoConcedente();
        // A route with no granting body still gets a cell showing "-", so every row has the same
        // number of columns.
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
				MyListbox listBox = (MyListbox)event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
				listBox.removeItem((Ruta)listItem.getAttribute("data"));
    	    }
    		});
        lc.appendChild(btn);
        
        lstm.setAttribute("data", ruta);
    }
}
