/*
 * Fills one ZK list row per Cliente with its id, name and two identification numbers, then adds a
 * cell holding a small image button. The row keeps the Cliente under the "data" attribute.
 * Clicking the button walks up from the button to the row and to its MyListbox, then asks that
 * list box to remove the stored Cliente.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderClienteSimples implements ListitemRenderer {

    @Override
    public void render(Listitem lstm, Object item) throws Exception {

        Cliente cliente = (Cliente) item;
        Listcell lc;

        lc = new Listcell(cliente.getClienteId().toString());
        lc.setParent(lstm);

        lc = new Listcell(cliente.getNombcliente());
        lc.setParent(lstm);

        // A null value and the literal text "null" both show as an empty cell.
        lc = new Listcell(cliente.getNumIdentificaUno() != null && !"null".equals(cliente.getNumIdentificaUno()) ? cliente.getNumIdentificaUno() : "");
        lc.setParent(lstm);

        lc = new Listcell(cliente.getNumIdentificaDos() != null && !"null".equals(cliente.getNumIdentificaDos()) ? cliente.getNumIdentificaDos() : "");
        lc.setParent(lstm);

        Button btn = new Button();
        lc = new Listcell();
        lc.setParent(lstm);
        btn.setWidth("16");
        btn.setHeight("16");
        btn.setImage("/gui/img/remove.png");

        btn.addEventListener(Events.ON_CLICK, new EventListener() {
            @Override
            public void onEvent(Event event) throws Exception {

                // Three getParent steps go from the button to the cell, the row and then the list
                // box, so the button must stay a direct child of its cell.
                MyListbox listBox = (MyListbox) event.getTarget().getParent().getParent().getParent();

                Listitem listItem = (Listitem) event.getTarget().getParent().getParent();

                listBox.removeItem((Cliente) listItem.getAttribute("data"));

            }
        });

        lc.appendChild(btn);

        lstm.setAttribute("data", cliente);

    }

}
