package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioClase;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/** 
 * @class RenderConvenioClase
* @brief Listitem renderer for ConvenioClase
* This class group by a ConvenioClase a line cointaing the information ConvenioClase into, to a listcell in a line of one ConvenioClase
 */
public class RenderConvenioClase implements ListitemRenderer {

	/** 
	* @method render
	 * This method is used to show the lines of the listcell to a ConvenioClase.
	* @param lstm is the actual Listitem
	* @param selectedObject is a ConvenioClase
	 */
	public void render(Listitem lstm, Object selectedObject) throws Exception {
		
		// For a null item no cell or "data" attribute is added.
		Listcell lc = new Listcell();
		
		if(selectedObject != null){
			
			ConvenioClase convenioClase = (ConvenioClase)selectedObject;
			
			
			// A missing service class shows as an empty cell.
			lc = new Listcell(convenioClase.getClaseServicio() != null ? convenioClase.getClaseServicio().getDescclase() : "");
			lc.setParent(lstm);
			
			lstm.setAttribute("data", convenioClase);
		}
		
		
		
	}

}
