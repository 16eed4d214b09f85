/*
 * JSON request body holding two Long ids, puntoVentaId and dispositivoEmbarcadaId. Unknown
 * properties are ignored, and ids absent from the JSON stay null.
 */
package com.lanbemex.ventaboletos.rest.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ParamsDadosOperador {

	/**
	 * The fields have package access, so classes in this package can read them without going
	 * through the getters.
	 */
	Long puntoVentaId;
	Long dispositivoEmbarcadaId;
	
	public Long getPuntoVentaId() {
		return puntoVentaId;
	}
	public void setPuntoVentaId(Long puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}
	public Long getDispositivoEmbarcadaId() {
		return dispositivoEmbarcadaId;
	}
	public void setDispositivoEmbarcadaId(Long dispositivoEmbarcadaId) {
		this.dispositivoEmbarcadaId = dispositivoEmbarcadaId;
	}
	
	
}
