/*
 * JSON request body wrapping listOrgaoConcedentes, a list of Integer ids. Unknown properties are
 * ignored, and if the property is missing the getter returns null.
 */
package com.lanbemex.ventaboletos.rest.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ParamsSincronizarOrgaoConcedente {
	
	private List<Integer> listOrgaoConcedentes;

	public List<Integer> getListOrgaoConcedentes() {
		return listOrgaoConcedentes;
	}

	public void setListOrgaoConcedentes(List<Integer> listOrgaoConcedentes) {
		this.listOrgaoConcedentes = listOrgaoConcedentes;
	}
	

}
