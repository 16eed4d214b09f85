/*
 * Carries one funcionId from a JSON body for a user sync request; other properties are ignored.
 */
package com.lanbemex.ventaboletos.rest.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParamsSincronizarUsuarios 
{
	Long funcionId;

	public Long getFuncionId() {
		return funcionId;
	}

	public void setFuncionId(Long funcionId) {
		this.funcionId = funcionId;
	}
}
