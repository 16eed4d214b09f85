/*
 * Renders a PrecoApanhe as five cells: id, hotel description, city name, colonia description and
 * price. Hotel, city and colonia may be absent, and each then gets an empty cell so the columns
 * keep their places. Id and price are converted to text directly. The object is stored on the row
 * under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PrecoApanhe;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPrecoApanhe implements ListitemRenderer {
	
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		PrecoApanhe precoApanhe = (PrecoApanhe)o;			
		
		Listcell lc = new Listcell(precoApanhe.getPrecoapanheId().toString());
		lc.setParent(lstm);
		lc = new Listcell( precoApanhe.getHotel()!=null? precoApanhe.getHotel().getDeschotel():"" );
		lc.setParent(lstm);
		lc = new Listcell( precoApanhe.getCiudad()!=null? precoApanhe.getCiudad().getNombciudad():"" );
		lc.setParent(lstm);
		lc = new Listcell( precoApanhe.getColonia()!=null? precoApanhe.getColonia().getDesccolonia():"" );
		lc.setParent(lstm);
		lc = new Listcell( precoApanhe.getPreco().toString() );
		lc.setParent(lstm);

		lstm.setAttribute("data", precoApanhe);
	}
	
}
