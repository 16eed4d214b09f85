/*
 * Renders one row per point of sale: its number, its name, then one cell per day from
 * getDiasOrdenado. Only days before the current date, as normalized by DateUtil.normalizarToFecha,
 * get an id, an image for the day's colour, and a forward of double-clicks to the listbox.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.comissao.ConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.DiaConferenciaComissaoVO;

import java.util.Date;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConferenciaComissao implements ListitemRenderer {


	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ConferenciaComissaoVO conferenciaComissao = (ConferenciaComissaoVO)o;
		
		Listcell lc = new Listcell(conferenciaComissao.getNumPuntoVenta());
		lc.setParent(lstm);
		
		lc = new Listcell(conferenciaComissao.getNombpuntoventa());
		lc.setParent(lstm);

		Date dataAtual = DateUtil.normalizarToFecha(new Date());
		
		for(DiaConferenciaComissaoVO diaConferenciaComissao : conferenciaComissao.getDiasOrdenado()) {
			
			lc = new Listcell();

			// A compareTo result above zero means the day is strictly before dataAtual. Today and
			// later days stay empty cells, so the columns still line up.
			if(dataAtual.compareTo(diaConferenciaComissao.getData()) > 0) {
				// Builds the id from the point of sale and the day; for example, 12 and 5 give
				// "12-5".
				lc.setId(conferenciaComissao.getPuntoventaId() + "-" + diaConferenciaComissao.getDia());
				lc.addForward(
						"onDoubleClick", 
						lstm.getParent(),
						"onDoubleClick");
				lc.setImage(diaConferenciaComissao.getCor().getUrl());
			}
			
			lc.setParent(lstm);				
		}
		
		lstm.setAttribute("data", conferenciaComissao);	
	}
	

}
