/*
 * Renders a FormaPagoDet as four cells: company, payment method, total-bus flag and embarked flag.
 * The flags are shown as Sim or Não, and the entity is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.FormaPagoDet;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class FormaPagoDetRender implements ListitemRenderer{
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		FormaPagoDet formaPagoDet = (FormaPagoDet) o;

		Listcell lc = new Listcell(formaPagoDet.getEmpresa()!=null? 
				formaPagoDet.getEmpresa().getNombempresa():"");
		lc.setParent(lstm);
		
		lc = new Listcell(formaPagoDet.getFormaPago()!=null?
				formaPagoDet.getFormaPago().getDescpago():"TODOS");
		lc.setParent(lstm);
		
		// A null flag is shown as "Não", the same as false.
		lc = new Listcell(formaPagoDet.getIndTotalBus()!=null?
				(formaPagoDet.getIndTotalBus()?"Sim":"Não"):"Não");
		
		lc.setParent(lstm);
		
		lc = new Listcell(formaPagoDet.getIndEmbarcada()!=null?
				(formaPagoDet.getIndEmbarcada()?"Sim":"Não"):"Não");
		
		lc.setParent(lstm);
		
		lstm.setAttribute("data", formaPagoDet);
	}
}
