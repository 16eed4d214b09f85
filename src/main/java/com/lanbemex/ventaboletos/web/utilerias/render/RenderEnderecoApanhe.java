/*
 * Renders an EnderecoApanhe as a five-cell row: id, package operation number, package date,
 * location and the getDeschotel text. The record is then stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EnderecoApanhe;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEnderecoApanhe implements ListitemRenderer{

	/**
	 * A single formatter per renderer instance is reused for every row and prints dates as
	 * day/month/four-digit year.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	
	public void render(Listitem lstm, Object o) throws Exception {
		EnderecoApanhe enderecoApanhe = (EnderecoApanhe) o;
		
		Listcell lc = new Listcell(enderecoApanhe.getEnderecoapanheId().toString());
		lc.setParent(lstm);
		
		// Both branches add exactly two cells, so rows without a package still line up with the
		// operation-number and date columns.
		if(enderecoApanhe.getVendaPacote() != null){
			lc = new Listcell(enderecoApanhe.getVendaPacote().getNumoperacion());
			lc.setParent(lstm);
			lc = new Listcell(sdf.format(enderecoApanhe.getVendaPacote().getDatapacote()));
			lc.setParent(lstm);
		}else{
			lc = new Listcell("");
			lc.setParent(lstm);
			lc = new Listcell("");
			lc.setParent(lstm);
		}
		
		// The location is shown through its toString, or as an empty cell when absent.
		lc = new Listcell(enderecoApanhe.getLocalEnderecoApanhe() != null? enderecoApanhe.getLocalEnderecoApanhe().toString():"");
		lc.setParent(lstm);
		
		lc = new Listcell(enderecoApanhe.getDeschotel() != null ? enderecoApanhe.getDeschotel() : "" );
		lc.setParent(lstm);
		
		lstm.setAttribute("data", enderecoApanhe);
		
	}

}
