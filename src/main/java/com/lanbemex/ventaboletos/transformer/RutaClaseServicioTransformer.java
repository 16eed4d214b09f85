/*
 * Turns each query result row into a Ruta carrying a ClaseServicio, matching columns to setters by
 * alias; transformList returns the row list unchanged.
 */
package com.lanbemex.ventaboletos.transformer;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.util.List;

import org.hibernate.transform.ResultTransformer;

public class RutaClaseServicioTransformer implements ResultTransformer {
	@Override
	public Object transformTuple(Object[] tupla, String[] aliases) {
	
		Ruta ruta = new Ruta();
		ClaseServicio cs = new ClaseServicio(); 
		
		for (int i = 0; i < aliases.length; i++) {
			String alias = aliases[i];
			Object val = tupla[i];
			// Aliases are case-sensitive; an unknown alias is ignored, and a value of the wrong
			// type throws ClassCastException at its cast.
			switch (alias) {
				case "rutaId":
					ruta.setRutaId(((Integer) val));
					break;
				case "numRuta":
					ruta.setNumRuta(((String) val));
					break;
				case "indSentidoIda":
					ruta.setIndSentidoIda(((Boolean) val));
					break;
				case "descruta":
					ruta.setDescruta(((String) val));
					break;
				case "desccClase":
					cs.setDescclase(((String) val));
					break;
				default:
					break;
			}
		}
		
		// The ClaseServicio is attached even when no desccClase column came back.
		ruta.setClaseServicio(cs);
		
		return ruta;
	}

	@Override
	public List transformList(List collection) {

		return collection;
	}
}
