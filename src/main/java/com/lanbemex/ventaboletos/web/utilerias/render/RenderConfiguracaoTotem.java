/*
 * Renders a ConfiguracaoTotemVO as a two-cell row: a translated description with a help icon, then
 * the editing component the VO itself supplies.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.esquemaoperacional.ConfiguracaoTotemVO;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Image;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracaoTotem implements ListitemRenderer {
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ConfiguracaoTotemVO confTotem = (ConfiguracaoTotemVO) o;

		// Descricao and ajuda are label keys resolved through Labels, so the VO carries keys
		// rather than display text.
		Listcell lc = new Listcell(Labels.getLabel(confTotem.getDescricao()));
		
		Image imagemAjuda = new Image();
		imagemAjuda.setSrc("/gui/img/Question_mark_1.png");
		imagemAjuda.setStyle("cursor: help");
		imagemAjuda.setTooltiptext(Labels.getLabel(confTotem.getAjuda()));
		lc.appendChild(imagemAjuda);
		lc.setParent(lstm);

		lc = new Listcell();
		lc.appendChild(confTotem.getComponent());
		lc.setParent(lstm);

		// Keeps the VO on the row under "data" so code reading a selected item can get back to it.
		lstm.setAttribute("data", confTotem);
	}
}
