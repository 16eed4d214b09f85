/*
 * Renders a Marca as a row with its id and description. An equivalence id cell is added only when
 * the MOSTRAR_EQUIVALENCIA custom setting is enabled in the application properties.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderMarca implements ListitemRenderer {

    public void render(Listitem lstm, Object o) throws Exception {
        Marca marca = (Marca) o;

        Listcell lc = new Listcell(marca.getMarcaId().toString());
        lc.setParent(lstm);

        lc = new Listcell(marca.getDescmarca());
        lc.setParent(lstm);

	// The number of cells depends on this setting, so the header has to add or drop the
	// equivalence column under the same condition.
	if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())) {
	    lc = new Listcell(marca.getEquivalenciaId());
	    lc.setParent(lstm);
	}

        lstm.setAttribute("data", marca);
    }
}
