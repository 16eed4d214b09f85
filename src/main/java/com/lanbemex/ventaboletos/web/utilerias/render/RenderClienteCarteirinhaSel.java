/*
 * Renders a Cliente as a seven-cell row: id, name, active companies, their card numbers, first
 * identification number, school name, and a cell holding a remove button. The row stores the
 * Cliente under "data". The button's click handler climbs from the button to the row and its
 * MyListbox, then removes that Cliente from the list box.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteFidelidad;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.TarjetaFidelidad;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.List;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderClienteCarteirinhaSel implements ListitemRenderer {

    @Override
    public void render(Listitem lstm, Object item) throws Exception {

        Cliente cliente = (Cliente) item;
        Listcell lc;
        lc = new Listcell(cliente.getClienteId().toString());
        lc.setParent(lstm);
        lc = new Listcell(cliente.getNombcliente());
        lc.setParent(lstm);
        List<ClienteFidelidad> ls = cliente.getListClienteFidelidadActivos();
        lc = new Listcell();
        StringBuilder emp = new StringBuilder();
        StringBuilder tarjetasFidelidad = new StringBuilder();
        Empresa empresa = null;
        TarjetaFidelidad tarjetaFidelidad = null;
        // Inactive entries are skipped. Each active entry needs a company, a card and a card
        // number, because all three are dereferenced here, including toString on the number.
        if (null != ls && ls.size() != 0) {
            for (ClienteFidelidad cf : ls) {

                if (!cf.getActivo()) {
                    continue;
                }

                tarjetaFidelidad = cf.getTarjetaFidelidad();

                empresa = cf.getEmpresa();
                emp.append(empresa.getNombempresa().toString()).append(" - ");

                tarjetasFidelidad.append(tarjetaFidelidad.getNumTarjeta().toString()).append(" - ");
            }
        }
        if (!emp.toString().isEmpty()) {
            // Trims the trailing separator down to a single space, so "A - B - " becomes "A - B ".
            emp.replace(emp.length() - 2, emp.length(), "");
            lc = new Listcell(emp.toString());
        } else {
            lc = new Listcell("");
        }
        lc.setParent(lstm);
        if (!tarjetasFidelidad.toString().isEmpty()) {
            tarjetasFidelidad.replace(tarjetasFidelidad.length() - 2, tarjetasFidelidad.length(), "");
            lc = new Listcell(tarjetasFidelidad.toString());
        } else {
            lc = new Listcell("");
        }
        lc.setParent(lstm);

        lc = new Listcell(cliente.getNumIdentificaUno() != null && !"null".equals(cliente.getNumIdentificaUno()) ? cliente.getNumIdentificaUno() : "");
        lc.setParent(lstm);

        // A missing school shows "-", while a missing identification number shows an empty cell.
        lc = new Listcell(cliente.getEscola() != null ? cliente.getEscola().getNombescola() : "-");
        lc.setParent(lstm);

        Button btn = new Button();
        // The cell is attached to the row before the button is added to it. The click handler
        // relies on the button being a direct child of this cell inside the row.
        lc = new Listcell();
        lc.setParent(lstm);
        btn.setWidth("16");
        btn.setHeight("16");
        btn.setImage("/gui/img/remove.png");

        btn.addEventListener(Events.ON_CLICK, new EventListener() {
            @Override
            public void onEvent(Event event) throws Exception {

                // Three getParent calls go from the button to the cell, the row and then the list
                // box. The cast fails unless the list is a MyListbox.
                MyListbox listBox = (MyListbox) event.getTarget().getParent().getParent().getParent();

                Listitem listItem = (Listitem) event.getTarget().getParent().getParent();

                listBox.removeItem((Cliente) listItem.getAttribute("data"));

            }
        });

        lc.appendChild(btn);

        lstm.setAttribute("data", cliente);

    }

}
