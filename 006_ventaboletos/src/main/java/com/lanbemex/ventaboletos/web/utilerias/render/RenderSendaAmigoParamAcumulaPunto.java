/*
 * Renders a point-accrual parameter as a seven-cell listbox row: id, origin and destination stop
 * descriptions, validity start and end, ticket count per operation, and operations per day. Each
 * value is null-checked and shown as "-" when missing, so a partly filled parameter still gives
 * all seven columns in the same order. The entity is stored on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParamAcumulaPunto;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSendaAmigoParamAcumulaPunto implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ParamAcumulaPunto pap = (ParamAcumulaPunto) o;
		Listcell lc = new Listcell();
		
		if(pap.getParamacumulapuntoId() != null){
			lc = new Listcell(pap.getParamacumulapuntoId().toString());
		}else{
			lc = new Listcell("-");
		}
		lc.setParent(lstm);
		
		// Only the stop reference is checked for null. Its description is passed through as
		// returned.
		if(pap.getOrigem() != null){
			lc = new Listcell(pap.getOrigem().getDescparada());
		}else{
			lc = new Listcell("-");
		}
		lc.setParent(lstm);
		
		if(pap.getDestino() != null){
			lc = new Listcell(pap.getDestino().getDescparada());
		}else{
			lc = new Listcell("-");
		}
		lc.setParent(lstm);
		
		// Dates print as a two-digit day, a two-digit month and a four-digit year, separated by
		// slashes.
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		
		if(pap.getFeciniciovigencia() != null){
			lc = new Listcell(sf.format(pap.getFeciniciovigencia()));
		}else{
			lc = new Listcell("-");
		}
		lc.setParent(lstm);
		
		if(pap.getFecfinvigencia() != null){
			lc = new Listcell(sf.format(pap.getFecfinvigencia()));
		}else{
			lc = new Listcell("-");
		}
		lc.setParent(lstm);
		
		if(pap.getCantboletooperacion() != null){
			lc = new Listcell(pap.getCantboletooperacion().toString());
		}else{
			lc = new Listcell("-");
		}
		lc.setParent(lstm);
		
		if(pap.getCantoperaciondia() != null){
			lc = new Listcell(pap.getCantoperaciondia().toString());
		}else{
			lc = new Listcell("-");
		}
		lc.setParent(lstm);
		
		// Stores the parameter on the row, so it can be read back with getAttribute("data").
		lstm.setAttribute("data", pap);
	}

}
