/*
 * Renders a UsuarioEmpresa as the empresa's CNPJ, its name, and a localized yes or no for
 * getIndValidaPreimpreso.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.UsuarioEmpresa;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderUsuarioEmpresa implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		UsuarioEmpresa usuarioEmpresa = (UsuarioEmpresa)o;
		Listcell lc = null;
		// With a null link or a null empresa no cells are added at all, yet the row still gets the
		// object under "data".
		if (usuarioEmpresa != null && usuarioEmpresa.getEmpresa() != null) {
			
			if(usuarioEmpresa.getEmpresa().getCnpj() != null )
				lc = new Listcell(usuarioEmpresa.getEmpresa().getCnpj());
			else
				lc = new Listcell("");
			
			lc.setParent(lstm);
			
			if(usuarioEmpresa.getEmpresa().getNombempresa() != null)
				lc = new Listcell(usuarioEmpresa.getEmpresa().getNombempresa());
			else
				lc = new Listcell("");
			
			lc.setParent(lstm);
			
			// The yes and no texts come from the MSG.SI and MSG.NO label keys, so they follow the
			// active locale.
			lc = new Listcell(usuarioEmpresa.getIndValidaPreimpreso() ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO")  );
			lc.setParent(lstm);
		}
		
		lstm.setAttribute("data", usuarioEmpresa);
	}

	

}
