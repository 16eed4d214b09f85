package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioCampanhaPuntoVenta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/** 
 * @class RenderConvenioCampanhaPuntoVenta
* @brief Listitem renderer for ConvenioCampanhaPuntoVenta
* This class group by a ConvenioCampanhaPuntoVenta a line cointaing the information ConvenioCampanhaPuntoVenta into, to a listcell in a line of one ConvenioCampanhaPuntoVenta
 */
public class RenderConvenioCampanhaPuntoVenta implements ListitemRenderer {

	/** 
	* @method render
	 * This method is used to show the lines of the listcell to a ConvenioCampanhaPuntoVenta.
	* @param lstm is the actual Listitem
	* @param convenioPuntoVentaSelected is a ConvenioCampanhaPuntoVenta
	 */
	public void render(Listitem lstm, Object convenioPuntoVentaSelected) throws Exception {
		
		// For a null item nothing is rendered; the row stays empty and has no "data" attribute.
		Listcell lc = new Listcell();
		
		if(convenioPuntoVentaSelected != null){
			
			ConvenioCampanhaPuntoVenta convenioPuntoVenta = (ConvenioCampanhaPuntoVenta)convenioPuntoVentaSelected;
			
			
			// A missing point of sale shows as an empty cell rather than failing.
			lc = new Listcell(convenioPuntoVenta.getPuntoVenta() != null? convenioPuntoVenta.getPuntoVenta().getNombpuntoventa() : "");
			lc.setParent(lstm);
			
			lstm.setAttribute("data", convenioPuntoVenta);
		}
		
		
		
	}

}
