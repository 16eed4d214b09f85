/*
 * Fills one ZK list row from a RolOperativo with its id, description, lead time as HH:mm:ss and
 * bus diagram description. Empty text stands in for a missing time or diagram.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.RolOperativo;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRolOperativo implements ListitemRenderer {

		public void render(Listitem lstm, Object object) throws Exception {
			RolOperativo rol = (RolOperativo)object;
			// A new formatter is made on each call, so no SimpleDateFormat instance is shared
			// between rows.
			SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
			Listcell lc = new Listcell(rol.getRoloperativoId().toString());
							lc.setParent(lstm);
			lc = new Listcell(rol.getDescroloperativo());
							lc.setParent(lstm);
			// A null lead time gives an empty cell, keeping the column count the same for every
			// row.
			if(rol.getTiempoprevio() !=null){
				lc = new Listcell(sf.format(rol.getTiempoprevio()));
			}
			else {
				lc = new Listcell("");
			}
			lc.setParent(lstm);
			
			lc = new Listcell(rol.getDiagramaAutobus() == null ? "":rol.getDiagramaAutobus().getDescDiagrama());
			lc.setParent(lstm);
			
			lstm.setAttribute("data", rol);
		}
}
