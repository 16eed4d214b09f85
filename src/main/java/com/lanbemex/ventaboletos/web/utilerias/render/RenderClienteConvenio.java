/*
 * Renders a Cliente as a three-cell row of id, name and first identification number, with a null
 * name or number shown empty, and stores it under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Cliente;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderClienteConvenio implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object clienteSelected) throws Exception {

		Listcell lc = new Listcell();
		
		// A null item leaves the row with no cells and no "data" attribute.
		if(clienteSelected != null){
			
			Cliente cliente = (Cliente)clienteSelected;
			
			lc = new Listcell(cliente.getClienteId().toString());
			lc.setParent(lstm);
			
			lc = new Listcell(cliente.getNombcliente() != null ? cliente.getNombcliente():"");
			lc.setParent(lstm);
			
			lc = new Listcell(cliente.getNumIdentificaUno() != null ? cliente.getNumIdentificaUno():"");
			lc.setParent(lstm);
			
			lstm.setAttribute("data", cliente);
			
		}
	}

}
