/*
 * Fills one listbox row per UsuarioUbicacion with three text cells, showing an empty cell when the
 * stop or sales point is absent, and keeps the entity on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renders one UsuarioUbicacion per row. Cell order must match the listbox headers: parada, punto
 * de venta, padrao.
 */
public class RenderUbicacion implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		// Any other model object fails here with ClassCastException.
		UsuarioUbicacion usuarioUbicacion = (UsuarioUbicacion) o;

		Listcell lc = new Listcell(usuarioUbicacion.getParada() == null ? "" : usuarioUbicacion.getParada().getDescparada());
		lc.setParent(lstm);

		lc = new Listcell(usuarioUbicacion.getPuntoVenta() == null ? "" : usuarioUbicacion.getPuntoVenta().getNombpuntoventa());
		lc.setParent(lstm);

		lc = new Listcell(usuarioUbicacion.getPadrao() ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);

		// Code holding the row gets the entity back via getAttribute("data").
		lstm.setAttribute("data", usuarioUbicacion);
	}

}
