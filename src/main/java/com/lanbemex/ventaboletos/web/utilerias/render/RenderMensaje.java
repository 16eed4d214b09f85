/*
 * Renders a Mensaje as a four-cell row: id, start date, end date and a shortened message text,
 * with both dates as dd/MM/yyyy. The message is kept on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Mensaje;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderMensaje implements ListitemRenderer {

    public void render(Listitem lstm, Object o) throws Exception {
        Mensaje mensaje = (Mensaje) o;

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

        //ID
        Listcell lc = new Listcell(mensaje.getMensajeId().toString());
        lc.setParent(lstm);

        //FECHA INICIO
        lc = new Listcell(format.format(mensaje.getFecIni()));
        lc.setParent(lstm);

        //FECHA FIN
        lc = new Listcell(format.format(mensaje.getFecFin()));
        lc.setParent(lstm);

        //MENSAJE
        lc = new Listcell(getDescricaoMensagem(mensaje.getDescripcion()));
        lc.setParent(lstm);

        lstm.setAttribute("data", mensaje);
    }

    /**
     * Texts of up to 20 characters are returned as they are. Longer ones are cut to their first 20
     * characters plus "...", so a 25-character text shows as 23 characters. null is returned
     * unchanged.
     */
    private String getDescricaoMensagem(String descripcion) {
        if (descripcion != null && descripcion.length() > 20) {
            return descripcion.substring(0, 20) + "...";
        }
        return descripcion;
    }

}
