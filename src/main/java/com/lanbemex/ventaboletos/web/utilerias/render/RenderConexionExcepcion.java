/*
 * Renders a connection exception by looking up its run through the Spring CorridaService and
 * showing the run id, origin and destination.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConexionExcepcion;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.service.CorridaService;

import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConexionExcepcion implements ListitemRenderer{

	private CorridaService corridaService = (CorridaService) SpringUtil.getBean("corridaService");
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		final ConexionExcepcion conexionExcepcion = (ConexionExcepcion) o;
		Corrida corrida = null;
		
		try {
			// Only the first result is used. An empty result makes next() throw
			// NoSuchElementException, which is caught, printed, and leaves corrida null.
			corrida = corridaService.buscarPorId(conexionExcepcion.getNumcorrida()).iterator().next();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		// When no run is found, the item is left with no cells at all.
		if(corrida != null) {
			Listcell lc = new Listcell(corrida.getId().getCorridaId().toString());
			lc.setParent(lstm);
					
			lc = new Listcell(corrida.getOrigem().getDescparada());
			lc.setParent(lstm);
				
			lc = new Listcell(corrida.getDestino().getDescparada());
			lc.setParent(lstm);
		}
	}

}
