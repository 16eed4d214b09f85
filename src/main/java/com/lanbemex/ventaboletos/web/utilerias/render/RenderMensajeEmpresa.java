package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.MensajeEmpresa;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para MensajeEmpresa
 *
 */
public class RenderMensajeEmpresa implements ListitemRenderer {

	/**
	 * Renderiza a tela
	 * 
	 * @param lstm item da lista a preencher
	 * @param o MensajeEmpresa mostrado na linha
	 */

	public void render(Listitem lstm, Object o) throws Exception {
		// The list model must hold MensajeEmpresa objects; any other type fails here with a
		// ClassCastException.
		MensajeEmpresa mensajeEmpresa = (MensajeEmpresa) o;

		// Cell order must match the listbox headers: id first, then name. A null empresa or id
		// throws here.
		org.zkoss.zul.Listcell lc = new org.zkoss.zul.Listcell(mensajeEmpresa.getEmpresa().getEmpresaId().toString());
		lc.setParent(lstm);
		lc = new org.zkoss.zul.Listcell(mensajeEmpresa.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		// The controller reads the selected entity back from the "data" attribute, so this key
		// must not change.
		lstm.setAttribute("data", mensajeEmpresa);
	}

}
