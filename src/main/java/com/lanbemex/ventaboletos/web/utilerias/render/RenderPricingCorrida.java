/*
 * Renders a listbox row for a run-level pricing entry, either PricingCorrida or GP_PricingCorrida,
 * as four cells: run id, departure time, route start stop and route end stop. The two branches
 * differ only in the entity type. The stop names come from a RutaSecuenciaService bean fetched
 * from the Spring context on every call, so each rendered row runs its own sequence lookup.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingCorrida;
import com.lanbemex.ventaboletos.entidad.PricingCorrida;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;

import java.text.SimpleDateFormat;
import java.util.List;

import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingCorrida implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		if (o instanceof PricingCorrida) {
			PricingCorrida pc = (PricingCorrida) o;
			Listcell lc = new Listcell();
						
			// corridaId
			if(pc.getCorridaCtrl() != null){
				lc = new Listcell(pc.getCorridaCtrl().getCorridaId().toString());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			// horario
			SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
			if(pc.getCorridaCtrl() != null){
				// A run without a time shows "-"; otherwise only hour and minute appear, so a 7:30
				// departure shows "07:30".
				lc = new Listcell(pc.getCorridaCtrl().getHorario() == null ? "-":sf.format(pc.getCorridaCtrl().getHorario()));
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			//secuencia tramos
			Ruta r = pc.getCorridaCtrl() == null ? null : pc.getCorridaCtrl().getRuta();
			// The service is looked up by the bean name "rutaSecuenciaService" each time, so that
			// bean must be registered under exactly that name.
			RutaSecuenciaService rutaSecuenciaService = (RutaSecuenciaService)SpringUtil.getBean("rutaSecuenciaService");
			// r is null when the entry has no run, and that null is still passed to the lookup.
			List <RutaSecuencia> rs = rutaSecuenciaService.buscarSecuenciaOrdenado(r);
			
			// The start stop is the first segment's origin and the end stop is the last segment's
			// destination, so segments A-B, B-C, C-D show A and D; the result follows the order
			// the service returns.
			if(rs.size()>0){
				//imprimir tramo
				Tramo origem = rs.get(0).getTramo();
				Tramo destino = rs.get(rs.size()-1).getTramo();
				
				lc = new Listcell(origem.getOrigem().getDescparada());
				lc.setParent(lstm);
				
				lc = new Listcell(destino.getDestino().getDescparada());
				lc.setParent(lstm);
			}else{
				// Two blank cells keep the row at four cells, so the columns stay aligned when no
				// sequence is found.
				lc = new Listcell("");
				lc.setParent(lstm);
				lc = new Listcell("");
				lc.setParent(lstm);
			}
										
			// Stores the entity under "data", as the other renderers here do.
			lstm.setAttribute("data", pc);
		}else{
			GP_PricingCorrida pc = (GP_PricingCorrida) o;
			Listcell lc = new Listcell();
			
			// corridaId
			if(pc.getCorridaCtrl() != null){
				lc = new Listcell(pc.getCorridaCtrl().getCorridaId().toString());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			// horario
			SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
			if(pc.getCorridaCtrl() != null){
				lc = new Listcell(pc.getCorridaCtrl().getHorario() == null ? "-":sf.format(pc.getCorridaCtrl().getHorario()));
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			//secuencia tramos
			Ruta r = pc.getCorridaCtrl() == null ? null : pc.getCorridaCtrl().getRuta();
			// Same per-row bean lookup and sequence query as the branch above.
			RutaSecuenciaService rutaSecuenciaService = (RutaSecuenciaService)SpringUtil.getBean("rutaSecuenciaService");
			List <RutaSecuencia> rs = rutaSecuenciaService.buscarSecuenciaOrdenado(r);
			
			if(rs.size()>0){
				//imprimir tramo
				Tramo origem = rs.get(0).getTramo();
				Tramo destino = rs.get(rs.size()-1).getTramo();
				
				lc = new Listcell(origem.getOrigem().getDescparada());
				lc.setParent(lstm);
				
				lc = new Listcell(destino.getDestino().getDescparada());
				lc.setParent(lstm);
			}else{
				lc = new Listcell("");
				lc.setParent(lstm);
				lc = new Listcell("");
				lc.setParent(lstm);
			}
										
			lstm.setAttribute("data", pc);
		}
	}
}
