/*
 * JSON request body holding one Long, funcionId. Unknown properties are ignored, and an absent
 * funcionId stays null.
 */
package com.lanbemex.ventaboletos.rest.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ParamsSincronizarUsuarios {

	Long funcionId;

	public Long getFuncionId() {
		return funcionId;
	}

	public void setFuncionId(Long funcionId) {
		this.funcionId = funcionId;
	}
}
