/*
 * Renders a category group as an id cell and a description cell. It stores the group under the
 * row's "data" attribute so handlers can recover it.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GrupoCategoria;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderGrupoCategoria implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {


		GrupoCategoria grupoCategoria = (GrupoCategoria) o;
		Listcell lc = null;
    lc = new Listcell();
    // toString on the id requires the group to be persisted. A group with a null id throws here.
    lc = new Listcell(grupoCategoria.getGrupoCategoriaId().toString());
        lc.setParent(lstm);

        
        lc = new Listcell(grupoCategoria.getDescGrupo());
        lc.setParent(lstm);
       

		lstm.setAttribute("data", grupoCategoria);
	}
}
