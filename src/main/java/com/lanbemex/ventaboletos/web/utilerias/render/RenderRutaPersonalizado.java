/*
 * Extends the generic RenderPersonalizado for Ruta. It lets the parent build the columns named in
 * the list given to the constructor, then appends one last cell with the granting body. The
 * objects rendered can be either RutaVO or Ruta.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;

public class RenderRutaPersonalizado extends RenderPersonalizado<Ruta> {
		
	public RenderRutaPersonalizado(List<String> colunas) {
		super(colunas);
	}
	
	@Override
	protected void incluirColunasRender(Listitem item, Object objeto) throws IllegalAccessException, InvocationTargetException {
		super.incluirColunasRender(item, objeto);
		
		Listcell lc = new Listcell(getOrgaoConcedente(objeto));
		lc.setParent(item);		
	}
	
	/**
	 * A RutaVO already holds the granting body as text, while a Ruta has to go through its
	 * OrgaoConcedente. Any NullPointerException on the way, such as a Ruta with no granting body,
	 * shows "-".
	 */
	private String getOrgaoConcedente(Object objeto) {
		try {
			if (objeto instanceof RutaVO)
				return ((RutaVO)objeto).getOrgaoConcedente();
			else
				return ((Ruta)objeto).getOrgaoConcedente().getDescOrgao();
		} catch (NullPointerException e) {
			return "-";
		}
	}
}
