/*
 * Renders one price-range row into a ZK list item: the initial and final amounts become two cells,
 * and the entity is stored on the item under "data" so event handlers can read it back.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ProdPrecio;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderProdPrecio implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ProdPrecio prodPrecio = (ProdPrecio)o;
		// The pattern with US symbols gives comma grouping, a point as decimal separator and
		// always two decimals, e.g. 1234567.5 becomes 1,234,567.50; a null amount gets an empty
		// cell so the row still has two columns.
		DecimalFormat df = new DecimalFormat("###,###,##0.00",
				new DecimalFormatSymbols(Locale.US));
		
		Listcell lc = null;
		if(prodPrecio.getImporteinicial() != null){
			lc = new Listcell(df.format(prodPrecio.getImporteinicial()));
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		if(prodPrecio.getImportefinal() != null){
			lc = new Listcell(df.format(prodPrecio.getImportefinal()));
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		//Adiciona em um atributo donde est√° sendo guardado toda la info.
		lstm.setAttribute("data", prodPrecio);
	}

}
