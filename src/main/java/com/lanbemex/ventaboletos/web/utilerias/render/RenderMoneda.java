/*
 * Fills one list row for a Moneda with its id and description, plus a third cell for the
 * equivalence id only when the custom feature named by CustomEnum.MOSTRAR_EQUIVALENCIA is enabled
 * in ApplicationProperties; the entity is then kept under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para Moneda
 *
 */
public class RenderMoneda implements ListitemRenderer {

	/**
	 * Renderiza a tela
	 * 
	 * @param lstm item da lista a preencher
	 * @param o Moneda mostrado na linha
	 */
	public void render(Listitem lstm, Object o) throws Exception {
		Moneda moneda = (Moneda) o;
		
		String customEquivalencia = CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao();

		 org.zkoss.zul.Listcell lc = new org.zkoss.zul.Listcell
		 (moneda.getMonedaId().toString());
		 lc.setParent(lstm);
		 lc = new org.zkoss.zul.Listcell(moneda.getDescmoneda());
		 lc.setParent(lstm);
		 // With the feature off, rows have two cells instead of three.
		 if(ApplicationProperties.getInstance().isCustomHabilitado(customEquivalencia)) {
			 lc = new org.zkoss.zul.Listcell(moneda.getEquivalenciaId());
			 lc.setParent(lstm);
		 }
		 
		 lstm.setAttribute("data", moneda);
	}
}
