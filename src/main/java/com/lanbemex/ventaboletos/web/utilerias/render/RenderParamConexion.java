/*
 * Renders a ParamConexion as three cells, its id, its description and its value, and attaches the
 * entity as the item's value.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParamConexion;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({ "serial", "restriction" })
public class RenderParamConexion implements ListitemRenderer {

	public RenderParamConexion() {
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ParamConexion paramConexion = (ParamConexion) o;

		Listcell lc = new Listcell(paramConexion.getParamConexionId().toString());
		lc.setParent(lstm);

		lc = new Listcell(paramConexion.getDescparametro());
		lc.setParent(lstm);

		// The parameter value must be non-null, since toString is called on it directly.
		lc = new Listcell(paramConexion.getValorParametro().toString());
		lc.setParent(lstm);

		// The entity is stored with setValue, not under a "data" attribute, so callers must read
		// it with getValue.
		lstm.setValue(paramConexion);
	}

}
