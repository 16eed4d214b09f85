/*
 * Builds one list row per Ruta: route number, prefix, description and granting body, then the
 * route id and the direction, then a remove-button cell. The Ruta is kept on the row as "data".
 * Clicking the button climbs three parents from the button to the MyListbox and removes that
 * stored Ruta from it.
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

public class RenderRelatorioLinhaHorarioRuta
    implements ListitemRenderer
{

    public void render(Listitem lstm, Object item)
        throws Exception
    {

        
        Ruta ruta = (Ruta)item;
        String num = ruta.getNumRuta() == null ? "" : ruta.getNumRuta();
        Listcell lc = new Listcell(num);
        lc.setParent(lstm);
        lc = new Listcell(ruta.getPrefixo());
        lc.setParent(lstm);
        lc = new Listcell(ruta.getDescruta());
        lc.setParent(lstm);
        
        OrgaoConcedente orgaoConcedente = ruta.getOrgaoConcedente();
        if(orgaoConcedente != null)
            lc = new Listcell(orgaoConcedente.getDescOrgao());
        else
            lc = new Listcell("-");
        lc.setParent(lstm);
        
        // getRutaId() is not null-checked, so a Ruta without an id throws a NullPointerException
        // here after the earlier cells have already been appended.
        lc = new Listcell(ruta.getRutaId().toString());
        lc.setParent(lstm);
        
        // A true direction flag shows "IDA" and false shows "VOLTA".
        lc = new Listcell(ruta.getIndSentidoIda() ? "IDA" : "VOLTA");
        lc.setParent(lstm);
        
        Button btn = new Button();
        lc = new Listcell();
        lc.setParent(lstm);
        btn.setWidth("16");
        btn.setHeight("16");
        btn.setImage("/gui/img/remove.png");
        btn.addEventListener("onClick", new EventListener() {
    	public void onEvent(Event event) throws Exception {
				// Button, cell, row, listbox: the three getParent calls depend on the button being
				// appended straight into a cell of this row.
				MyListbox listBox = (MyListbox)event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
				listBox.removeItem((Ruta)listItem.getAttribute("data"));
    	    }
    		});
        lc.appendChild(btn);
        
        lstm.setAttribute("data", ruta);
    }
}
