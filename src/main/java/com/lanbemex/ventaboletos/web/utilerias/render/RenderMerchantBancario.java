package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.MerchantBancario;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para MerchantBancario
 *
 */
public class RenderMerchantBancario implements ListitemRenderer {

	/**
	 * Renderiza a tela
	 * 
	 * @param lstm item da lista a preencher
	 * @param o MerchantBancario mostrado na linha
	 */

	public void render(Listitem lstm, Object o) throws Exception {
		MerchantBancario merchantBancario = (MerchantBancario) o;

		// The code cell comes first and the description second, matching the column order.
		org.zkoss.zul.Listcell lc = new org.zkoss.zul.Listcell(merchantBancario.getCvemerchant());
		lc.setParent(lstm);
		lc = new org.zkoss.zul.Listcell(merchantBancario.getDescmerchant());
		lc.setParent(lstm);
		
		// The "data" attribute carries the MerchantBancario back to whoever reads the selection.
		lstm.setAttribute("data", merchantBancario);
	}

}
