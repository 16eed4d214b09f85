/*
 * Renders a ProdPrecio as four list cells: brand description, initial amount, final amount and
 * price, each blank when its value is null.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ProdPrecio;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCyberViajeProdPrecio implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ProdPrecio prodPrecio = (ProdPrecio) o;
		
		// Locale.US symbols give a comma for grouping, a dot for decimals and two decimal places,
		// so 1234.5 shows as 1,234.50 and 0.5 shows as 0.50.
		DecimalFormat df = new DecimalFormat("###,###,##0.00", new DecimalFormatSymbols(Locale.US));
		
		Listcell lc = null;
		
		lc = new Listcell(prodPrecio.getMarca() == null? "" : prodPrecio.getMarca().getDescmarca());
		lc.setParent(lstm);
		
		
		lc = new Listcell(prodPrecio.getImporteinicial() == null? "" : df.format(prodPrecio.getImporteinicial()));
		lc.setParent(lstm);
		
		lc = new Listcell(prodPrecio.getImportefinal() == null? "" : df.format(prodPrecio.getImportefinal()));
		lc.setParent(lstm);
		
		lc = new Listcell(prodPrecio.getPrecio() == null? "" : df.format(prodPrecio.getPrecio()));
		lc.setParent(lstm);

		// Lets handlers read the ProdPrecio back from the row.
		lstm.setAttribute("data", prodPrecio);
		

	}

}
