/*
 * Wraps a JSON list of integer rol operativo identifiers for a sync request; the list stays null
 * if absent, and unknown properties are ignored.
 */
package com.lanbemex.ventaboletos.rest.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParamsSincronizarRolOperativo {
	
	private List<Integer> listRolOperativos;

	public List<Integer> getListRolOperativos() {
		return listRolOperativos;
	}

	public void setListRolOperativos(List<Integer> listRolOperativos) {
		this.listRolOperativos = listRolOperativos;
	}

}
