/*
 * Renders one courtesy record as a ten-cell listbox row: id, employee key, courtesy type, brand,
 * service class, origin, destination, trip reason, status text and last-modified date. The record
 * is attached to the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Cortesia;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCortesia implements ListitemRenderer {
    
    public RenderCortesia() {
        super();
    }
    
    @Override
    public void render(Listitem lstm, Object data) throws Exception {
        
        Cortesia cortesia = (Cortesia) data;
        SimpleDateFormat formatoData = new SimpleDateFormat("dd/MM/yyyy");
        
        Listcell lc = new Listcell(cortesia.getCortesiaId().toString());
        lc.setParent(lstm);
        
        // Employee, brand, service class, origin and destination are dereferenced without checks,
        // so each must be set. Only the courtesy type and trip reason may be null, and they show
        // blank.
        lc = new Listcell(cortesia.getEmpleado().getCveEmpleado());
        lc.setParent(lstm);
        
        lc = new Listcell((cortesia.getTipoCortesia() == null ? "" : cortesia.getTipoCortesia().getDesctipo()));
        lc.setParent(lstm);
        
        lc = new Listcell(cortesia.getMarca().getDescmarca());
        lc.setParent(lstm);
        
        lc = new Listcell(cortesia.getClaseServicio().getDescclase());
        lc.setParent(lstm);
        
        lc = new Listcell(cortesia.getOrigem().getDescparada());
        lc.setParent(lstm);
        
        lc = new Listcell(cortesia.getDestino().getDescparada());
        lc.setParent(lstm);
        
        lc = new Listcell((cortesia.getMotivoViaje() == null ? "" : cortesia.getMotivoViaje().getDescMotivoViaje()));
        lc.setParent(lstm);
        
        // Only "P" maps to Pendiente. Any other non-null code, for example "U" or "X", shows
        // Utilizada, and a null status shows a dash.
        if (cortesia.getNdstatus() != null) {
            String status;
            if (cortesia.getNdstatus().equals("P")) {
                status = "Pendiente";
            } else {
                status = "Utilizada";
            }
            
            lc = new Listcell(status);
        } else {
            lc = new Listcell("-");
        }
        lc.setParent(lstm);
        
        lstm.setAttribute("data", cortesia);
        
        // A missing modification date gives an empty last cell. Otherwise the date is shown as
        // day/month/four-digit year.
        if (cortesia.getFecmodif() != null) {
            lc = new Listcell(formatoData.format(cortesia.getFecmodif()));
        } else {
            lc = new Listcell("");
        }
        lc.setParent(lstm);
    }
}
