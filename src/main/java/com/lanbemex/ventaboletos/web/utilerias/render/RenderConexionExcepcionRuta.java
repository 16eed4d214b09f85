/*
 * Renders a route exception of a connection as a single cell holding the route description.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConexionExcepcionRuta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConexionExcepcionRuta implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		final ConexionExcepcionRuta conexionExcepcion = (ConexionExcepcionRuta) o;

		Listcell lc = new Listcell(conexionExcepcion.getRuta().getDescruta());
		lc.setParent(lstm);
	}
}
