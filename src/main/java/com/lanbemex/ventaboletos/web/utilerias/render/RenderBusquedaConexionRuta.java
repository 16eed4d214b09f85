/*
 * Renders a route-connection configuration as an id cell and a description cell. Unlike the other
 * renderers here, it stores the entity with setValue instead of the "data" attribute, so it is
 * read back with getValue.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderBusquedaConexionRuta implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		 
	     ConexionRutaConf conexionRutaConf = (ConexionRutaConf)o;
	     
	     Listcell lc = new Listcell(String.valueOf(conexionRutaConf.getConexionRutaConfId()));
	     lc.setParent(lstm);
	     
	     lc = new Listcell(String.valueOf(conexionRutaConf.getDescricao()));
	     lc.setParent(lstm);
	     
	     lstm.setValue(conexionRutaConf);
	}

}
