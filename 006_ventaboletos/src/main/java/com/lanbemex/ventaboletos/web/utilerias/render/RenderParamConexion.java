/*
 * Renders a connection parameter as id, description and value cells, each taken as text from the
 * entity.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParamConexion;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderParamConexion implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ParamConexion paramConexion = (ParamConexion) o;
		
		Listcell lc = new Listcell(paramConexion.getParamConexionId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(paramConexion.getDescparametro());
		lc.setParent(lstm);
		
		lc = new Listcell(paramConexion.getValorParametro().toString());
		lc.setParent(lstm);
		
		// The entity is stored as the item's value rather than a "data" attribute, so code reading
		// the selection must use getValue here.
		lstm.setValue(paramConexion);
		
	}	
}
