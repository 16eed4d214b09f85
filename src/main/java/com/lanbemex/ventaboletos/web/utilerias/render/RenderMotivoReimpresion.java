package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.MotivoReimpresion;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para MotivoReimpresion
 *
 */
public class RenderMotivoReimpresion implements ListitemRenderer {

	/**
	 * Renderiza a tela
	 * 
	 * @param lstm item da lista a preencher
	 * @param o MotivoReimpresion mostrado na linha
	 */
	public void render(Listitem lstm, Object o) throws Exception {
		MotivoReimpresion motivoReimpression = (MotivoReimpresion) o;
		 // The id is required, because toString on a null id throws.
		 org.zkoss.zul.Listcell lc = new org.zkoss.zul.Listcell
		 (motivoReimpression.getMotivoreimpresionId().toString());
		 lc.setParent(lstm);
		 lc = new org.zkoss.zul.Listcell(motivoReimpression.getDescmotivo());
		 lc.setParent(lstm);
		 // The selected MotivoReimpresion is read back from the "data" attribute.
		 lstm.setAttribute("data", motivoReimpression);
	}
}
