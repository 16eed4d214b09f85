/*
 * Wraps a JSON list of integer parada identifiers for a sync request; extra JSON properties are
 * ignored rather than rejected.
 */
package com.lanbemex.ventaboletos.rest.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParamsSincronizarParada {
	
	private List<Integer> listParadas;

	public List<Integer> getListParadas() {
		return listParadas;
	}

	public void setListParadas(List<Integer> listParadas) {
		this.listParadas = listParadas;
	}

}
