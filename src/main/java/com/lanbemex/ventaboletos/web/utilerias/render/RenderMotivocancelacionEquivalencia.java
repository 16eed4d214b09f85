package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.MotivocancelacionEquivalencia;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para Motivo de devolução x Comisionista Externo
 *
 */
public class RenderMotivocancelacionEquivalencia implements ListitemRenderer {

	/**
	 * Renderiza a tela
	 * 
	 * @param lstm item da lista a preencher
	 * @param o MotivocancelacionEquivalencia mostrado na linha
	 */
	public void render(Listitem lstm, Object o) throws Exception {
		MotivocancelacionEquivalencia mce =   (MotivocancelacionEquivalencia) o;
		
		 // Discarded at once; only the cells built below are attached.
		 org.zkoss.zul.Listcell lc = new org.zkoss.zul.Listcell();
		 // Every column falls back to "-" when its value is missing, so an unsaved or partly
		 // filled mapping still renders.
		 lc = new org.zkoss.zul.Listcell(mce.getMotivoequivalenciaId() == null ? "-" :mce.getMotivoequivalenciaId().toString());
		 lc.setParent(lstm);
		 lc = new org.zkoss.zul.Listcell(mce.getMotivoCancelacion() == null ? "-" :mce.getMotivoCancelacion().getDescmotivo());
		 lc.setParent(lstm);
		 lc = new org.zkoss.zul.Listcell(mce.getComisionistaExterno() == null ? "-" :mce.getComisionistaExterno().getDesccomisionista());
		 lc.setParent(lstm);
		 lc = new org.zkoss.zul.Listcell(mce.getEquivalenciaId() == null ? "-" :mce.getEquivalenciaId());
		 lc.setParent(lstm);
		 // The mapping is kept under "data" for edit and delete actions.
		 lstm.setAttribute("data", mce);
	}

}
