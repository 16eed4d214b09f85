/*
 * JSON request body wrapping listTipoServicos, a list of Integer ids. Unknown properties are
 * ignored, and a missing list stays null.
 */
package com.lanbemex.ventaboletos.rest.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ParamsSincronizarTipoServico {
	
	private List<Integer> listTipoServicos;

	public List<Integer> getListTipoServicos() {
		return listTipoServicos;
	}

	public void setListTipoServicos(List<Integer> listTipoServicos) {
		this.listTipoServicos = listTipoServicos;
	}
	
	
	



}
