/*
 * Wraps a JSON list of integer tipo servico identifiers for a sync request; absent lists stay null
 * and unknown properties are ignored.
 */
package com.lanbemex.ventaboletos.rest.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParamsSincronizarTipoServico {
	
	private List<Integer> listTipoServicos;

	public List<Integer> getListTipoServicos() {
		return listTipoServicos;
	}

	public void setListTipoServicos(List<Integer> listTipoServicos) {
		this.listTipoServicos = listTipoServicos;
	}

}
