/*
 * Renders a MensagemRecusa as a three-cell row of id, category description and message text,
 * keeping the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.MensagemRecusa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderMensagemRecusa implements ListitemRenderer {

    public void render(Listitem lstm, Object o) throws Exception {
        // The id and the category are read without checks, so both must be set.
        MensagemRecusa mensagem = (MensagemRecusa) o;

        //ID
        Listcell lc = new Listcell(mensagem.getMensagemRecusaId().toString());
        lc.setParent(lstm);
        
        //CATEGORIA
        lc = new Listcell(mensagem.getCategoria().getDesccategoria());
        lc.setParent(lstm);
        
        //MENSAJE
        lc = new Listcell(mensagem.getDescricao());
        lc.setParent(lstm);
        
        lstm.setAttribute("data", mensagem);
    }
}
