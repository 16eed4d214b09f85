/*
 * Fills one list row for an OperadorEmbarcada with its id, the user's key and name, and the names
 * of the sale points from the user's active locations, then stores the operator under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.OperadorEmbarcada;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;

import java.util.Iterator;
import java.util.List;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderOperadorEmbarcada implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		OperadorEmbarcada operador = (OperadorEmbarcada) o;
				
		org.zkoss.zul.Listcell lc = new org.zkoss.zul.Listcell(operador.getOperadorEmbarcadaId().toString());
		lc.setParent(lstm);
		
		lc = new org.zkoss.zul.Listcell(operador.getUsuario().getClaveUsuario());
		lc.setParent(lstm);
		
		lc = new org.zkoss.zul.Listcell(operador.getUsuario().getName());
		lc.setParent(lstm);
		
		List<UsuarioUbicacion> usuarioUbicacionList = operador.getUsuario().getUsuarioUbicacionActivoList();
		StringBuilder ubicacionsBuilder = new StringBuilder();
		
		// The first name is appended alone and each later one is prefixed with a backslash between
		// spaces, so locations A and B give "A \ B". The list must not be null; an empty list
		// leaves the cell empty.
		if ( ! usuarioUbicacionList.isEmpty() ) {
			
			Iterator<UsuarioUbicacion> usuarioUbicacionIt = usuarioUbicacionList.iterator();
			ubicacionsBuilder.append( usuarioUbicacionIt.next().getPuntoVenta().getNombpuntoventa() );
			
			while ( usuarioUbicacionIt.hasNext() ) {
				ubicacionsBuilder.append(" \\ ")
					.append( usuarioUbicacionIt.next().getPuntoVenta().getNombpuntoventa() );
			}
			
		}
		
		lc = new org.zkoss.zul.Listcell( ubicacionsBuilder.toString() );
		lc.setParent(lstm);
		
		lstm.setAttribute("data", operador);
	}



}
