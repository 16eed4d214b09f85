/*
 * Turns one FechamentoParamptovta into a four-cell row: company name, a readable closing-interval
 * label, days in transit and payment type. The entity is then stored on the item under "data". The
 * label comes from getIntervaloFechamentoStr, which names the usual interval lengths and falls
 * back to the plain number.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.FechamentoParamptovta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class FechamentoParamptovtaListItemRenderer implements ListitemRenderer {
	public void render(Listitem listItem, Object arg1) throws Exception {
		FechamentoParamptovta params = (FechamentoParamptovta) arg1;
		
		Listcell empresaCell = new Listcell(params.getEmpresa().getNombempresa());
		empresaCell.setParent(listItem);
				
		String intervaloFechamentoStr = getIntervaloFechamentoStr(params.getIntervalofechamento());
		Listcell intervalofechamento = new Listcell(intervaloFechamentoStr);
		intervalofechamento.setParent(listItem);
		
		// Unlike the company and the interval, both of these values are optional: a null shows as
		// an empty cell instead of failing.
		Listcell diasemtransito = new Listcell(params.getDiasemtransito() != null ? params.getDiasemtransito().toString() : "");
		diasemtransito.setParent(listItem);
		
		Listcell tipopagamento = new Listcell(params.getTipopagamento() != null ? params.getTipopagamento().toString() : "");
		tipopagamento.setParent(listItem);

		listItem.setAttribute("data", params);
	}
	
	/**
	 * Maps 7, 10 and 15 to a name plus the count, for example 15 gives "Quinzenal(15 dias)", and
	 * 30 to "Mensal" with no count; any other value, such as 20, gives just "20". The comparisons
	 * unbox the argument, so null throws a NullPointerException.
	 */
	private String getIntervaloFechamentoStr(Integer intervaloFechamento) {
		String intervaloFechamentoStr = "";
		if (7 == intervaloFechamento) {
			intervaloFechamentoStr = String.format("Semanal(%s dias)", intervaloFechamento);
		} else if (10 == intervaloFechamento) {
			intervaloFechamentoStr = String.format("Decendial(%s dias)", intervaloFechamento);
		} else if (15 == intervaloFechamento) {
			intervaloFechamentoStr = String.format("Quinzenal(%s dias)", intervaloFechamento);
		} else if (30 == intervaloFechamento) { 
			intervaloFechamentoStr = "Mensal";
		} else {
			intervaloFechamentoStr = intervaloFechamento.toString();
		}
		return intervaloFechamentoStr;
	}
}
