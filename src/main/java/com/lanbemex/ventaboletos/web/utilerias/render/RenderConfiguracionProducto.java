/*
 * Fills one ZK listbox row per ConfiguracionProducto with five cells: configuration id, price,
 * start and end of validity, and the extra event type description. Each null field gives an empty
 * cell instead of being read. The entity is stored on the row under the attribute key data.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConfiguracionProducto;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionProducto implements ListitemRenderer {
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		ConfiguracionProducto configuracionProducto = (ConfiguracionProducto)o;
		
		Listcell lc = new Listcell(configuracionProducto.getConfiguracionProductoId() == null ? "" :configuracionProducto.getConfiguracionProductoId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(configuracionProducto.getPrecio() == null ? "" : configuracionProducto.getPrecio().toString());
		lc.setParent(lstm);
		
		
		// One formatter is built per call and serves both date cells. With dd/MM/yyyy, the fifth
		// of March becomes 05/03 followed by the four-digit year.
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		
		lc = new Listcell(configuracionProducto.getFecVigenciaInicial() == null ? "" : sf.format(configuracionProducto.getFecVigenciaInicial()));
		lc.setParent(lstm);
		
		
		lc = new Listcell(configuracionProducto.getFecVigenciaFinal() == null ? "" : sf.format(configuracionProducto.getFecVigenciaFinal()));
		lc.setParent(lstm);
		
		// The event type cell shows that type's description text, not its id.
		lc = new Listcell(configuracionProducto.getTipoeventoextra() == null ? "" : configuracionProducto.getTipoeventoextra().getDescTipoEvento());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", configuracionProducto);
	}
	

}
