/*
 * Holds a puntoVentaId and a dispositivoEmbarcadaId read from a JSON request body. Unknown JSON
 * properties are ignored during deserialization, and absent fields stay null.
 */
package com.lanbemex.ventaboletos.rest.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParamsDadosOperador {
	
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
