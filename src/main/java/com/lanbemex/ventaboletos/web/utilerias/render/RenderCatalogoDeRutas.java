/*
 * Renders a route as a listbox row with seven cells: id, description, service class, route number,
 * direction, prefix and granting body. The flag passed to the constructor can add an eighth cell
 * with the authorization status. The object is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.enums.StatusAutorizacaoRuta;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCatalogoDeRutas implements ListitemRenderer{

	/**
	 * Set only by the one-argument constructor. The no-argument constructor leaves it false, so no
	 * status cell is added.
	 */
	private Boolean isAutorizacaoDeRuta = false;
	
	public RenderCatalogoDeRutas(boolean isAutorizacaoDeRuta) {
		this.isAutorizacaoDeRuta = isAutorizacaoDeRuta;
	}
	
	public RenderCatalogoDeRutas() {
	}
	
	public void render(Listitem lstm, Object o) throws Exception {
		
		Ruta ruta = (Ruta)o;
		
		Listcell lc;
		
		lc = new Listcell(ruta.getRutaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(ruta.getDescruta());
		lc.setParent(lstm);
		
		lc = new Listcell(ruta.getClaseServicio() == null ? "" : ruta.getClaseServicio().getDescclase());
		lc.setParent(lstm);
		
		lc = new Listcell(ruta.getNumRuta());
		lc.setParent(lstm);
		
		// The direction cell is left empty when the flag is null, so later cells keep their
		// columns for that row.
		if(ruta.getIndSentidoIda() != null){
			// True shows the outbound label and false shows the return label, both read from the
			// localized labels.
			lc = new Listcell(		ruta.getIndSentidoIda() ? 						
					Labels.getLabel("editarCatalogoDeRutaController.radIda.value") :
					Labels.getLabel("editarCatalogoDeRutaController.radVolta.value")
			);
			lc.setParent(lstm);
		} else {
			lc = new Listcell("");
			lc.setParent(lstm);
		}
		
		lc = new Listcell(ruta.getPrefixo());
		lc.setParent(lstm);
		
		lc = new Listcell(ruta.getOrgaoConcedente() == null ? "" : ruta.getOrgaoConcedente().getDescOrgao());
		
		lc.setParent(lstm);
		// When the flag is set, each row gets an eighth cell with the status text from
		// StatusAutorizacaoRuta.buscarStatus, or empty text when the status is null.
		if(isAutorizacaoDeRuta){
			lc = new Listcell(ruta.getStatusAutorizadora() == null ? "" : StatusAutorizacaoRuta.buscarStatus(ruta.getStatusAutorizadora()));
			lc.setParent(lstm);
		}
		
		
		
		lstm.setAttribute("data", ruta);
	}
}
