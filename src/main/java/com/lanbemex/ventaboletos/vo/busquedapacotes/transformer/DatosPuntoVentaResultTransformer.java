/*
 * Collapses query rows into one PuntoVenta entity per PUNTOVENTA_ID and fills only its id, name
 * and active flag. transformTuple must first turn each row into an alias-to-value map, because
 * transformList casts each element to Map. The result order follows the HashMap, not the query.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes.transformer;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.ResultTransformer;

public class DatosPuntoVentaResultTransformer implements ResultTransformer {

	private static final long serialVersionUID = 1L;

	@Override
	public List<PuntoVenta> transformList(List mapList) {
		
			
		Map<Integer, PuntoVenta> puntoventas = new HashMap<Integer, PuntoVenta>();

		for (Object objmap : mapList) {
			@SuppressWarnings("unchecked")
			Map<String, Object> tupleMap = (Map<String, Object>) objmap;
			
			// PUNTOVENTA_ID must come back as an Integer, or the cast throws ClassCastException.
			Integer puntoventaId = (Integer) tupleMap.get("PUNTOVENTA_ID");
			
			// The first row for a point of sale supplies its name and active flag, and later rows
			// with the same id are ignored.
			if (!puntoventas.containsKey(puntoventaId)) {
				PuntoVenta puntoventa = new PuntoVenta();
				puntoventa.setPuntoventaId(puntoventaId);
				puntoventa.setNombpuntoventa((String) tupleMap.get("NOMBPUNTOVENTA"));
				puntoventa.setActivo((Boolean) tupleMap.get("ACTIVO"));
				puntoventas.put(puntoventaId, puntoventa);
				

			}	
			
				
		}

		List<PuntoVenta> puntoventaList = new ArrayList<PuntoVenta>();
		puntoventaList.addAll(puntoventas.values());

		return puntoventaList;
	}
				

	@Override
	public Object transformTuple(Object[] data, String[] aliases) {
		Map<String, Object> row = new HashMap<String, Object>();
		// Pairs aliases and values by position.
		for(int index = 0; index < aliases.length; index++) {
			row.put( aliases[index], data[index] );
		}
		
		return row;
	}

	
	

}
