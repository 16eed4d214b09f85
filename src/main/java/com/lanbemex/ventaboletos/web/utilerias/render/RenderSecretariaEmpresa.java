/*
 * Fills a one-column ZK list row with the company name of a SecretariaEmpresa, and stores the
 * entity on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.SecretariaEmpresa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSecretariaEmpresa implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object object) throws Exception {
		SecretariaEmpresa secretaria = (SecretariaEmpresa) object;
		
		// The row shows only the linked company; the entity under "data" carries the rest.
		Listcell lc = new Listcell(secretaria.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", secretaria);
	}

}
