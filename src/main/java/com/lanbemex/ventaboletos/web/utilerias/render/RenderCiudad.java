/*
 * Renders a Ciudad as a seven-cell row: id, municipal code, name, state name, time zone,
 * equivalence id and the codibge value, then stores the entity under "data". Missing values show
 * as "-" or as empty, depending on the column.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCiudad implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object item) throws Exception {
		
		Ciudad ciudad = (Ciudad)item;
		Listcell lc = new Listcell();
		
		lc = new Listcell(ciudad.getCiudadId().toString() == null ? "-" : ciudad.getCiudadId().toString());
		lc.setParent(lstm);

		 // A null municipal code or a null time zone gives an empty cell, while a null name or
		 // state falls back to "-".
		 if (ciudad.getCodmunicipio() != null) {
			 lc = new Listcell(ciudad.getCodmunicipio().toString());
		 }else{
			 lc = new Listcell("");
		 }
		
        lc.setParent(lstm);
        
		
		lc = new Listcell(ciudad.getNombciudad() == null ? "-" : ciudad.getNombciudad());
        lc.setParent(lstm);
        
        lc = new Listcell(ciudad.getEstado() == null ? "-" : ciudad.getEstado().getNombestado());
        lc.setParent(lstm);

        
        if (ciudad.getZonaHoraria() != null) {
            lc = new Listcell(ciudad.getZonaHoraria().toString());
        }else{
            lc = new Listcell("");
        }
        
        lc.setParent(lstm);
        
        // A cell is added in both branches, so the row keeps seven cells either way. It is filled
        // only when the MOSTRAR_EQUIVALENCIA custom setting is enabled, and then shows "-" for a
        // null id.
        if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())){
		 lc = new Listcell(ciudad.getEquivalenciaId() == null ? "-" : ciudad.getEquivalenciaId());
        }else{
		 lc = new Listcell("");
        }
        lc.setParent(lstm);
        
        lc = new Listcell(ciudad.getCodibge() == null ? "" : ciudad.getCodibge().toString());
		lc.setParent(lstm);
        
		lstm.setAttribute("data", ciudad);
		
	}

}
