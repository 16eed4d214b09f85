/*
 * Turns a route segment into a six-cell row: id, description, origin stop, destination stop, road
 * name and real kilometres. A null stop, road or distance yields an empty cell, so every row keeps
 * six cells. The segment is stored on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;

import java.math.BigDecimal;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTramo implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Tramo tramo = (Tramo)o;
		
		Listcell lc = new Listcell(tramo.getTramoId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tramo.getDesctramo());
		lc.setParent(lstm);
		
		Parada origem = tramo.getOrigem();
		if(origem!= null){
			lc = new Listcell(origem.getDescparada());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Parada destino = tramo.getDestino();
		if(destino!= null){
			lc = new Listcell(destino.getDescparada());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Via via = tramo.getVia();
		if(via!= null){
			lc = new Listcell(via.getNombvia());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		BigDecimal kmReal = tramo.getKmReal();
		if(kmReal != null){
			// The real distance is formatted by BigDecimalUtil using the locale returned by
			// LocaleUtil, so its separators follow that locale instead of BigDecimal's plain
			// toString.
			lc = new Listcell(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(kmReal, LocaleUtil.getLocale()));
		}else{
			lc = new Listcell("");
		}		
		lc.setParent(lstm);
		
		lstm.setAttribute("data", tramo);		
	}

	
	
}
