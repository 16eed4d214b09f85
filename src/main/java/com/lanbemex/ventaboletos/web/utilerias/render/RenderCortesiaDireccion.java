/*
 * Renders one direction courtesy range as an eight-cell row: id, brand, service class, first and
 * last folio, discount percentage, and validity start and end dates. The entity is stored under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CortesiaDireccion;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCortesiaDireccion implements ListitemRenderer {

	public RenderCortesiaDireccion() {
		super();
	}
	
	@Override
	public void render(Listitem lstm, Object data) throws Exception {

		CortesiaDireccion cortesiaDireccion = (CortesiaDireccion)data;
		
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		
		// No field is null-checked, so each getter, including the nested brand, class and
		// discount, must return a value or rendering throws.
		Listcell lc = new Listcell(cortesiaDireccion.getCortesiaDireccionId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(cortesiaDireccion.getMarca().getDescmarca());
		lc.setParent(lstm);
		
		lc = new Listcell(cortesiaDireccion.getClaseServicio().getDescclase());
		lc.setParent(lstm);
		
		lc = new Listcell(cortesiaDireccion.getNumFolioInicio().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(cortesiaDireccion.getNumFolioFin().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(cortesiaDireccion.getTipocortesiaDescuento().getPorcdescuento().toString());
		lc.setParent(lstm);
		
		// Both validity dates use day/month/four-digit-year format.
		lc = new Listcell(f.format(cortesiaDireccion.getFecInicioV()));
		lc.setParent(lstm);
		
		lc = new Listcell(f.format(cortesiaDireccion.getFecFinV()));
		lc.setParent(lstm);
		
		lstm.setAttribute("data", cortesiaDireccion);
	}	
}
