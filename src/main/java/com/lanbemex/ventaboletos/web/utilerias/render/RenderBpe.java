/*
 * Writes eight text cells from a BPeVO: company name, the getUf value, sale date and time,
 * getNumBpeSerie, status code, getChbpe, reason and contingency error. It keeps the object under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.bpe.BPeVO;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderBpe implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
	     
		BPeVO bpe = (BPeVO)o;
	     
		Listcell lc = new Listcell(bpe.getNombempresa().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(bpe.getUf());
		lc.setParent(lstm);
		
		// The sale timestamp is shown as day/month/year hours:minutes through DateUtil.
		lc = new Listcell(DateUtil.getStringDate(bpe.getFechorventa(), "dd/MM/yyyy HH:mm"));
		lc.setParent(lstm);
		
		lc = new Listcell(bpe.getNumBpeSerie());
		lc.setParent(lstm);
		
		lc = new Listcell(bpe.getCodstat());
		lc.setParent(lstm);
		
		lc = new Listcell(bpe.getChbpe());
		lc.setParent(lstm);
		
		lc = new Listcell(bpe.getMotivo());
		lc.setParent(lstm);
		
		lc = new Listcell(bpe.getErrocontingencia());
		lc.setParent(lstm);;
		
		lstm.setAttribute("data", bpe);
	}

}
