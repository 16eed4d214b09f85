/*
 * Renders a LegalizadorGrupoContrato as a four-cell row taken from its legalizing user: key, first
 * name, paternal surname and maternal surname. The record is kept on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.LegalizadorGrupoContrato;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderLegalizadorGrupoContrato implements ListitemRenderer {

    public void render(Listitem lstm, Object o) throws Exception {
        // The legalizing user is read four times without a check, so every record must carry one.
        LegalizadorGrupoContrato legalizador = (LegalizadorGrupoContrato) o;

        // CODIGO
        Listcell lc = new Listcell(legalizador.getUsuarioLegalizador().getClaveUsuario());
        lc.setParent(lstm);
        // NOMBRE
        lc = new Listcell(legalizador.getUsuarioLegalizador().getNombusuario());
        lc.setParent(lstm);
        // APELLIDO PATERNO
        lc = new Listcell(legalizador.getUsuarioLegalizador().getNombpaterno());
        lc.setParent(lstm);
        // APELLIDO MATERNO
        lc = new Listcell(legalizador.getUsuarioLegalizador().getNombmaterno());
        lc.setParent(lstm);

        lstm.setAttribute("data", legalizador);
    }

}
