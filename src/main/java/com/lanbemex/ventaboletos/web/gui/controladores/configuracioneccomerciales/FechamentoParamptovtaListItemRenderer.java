/*
 * Renders one FechamentoParamptovta record as a four-cell row: company name, closing interval as a
 * label, diasemtransito and tipopagamento. The record is kept under the "data" attribute.
 * getIntervaloFechamentoStr turns an interval given in days into the label.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.FechamentoParamptovta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class FechamentoParamptovtaListItemRenderer implements ListitemRenderer {

	@Override
	public void render(Listitem listItem, Object arg1) throws Exception {
		
		FechamentoParamptovta params = (FechamentoParamptovta)arg1;
		
		Listcell empresaCell = new Listcell(params.getEmpresa().getNombempresa());
		empresaCell.setParent(listItem);
		
		String intervaloFechamentoStr = getIntervaloFechamentoStr(params.getIntervalofechamento());
		Listcell intervalofechamento = new Listcell(intervaloFechamentoStr);
		intervalofechamento.setParent(listItem);

		
		// A null value shows as an empty cell, while the company and the interval have no such
		// guard.
		Listcell diasemtransito = new Listcell(params.getDiasemtransito() != null ? params.getDiasemtransito().toString() : "");
		diasemtransito.setParent(listItem);
		
		
		
		Listcell tipopagamento = new Listcell(params.getTipopagamento() != null ? params.getTipopagamento().toString() : "");
		tipopagamento.setParent(listItem);
		
		listItem.setAttribute("data", params);
		
	}

	/**
	 * The argument must not be null. For example, 7 gives "Semanal(7 dias)", 10 gives
	 * "Decendial(10 dias)", 15 gives "Quinzenal(15 dias)", 30 gives "Mensal" with no count, and 20
	 * falls through to "20".
	 */
	private String getIntervaloFechamentoStr(Integer intervaloFechamento) {
		String intervaloFechamentoStr = "";

		// The comparison unboxes the Integer, which is why a null argument fails here.
		if (7 == intervaloFechamento) {
			intervaloFechamentoStr = String.format("Semanal(%s dias)", intervaloFechamento );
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
