/*
 * Builds one list row per ParamRecoleccion, with cells for the initial, additional and base
 * amounts, each at two decimal places.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParamRecoleccion;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class ParamRecoleccionRender implements ListitemRenderer
{

	@Override
	public void render(Listitem lstm, Object o) throws Exception
	{
		ParamRecoleccion tm = (ParamRecoleccion) o;
		
		// A null amount gives an empty cell, so the row still has three cells.
		Listcell lc = new Listcell(tm.getImporteinicial()==null?"":tm.getImporteinicial().setScale(2).toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tm.getImporteadicional()==null?"":tm.getImporteadicional().setScale(2).toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tm.getImporteBase()==null?"":tm.getImporteBase().setScale(2).toString());
		lc.setParent(lstm);
		// Stores the entity on the row under the key data, so later code can get it back.
		lstm.setAttribute("data", tm);
	}
}
