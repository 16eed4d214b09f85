/*
 * JSON request body wrapping listParadas, a list of Integer ids. Unknown properties are ignored,
 * and an absent list stays null.
 */
package com.lanbemex.ventaboletos.rest.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ParamsSincronizarParada {
	
	private List<Integer> listParadas;

	public List<Integer> getListParadas() {
		return listParadas;
	}

	public void setListParadas(List<Integer> listParadas) {
		this.listParadas = listParadas;
	}
	
	
	
	
}
